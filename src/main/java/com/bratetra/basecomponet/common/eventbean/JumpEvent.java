/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.bratetra.basecomponet.common.eventbean;

public class JumpEvent {


}
