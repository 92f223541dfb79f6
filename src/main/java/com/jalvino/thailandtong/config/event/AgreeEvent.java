package com.jalvino.thailandtong.config.event;

/**
 * Posted when the user accepts the privacy terms in the privacy dialog; the splash screen goes on.
 */
public class AgreeEvent {
}
