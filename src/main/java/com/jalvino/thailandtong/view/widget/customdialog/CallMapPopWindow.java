/*
 * Popup that offers three navigation map choices plus a cancel option. The constructor inflates
 * the layout, routes every option's click to this class's onClick, then sizes and styles the
 * window. A chosen option is reported to the registered listener as an index, and the popup then
 * closes.
 */
package com.jalvino.thailandtong.view.widget.customdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennovex.peng.R;

/**
 * 选择导航地图的 PopupWindow
 * **/
public class CallMapPopWindow extends PopupWindow implements View.OnClickListener{
    private LayoutInflater layoutInflater;
    /**
     * Optional; when it is null, option clicks still dismiss the popup but report nothing.
     */
    private OnCallMapClickListener listener;

    private View gdNav;
    private View bdNav;
    private View ggNav;
    private View cancel;
    public CallMapPopWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
    }

    private void init(Context context){
        layoutInflater = LayoutInflater.from(context);
        View upView = layoutInflater.inflate(R.layout.layout_call_map_pop, null);
        this.setContentView(upView);
        gdNav = upView.findViewById(R.id.tv_gd);
        bdNav = upView.findViewById(R.id.tv_bd);
        ggNav = upView.findViewById(R.id.tv_gg);
        cancel = upView.findViewById(R.id.tv_cancel);
        gdNav.setOnClickListener(this);
        bdNav.setOnClickListener(this);
        ggNav.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    @SuppressLint("InlinedApi")
    private void setPopupWindow(){
        // Full screen width, and only as tall as the inflated content.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes touch and key input while it is shown.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.route_popwindow_anim_style);
        // Fully transparent ARGB colour, so only the layout's own drawing shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        // Mapping: tv_gd reports 0, tv_bd reports 1 and tv_gg reports 2. The listener is called
        // before dismiss, and cancel only dismisses.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_gd:
                if (listener!=null) {
                    listener.setOnItemClick(0);
                }
                dismiss();
                break;
            case R.id.tv_bd:
                if (listener!=null) {
                    listener.setOnItemClick(1);
                }
                dismiss();

                break;
            case R.id.tv_gg:
                if (listener!=null) {
                    listener.setOnItemClick(2);
                }
                dismiss();

                break;
            default:
                break;
        }
    }

    /**
     * item点击事件回调接口*
     * */
    public void setOnCallMapClickListener(OnCallMapClickListener listener){
        this.listener = listener;
    }
    /**
     * Receives the chosen map index: 0, 1 or 2.
     */
    public interface OnCallMapClickListener{
        void setOnItemClick(int type);
    }
}
