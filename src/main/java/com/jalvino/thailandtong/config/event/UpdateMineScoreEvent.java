package com.jalvino.thailandtong.config.event;

/**
 * The user rated the app; the mine screen updates.
 */
public class UpdateMineScoreEvent {
}
