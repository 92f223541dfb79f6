package com.jalvino.thailandtong.config.event;

/**
 * Asks to open the feedback screen.
 */
public class OpenFeedBackEvent {
}
