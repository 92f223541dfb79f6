package com.bratetra.aimodule.util;

/**
 * The module's name for the shared string helpers of basecomponet (isEmpty: null, "" or "null").
 */
public class StringUtils extends com.bratetra.basecomponet.common.utils.StringUtils {
}
