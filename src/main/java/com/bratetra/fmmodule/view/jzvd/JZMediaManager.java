/*
 * Offers a static pause and a current-url lookup over the library's current player. Each call
 * reads Jzvd.CURRENT_JZVD afresh, so nothing carries over from one player to the next. A caller
 * that holds on to jzMediaInterface from an earlier instance() call may be holding an old player's
 * interface.
 */
package com.bratetra.fmmodule.view.jzvd;

import cn.jzvd.JZMediaInterface;

/**
 * Access to the media interface of the player that is playing now. The served cn.jzvd 7.0.5
 * keeps one media interface per player (the current one is Jzvd.CURRENT_JZVD), so this reads it
 * from there rather than holding one of its own.
 */
public class JZMediaManager {

    private static JZMediaManager jzMediaManager;

    /**
     * The current player's media interface; null when no player has started.
     */
    public JZMediaInterface jzMediaInterface;

    public static JZMediaManager instance() {
        // One shared object, created on first use and refreshed on every call.
        if (jzMediaManager == null) {
            jzMediaManager = new JZMediaManager();
        }
        cn.jzvd.Jzvd current = cn.jzvd.Jzvd.CURRENT_JZVD;
        jzMediaManager.jzMediaInterface = current == null ? null : current.mediaInterface;
        return jzMediaManager;
    }

    /**
     * The url the current player plays, or null when there is none.
     */
    public static Object getCurrentUrl() {
        cn.jzvd.Jzvd current = cn.jzvd.Jzvd.CURRENT_JZVD;
        // With no player yet, or a player with no source set, it returns null instead of calling
        // into the library.
        if (current == null || current.jzDataSource == null) {
            return null;
        }
        return current.jzDataSource.getCurrentUrl();
    }

    public static void pause() {
        JZMediaInterface mediaInterface = instance().jzMediaInterface;
        // With no current player this does nothing.
        if (mediaInterface != null) {
            mediaInterface.pause();
        }
    }
}
