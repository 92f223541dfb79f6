/*
 * Passes both constructors straight through to the library's data source, so module code can build
 * sources under its own package name with no other changes.
 */
package com.bratetra.fmmodule.view.jzvd;

import java.util.LinkedHashMap;

/**
 * The module's name for the player's data source: one url, or a map of named urls with a title.
 * The served cn.jzvd 7.0.5 class does the work; looping and the url map are its public fields.
 */
public class JZDataSource extends cn.jzvd.JZDataSource {

    public JZDataSource(String url) {
        super(url);
    }

    public JZDataSource(LinkedHashMap urlsMap, String title) {
        super(urlsMap, title);
    }
}
