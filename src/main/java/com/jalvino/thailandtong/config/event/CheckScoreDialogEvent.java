package com.jalvino.thailandtong.config.event;

/**
 * Asks the scenic screen to check whether the rating dialog is due.
 */
public class CheckScoreDialogEvent {
}
