package com.jalvino.thailandtong.config.event;

/**
 * The list was scrolled.
 */
public class ScrollEvent {
}
