/*
 * Shows a bottom-anchored comment box in a popup and closes it when the soft keyboard goes away.
 * show() places it at the bottom of the anchor's window, focuses the edit text and opens the
 * keyboard. Typing updates an "n/140" counter and the send label's color. Send passes non-empty
 * text to the IListener and hides the keyboard. A global layout listener records the visible
 * frame's bottom on the first pass and dismisses once a later pass sees that bottom again. On
 * dismiss, a background thread may send a back key press, and the listener's onDismiss runs.
 */
package com.jalvino.thailandtong.view.widget.view;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.KeyBoardUtil;
import com.bratetra.basecomponet.common.utils.ToastUtil;
import com.zennovex.peng.R;

public class EditTextPopupWindow extends PopupWindow {
    private Context context;
    private View mView;
    EditText et_comment;
    TextView tv_length, tv_send_new;
    /**
     * Incremented on every global layout pass of the content view; pass 1 records height, passes 2
     * and 3 are ignored, and from pass 4 on the bottom is compared.
     */
    int count = 0;//布局变化的次数
    int height = 0;//软键盘打开前，view的底部高度

    private AdapterView.OnItemClickListener mOnItemClickListener;
    private Activity mActivity;
    IListener listener;
    String hint;

    /**
     * 是否需要重写了返回事件
     */
    public boolean isneedback = false;

    /**
     * 构造方法传入所需的数据
     */
    public EditTextPopupWindow(Context context, View view,
                               IListener listener, String hint) {
        super(view);
        mView = view;
        // The view's context, not the context parameter, is used for inflation, the system service
        // and the toast.
        this.context = view.getContext();
        this.listener = listener;
        this.hint = hint;
        mOnItemClickListener = mOnItemClickListener;
        // The context argument must be an Activity or this cast throws ClassCastException; it
        // supplies the colors and the window checked in isSoftShowing.
        mActivity = (Activity) context;
        init(view);

    }

    private void init(View view) {
        this.setFocusable(true);
        initView();
        this.update();

        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new poponDismissListener());
    }

    /**
     * 在底部显示并弹出软键盘
     */
    public void show() {
        this.showAtLocation(mView, Gravity.BOTTOM, 0, 0);
        // Focus is requested before opening the keyboard so that typed input reaches et_comment.
        et_comment.requestFocus();
       KeyBoardUtil.openKeybord(et_comment, context);
    }

    /**
     * 初始化内容
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.reply_edit_layout, null);
        tv_length = (TextView) view.findViewById(R.id.tv_length);
        tv_send_new = (TextView) view.findViewById(R.id.tv_send_new);
        et_comment = (EditText) view.findViewById(R.id.et_comment);
        et_comment.setHint(hint);
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    tv_send_new.setTextColor(mActivity.getResources().getColor(R.color.color_coin));
                } else {
                    tv_send_new.setTextColor(mActivity.getResources().getColor(R.color.text_color_95));
                }
                // Shows the current length over a fixed 140, e.g. 12 characters gives "12/140";
                // the limit is only displayed here, not enforced.
                tv_length.setText(et_comment.getText().length() + "/140");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_send_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String content = et_comment.getText().toString();
                // Empty text shows a toast and skips the listener; whitespace-only text is not
                // empty to TextUtils.isEmpty, so it is sent.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showTextToas(context, "内容不能为空");
                    return;
                }
                if (listener != null) {
                    // The popup is not dismissed here; hiding the keyboard below lets the layout
                    // listener see the restored frame bottom and call dismiss.
                    listener.onClick(content);
                }
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getContentView().getWindowToken(), 0);
            }
        });
        // Example: pass 1 records a bottom of 1200, the keyboard then lifts it to 700, and the
        // first pass from 4 on that reads 1200 again dismisses.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            count++;
            Rect r = new Rect();

            //获取当前界面可视部分
            view.getWindowVisibleDisplayFrame(r);

            //首次记录可视区域底部；之后底部恢复到该值说明键盘已收起，关闭弹窗
            if (count > 3) {
                if (height == r.bottom) {
                    dismiss();
                }
            } else if (count == 1) {
                height = r.bottom;
            }

        });


        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Needing the input method together with ADJUST_RESIZE lets the keyboard shrink the
        // window, so the visible frame bottom the layout listener reads moves while the keyboard
        // is shown.
        this.setInputMethodMode(INPUT_METHOD_NEEDED);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    class poponDismissListener implements OnDismissListener {

        @Override
        public void onDismiss() {


            //会退
            new Thread() {
                @Override
                public void run() {
                    // This runs off the main thread because Instrumentation.sendKeyDownUpSync may
                    // not be called from the main thread.
                    if (isSoftShowing()) {

                        // The back key is sent only while isneedback is false; calling
                        // setIsneedback(true) stops it.
                        if (!isneedback) {
                            isneedback = false;
                            //模拟按下并抬起返回键
                            new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                        }

                    }
                }
            }.start();
            if (listener != null) {
                // Called at once on the calling thread, without waiting for the back key thread.
                listener.onDismiss();
            }
        }
    }

    public void setIsneedback(boolean isneedback) {
        this.isneedback = isneedback;
    }

    public interface IListener {
        /**
         * Receives the untrimmed edit text, which is never empty.
         */
        void onClick(String trim);

        void onDismiss();
    }

    private boolean isSoftShowing() {
        //获取当前屏幕内容的高度
        int screenHeight = mActivity.getWindow().getDecorView().getHeight();
        //获取View可见区域的bottom
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The keyboard counts as shown when the visible bottom lies above two thirds of the decor
        // height, in integer math: height 1800 gives 1200, so a bottom of 1000 returns true.
        return screenHeight * 2 / 3 > rect.bottom;
    }

}
