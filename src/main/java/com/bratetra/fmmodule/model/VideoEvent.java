package com.bratetra.fmmodule.model;

/**
 * EventBus event that switches the FM page to its video tab.
 */
public class VideoEvent {
}
