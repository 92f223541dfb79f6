package com.jalvino.thailandtong.config.event;

/**
 * Posted to make the open screens close themselves.
 */
public class ExitEvent {
}
