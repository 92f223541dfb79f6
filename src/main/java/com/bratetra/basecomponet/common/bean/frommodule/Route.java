/*
 * A Serializable type with no fields or methods.
 */
package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

public class Route implements Serializable {
}
