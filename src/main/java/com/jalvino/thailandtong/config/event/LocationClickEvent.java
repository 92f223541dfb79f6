package com.jalvino.thailandtong.config.event;

/**
 * The locate button was tapped.
 */
public class LocationClickEvent {
}
