package com.jalvino.thailandtong.config.event;

/**
 * The universal code dialog was closed.
 */
public class UniversalCodeDialogDismissEvent {
}
