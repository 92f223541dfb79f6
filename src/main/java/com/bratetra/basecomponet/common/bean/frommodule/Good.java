package com.bratetra.basecomponet.common.bean.frommodule;

import java.io.Serializable;

/**
 * The goods block of a scenic detail answer.
 */
public class Good implements Serializable {
}
