/*
 * Adapts the library player to the module's own API. Each state and screen callback first stores
 * the module's value in currentState or currentScreen and then runs the library's handler. Screen
 * values are translated both ways between the module's numbers and the library's constants. Once a
 * static media interface class is set, it replaces whatever class each setUp call passes. Starting
 * muted works through a flag that startVideo clears and onPrepared reads.
 */
package com.bratetra.fmmodule.view.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import cn.jzvd.JZMediaInterface;

/**
 * The module's player base over the served cn.jzvd 7.0.5 player. It keeps the names its callers
 * use: currentState and currentScreen (the library calls them state and screen), a media
 * interface set once for all players, startVideoNoSound and onEvent. The static flags
 * (SAVE_PROGRESS, WIFI_TIP_DIALOG_SHOWED, the orientations) and releaseAllVideos, backPress,
 * goOnPlayOnPause/Resume are the library's own.
 */
public abstract class Jzvd extends cn.jzvd.JzvdStd {

    /**
     * Aliases, so callers that compare currentState use the library's own values.
     */
    public static final int CURRENT_STATE_PLAYING = STATE_PLAYING;
    public static final int CURRENT_STATE_AUTO_COMPLETE = STATE_AUTO_COMPLETE;
    public static final int CURRENT_STATE_ERROR = STATE_ERROR;

    /**
     * currentScreen values: 0 normal (1, a list window, plays as normal), 2 full screen, 3 tiny.
     */
    private static final int SCREEN_WINDOW_NORMAL = 0;
    private static final int SCREEN_WINDOW_FULLSCREEN = 2;
    private static final int SCREEN_WINDOW_TINY = 3;

    /**
     * The media interface class every player set up from now on plays through; null keeps the
     * library's MediaPlayer one. The library builds the instance itself, through the class's
     * (cn.jzvd.Jzvd) constructor.
     */
    private static Class mediaInterfaceType;

    /**
     * Both stay -1 until a state callback or setUp stores a value.
     */
    public int currentState = -1;
    public int currentScreen = -1;

    /**
     * Set by startVideoNoSound: the player starts muted once prepared.
     */
    private boolean noSound;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setMediaInterface(JZMediaInterface mediaInterface) {
        // Only the class is kept and the given instance itself is dropped; the argument must not
        // be null.
        mediaInterfaceType = mediaInterface.getClass();
    }

    public static void startFullscreen(Context context, Class clazz, String url, String title) {
        startFullscreenDirectly(context, clazz, url, title);
    }

    public void setUp(JZDataSource jzDataSource, int screen) {
        // Module values 0 and 1, and any other unknown value, map to the library's normal screen;
        // 2 maps to full screen and 3 to tiny.
        int libraryScreen = SCREEN_NORMAL;
        if (screen == SCREEN_WINDOW_FULLSCREEN) {
            libraryScreen = SCREEN_FULLSCREEN;
        } else if (screen == SCREEN_WINDOW_TINY) {
            libraryScreen = SCREEN_TINY;
        }
        super.setUp(jzDataSource, libraryScreen);
        // Stored after super, so it replaces any value stored during super.setUp and a caller's 1
        // stays 1 instead of becoming 0.
        currentScreen = screen;
    }

    @Override
    public void setUp(cn.jzvd.JZDataSource jzDataSource, int screen, Class mediaInterfaceClass) {
        // The stored class takes precedence over the caller's; when none is set, the class the
        // caller passed is used.
        if (mediaInterfaceType != null) {
            mediaInterfaceClass = mediaInterfaceType;
        }
        super.setUp(jzDataSource, screen, mediaInterfaceClass);
        // Translates back to the module's numbers; the normal screen always becomes 0, since the
        // library does not tell 0 and 1 apart.
        currentScreen = screen == SCREEN_FULLSCREEN ? SCREEN_WINDOW_FULLSCREEN
                : screen == SCREEN_TINY ? SCREEN_WINDOW_TINY : SCREEN_WINDOW_NORMAL;
    }

    @Override
    public void startVideo() {
        // Clears the mute, so an ordinary start after a muted one plays with sound.
        noSound = false;
        super.startVideo();
    }

    public void startVideoNoSound() {
        startVideo();
        // Set after startVideo because startVideo clears it; setting it earlier would be undone.
        noSound = true;
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (noSound && mediaInterface != null) {
            // Both channels are set to 0; nothing changes the volume when the flag is off.
            mediaInterface.setVolume(0f, 0f);
        }
    }

    /**
     * A user action on the player (start, pause, blank-area click, ...); logged only, as nothing
     * in the app listens for them.
     */
    public void onEvent(int type) {
        Log.d(TAG, "onEvent " + type + " [" + hashCode() + "]");
    }

    // The state is noted before the library's handler runs, since that handler redraws the
    // controls (updateStartImage) from it.
    @Override
    public void onStateNormal() {
        currentState = STATE_NORMAL;
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        currentState = STATE_PREPARING;
        super.onStatePreparing();
    }

    @Override
    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
        super.onStatePlaying();
    }

    @Override
    public void onStatePause() {
        currentState = STATE_PAUSE;
        super.onStatePause();
    }

    @Override
    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
        super.onStateError();
    }

    @Override
    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
        super.onStateAutoComplete();
    }

    @Override
    public void setScreenNormal() {
        // As with the state callbacks, the module value is stored before the library switches the
        // screen.
        currentScreen = SCREEN_WINDOW_NORMAL;
        super.setScreenNormal();
    }

    @Override
    public void setScreenFullscreen() {
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        super.setScreenFullscreen();
    }

    @Override
    public void setScreenTiny() {
        currentScreen = SCREEN_WINDOW_TINY;
        super.setScreenTiny();
    }
}
