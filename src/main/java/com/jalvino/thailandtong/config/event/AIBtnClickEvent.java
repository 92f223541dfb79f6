package com.jalvino.thailandtong.config.event;

/**
 * The AI recognition button was tapped.
 */
public class AIBtnClickEvent {
}
