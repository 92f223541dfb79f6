package com.jalvino.thailandtong.config.event;

/**
 * The unread-message red dot is to be hidden.
 */
public class HideRedDotEvent {
}
