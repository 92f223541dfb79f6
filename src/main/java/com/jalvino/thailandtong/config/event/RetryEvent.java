package com.jalvino.thailandtong.config.event;

/**
 * Asks to retry loading after a failure.
 */
public class RetryEvent {
}
