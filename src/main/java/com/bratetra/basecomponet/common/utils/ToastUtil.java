package com.bratetra.basecomponet.common.utils;

/**
 * The same toasts as common.utils.view.ToastUtil, under the name some screens import.
 */
public class ToastUtil extends com.bratetra.basecomponet.common.utils.view.ToastUtil {
}
