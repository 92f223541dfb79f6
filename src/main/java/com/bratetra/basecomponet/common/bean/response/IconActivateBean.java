/*
 * A Serializable type with no fields or methods; IconActivateResponse uses it as its item type.
 */
package com.bratetra.basecomponet.common.bean.response;

import java.io.Serializable;

public class IconActivateBean implements Serializable {
}
