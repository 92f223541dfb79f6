/*
 * Event with no fields; posting an instance signals by its class alone.
 */
package com.bratetra.basecomponet.common.eventbean;

public class LoginEvent {
}
