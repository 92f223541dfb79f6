package com.jalvino.thailandtong.config.event;

/**
 * Asks the FM list to switch to batch mode.
 */
public class FmBatchEvent {
}
