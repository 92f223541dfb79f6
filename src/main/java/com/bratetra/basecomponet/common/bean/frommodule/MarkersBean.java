package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

/**
 * The markers block of a scenic detail answer.
 */
public class MarkersBean implements Serializable {
}
