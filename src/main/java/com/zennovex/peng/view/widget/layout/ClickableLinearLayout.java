/*
 * A tab-style item with an icon, a label, a tip dot and a count badge, which acts like a radio
 * button within a ClickableLinearLayoutGroup. Clicking an unchecked item unchecks every item in
 * its group and then checks itself: the icon switches to the pressed drawable, the text to the
 * primary colour, and the listener is notified. Only the (Context, AttributeSet) constructor
 * inflates the layout and reads the attributes; this is the constructor Android uses when the view
 * is declared in XML.
 */
package com.zennovex.peng.view.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.R;

public class ClickableLinearLayout  extends LinearLayout implements View.OnClickListener{

    public TextView tv;
    private ImageView icon;
    private int normalDrawableId;
    private int pressDrawableId;
    private int textResId;
    private boolean isChecked = false;
    private OnCheckedChangeListener listener;
    private ClickableLinearLayoutGroup group;
    public TextView tv_buycar_all_num;
    private ImageView tip;

    public interface OnCheckedChangeListener{
        void onChecked(ClickableLinearLayout clickableLinearLayout);
        void onUnChecked(ClickableLinearLayout clickableLinearLayout);
    }

    public ClickableLinearLayout(Context context) {
        super(context);
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs);
    }

    public ClickableLinearLayout(Context context,AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.clickable_linearlayout, this, true);
        icon = (ImageView) findViewById(R.id.iv_tab_icon);
        tip = (ImageView) findViewById(R.id.iv_tip_circle);
        tv = (TextView) findViewById(R.id.tv_tab_text);
        tv_buycar_all_num = (TextView) findViewById(R.id.buycar_all_num);
        TypedArray ta = context.obtainStyledAttributes(attrs,R.styleable.clickableLinearLayout);
        // The styleable entries are read by index: 1 gives the normal icon, 0 the pressed icon and
        // 2 the label. The launcher icon and the app name are the fallbacks.
        normalDrawableId = ta.getResourceId(1, R.mipmap.ic_launcher);
        pressDrawableId = ta.getResourceId(0, R.mipmap.ic_launcher);
        textResId = ta.getResourceId(2, R.string.name_app);
        ta.recycle();
        icon.setBackgroundResource(normalDrawableId);
        tv.setText(textResId);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Clicking an item that is already checked does nothing, so an item cannot be unchecked by
        // clicking it.
        if (!isChecked){
            if (group != null){
                // clearChecked calls setUnChecked on every member, this item included. onUnChecked
                // therefore fires for each member, even those already unchecked, before this item
                // fires onChecked.
                group.clearChecked();
            }
            setChecked();
        }
    }

    public void setOnClickableLayoutGroup(ClickableLinearLayoutGroup group) {
        this.group = group;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is called without a null check, so setOnCheckedChangeListener must be called
     * before the item is checked or unchecked.
     */
    public void setChecked(){
        isChecked = true;
        icon.setBackgroundResource(pressDrawableId);
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        XLog.i("测试","改变为绿色");
        listener.onChecked(this);

    }

    /**
     * The tip icon is only applied while unchecked, and the next setUnChecked replaces it with the
     * normal icon.
     */
    public void setTipDrawableId(int tipDrawableId){
        if (!isChecked)
            icon.setBackgroundResource(tipDrawableId);
    }

    public void setTipVisible(boolean show){
        if (show){
            tip.setVisibility(View.VISIBLE);
        }else {
            tip.setVisibility(View.GONE);
        }
    }


    public void setBuycarnum(String num){
        tv_buycar_all_num.setText(num);

    }

    public int getBuycarnum(){
        // The badge text must parse as an integer; empty or non-numeric text makes parseInt throw.
        return Integer.parseInt(tv_buycar_all_num.getText().toString());
    }

    public void setBuycarnumVisible(boolean show){
        // The badge shows only when requested and the count is at least 1, so the text "0" hides
        // it even when show is true.
        if (show && getBuycarnum() >= 1){
            tv_buycar_all_num.setVisibility(View.VISIBLE);
        }else {
            tv_buycar_all_num.setVisibility(View.GONE);
        }
    }

    public void setUnChecked(){
        isChecked = false;
        icon.setBackgroundResource(normalDrawableId);
        tv.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
        listener.onUnChecked(this);

    }


}
