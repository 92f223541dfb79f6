package com.bratetra.fmmodule.model;

/**
 * EventBus event posted once the FM home (recommend) data has been shown.
 */
public class FmRecommDataOkEvent {
}
