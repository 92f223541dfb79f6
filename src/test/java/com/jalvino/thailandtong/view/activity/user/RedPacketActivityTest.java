/*
 * Checks that a freshly signed-in user is shown the server's red packet. After login, the test
 * advances the app's clock in 10-second steps and drains every activity that MainActivity started,
 * keeping the one aimed at RedPacketActivity. That intent is then built into a real activity whose
 * title and code are compared with the server's offer.
 */
package com.jalvino.thailandtong.view.activity.user;

import android.content.Intent;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.view.activity.base.MainActivity;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The red packet the server offers a signed-in user opens three minutes after the start, with its title and code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketActivityTest {

    @Before
    public void setUp() {
        start();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void redPacketShowsItsTitleAndCode() {
        MyApplication.isShowRedPacket = true; // as in a new process (the field outlives the tests before)
        logIn("13800138006");
        MainActivity main = main();
        // the server's answer arrives, then the packet opens three minutes later (the screens the
        // start opened on the way are left aside)
        Intent shown = null;
        // The bound is 60 seconds of wall-clock time, while each idleFor(10) moves the app's clock
        // by 10 seconds, so the three-minute delay is reached in about 18 rounds (180 / 10).
        for (long end = System.currentTimeMillis() + 60000; shown == null && System.currentTimeMillis() < end; ) {
            idleFor(10);
            // Every started intent is drained each round, so screens opened earlier cannot hide
            // the packet. If several match, the last one is kept.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(RedPacketActivity.class.getName())) shown = i;
            }
        }
        assertNotNull(shown);
        // Started intents are only recorded, not launched, so the packet screen is built from its
        // intent here to render and check it.
        RedPacketActivity packet = Robolectric.buildActivity(RedPacketActivity.class, shown).setup().get();
        assertEquals("新人红包：满20元减10元", text(packet, R.id.tv_red_title));
        assertEquals("WELCOME10", text(packet, R.id.tv_red_code));
        screenshot(packet, "buy_red_packet");
    }
}
