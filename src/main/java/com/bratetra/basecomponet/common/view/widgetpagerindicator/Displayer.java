/*
 * Pager-package subclass that only forwards its display duration in milliseconds to the base
 * Displayer.
 */
package com.bratetra.basecomponet.common.view.widgetpagerindicator;

/**
 * The same displayer as common.view.base.Displayer, under the name the pager screens import.
 */
public class Displayer extends com.bratetra.basecomponet.common.view.base.Displayer {

    public Displayer(int durationMillis) {
        super(durationMillis);
    }
}
