package com.jalvino.thailandtong.config.event;

/**
 * Asks to open the error report screen.
 */
public class ReportWrongEvent {
}
