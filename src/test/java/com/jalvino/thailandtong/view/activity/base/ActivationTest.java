/*
 * Exercises activation codes from the Me tab and from UniversalCodeActivity, using AppFlow's
 * statically imported helpers to sign in, tap and wait. setUp gives the shadowed TelephonyManager
 * a device id before each test, and each test signs in with its own phone number. universalCode
 * opens the screen from main and fills its search box. The two search tests differ only in how the
 * search is triggered: the search button with no field focused, or the keyboard's search action.
 */
package com.jalvino.thailandtong.view.activity.base;

import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.EditText;

import com.bratetra.basecomponet.common.view.dialog.SimpleDialog;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.zennovex.peng.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.jalvino.thailandtong.AppFlow.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Activation codes: the server refuses every code (no key, no way around it); a code too short is not sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationTest {

    @Before
    public void setUp() {
        start();
        // the phone's device id, which an activation is sent with
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000017");
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void activationCodeFromTheMeTabIsRefused() {
        logIn("13800138007");
        MainActivity main = main();
        tap(main, R.id.tab_mine);
        tap(main, R.id.layout_code);
        Dialog dialog = dialog(DialogInputActivecode.class);
        ((EditText) dialog.findViewById(R.id.et_input_text)).setText("AB12");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("输入有误", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(R.id.et_input_text)).setText("AB12CD34");
        // Captured with the eight-character code entered, before it is confirmed.
        screenshot(dialog.getWindow().getDecorView(), "activation_code_dialog");
        dialog.findViewById(R.id.btn_confirm).performClick();
        // Awaited, not asserted, because this refusal comes back from the server.
        await(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void universalCodeSearchWithNothingInFocusThenActivationIsRefused() {
        UniversalCodeActivity code = universalCode("13800138008");
        EditText keyword = code.findViewById(R.id.et_scenic);
        // With no field focused, the tap on tv_search must still start the search.
        keyword.clearFocus();
        tap(code, R.id.tv_search);
        ListView results = code.findViewById(R.id.lv_scenic);
        await(() -> results.getCount() > 0);
        // Lets the result panel finish showing before it is checked.
        idleFor(1);
        assertTrue(code.findViewById(R.id.layout_scenic).isShown());
        screenshot(code, "buy_universal_code");

        // Choosing a result opens a SimpleDialog that asks for confirmation before the activation
        // is sent.
        results.getChildAt(0).findViewById(R.id.layout_main_search_result).performClick();
        Dialog confirm = dialog(SimpleDialog.class);
        screenshot(confirm.getWindow().getDecorView(), "buy_universal_code_confirm");
        confirm.findViewById(R.id.tv_confirm).performClick();
        await(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void universalCodeSearchFromTheKeyboardsSearchKey() {
        UniversalCodeActivity code = universalCode("13800138009");
        EditText keyword = code.findViewById(R.id.et_scenic);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // the soft keyboard's search key, which sends no key event
        ListView results = code.findViewById(R.id.lv_scenic);
        // Results arriving prove that the editor action alone started the search.
        await(() -> results.getCount() > 0);
    }

    /** The universal code screen of a signed-in user, a scenic area's name typed in its search box. */
    private static UniversalCodeActivity universalCode(String phone) {
        logIn(phone);
        MainActivity main = main();
        // Opens the screen with the code AB12CD34, which the server refuses like any other.
        UniversalCodeActivity.open(main, "AB12CD34");
        UniversalCodeActivity code = next(main, UniversalCodeActivity.class);
        ((EditText) code.findViewById(R.id.et_scenic)).setText("大皇宫");
        return code;
    }
}
