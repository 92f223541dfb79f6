/*
 * Tab-like layout with an icon, a label, a tip dot and a count badge, whose icon and label colour
 * are read from XML attributes. A click on an unchecked layout first asks its group to uncheck
 * every member, then checks itself, so layouts sharing a ClickableLinearLayoutGroup act like radio
 * buttons. Checking swaps the icon to the pressed drawable and colours the label, while unchecking
 * restores both, and each change is reported to the OnCheckedChangeListener.
 */
package com.jalvino.thailandtong.view.widget.layout;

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

public class ClickableLinearLayout extends LinearLayout implements View.OnClickListener {
    private int normalDrawableId; //正常状态下的Drawable的id
    private int pressDrawableId; //点击后的Drawable的id

    private boolean isChecked = false;

    private int text;
    private ImageView icon;
    private ImageView tip;
    public TextView tv,tv_buycar_all_num;
    private ClickableLinearLayoutGroup group;
    private OnCheckedChangeListener listener;

    public ClickableLinearLayout(Context context) {
        super(context);
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.clickable_linearlayout,this, true);
        icon =  findViewById(R.id.iv_tab_icon);
        tip =  findViewById(R.id.iv_tip_circle);
        tv =  findViewById(R.id.tv_tab_text);
        tv_buycar_all_num=(TextView)findViewById(R.id.buycar_all_num);

        // Indexes 0, 1 and 2 are positions in the clickableLinearLayout styleable; any attribute
        // left unset falls back to the launcher icon or the app name string.
        TypedArray array = context.obtainStyledAttributes(attrs, com.zennovex.peng.R.styleable.clickableLinearLayout);
        normalDrawableId = array.getResourceId(1, R.mipmap.ic_launcher);
        pressDrawableId = array.getResourceId(2, R.mipmap.ic_launcher);
        text = array.getResourceId(0, R.string.name_app);
        /*转化完毕后的资源*/
        array.recycle();
        /*进行赋值，这样在使用这个自定义组件的时候就可以在xml文件中指定其中所需要的属性了*/
        icon.setBackgroundResource(normalDrawableId);
        tv.setText(text);


        setOnClickListener(this);
    }

    public ClickableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    public void setText(String text){
        tv.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Clicking an already checked layout does nothing, so the listener hears no repeat
        // onChecked.
        if (!isChecked){
            if (group!=null) group.clearChecked();
            setChecked();
        }

    }

    public void setOnClickableLayoutGroup(ClickableLinearLayoutGroup group){
        this.group = group;
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener){
        this.listener = listener;
    }

    public void setChecked(){
        isChecked = true;
        icon.setBackgroundResource(pressDrawableId);
        tv.setTextColor(getResources().getColor(R.color.colorPrimary));
        XLog.i("测试", "改变为绿色");
        listener.onChecked(this);
    }

    public void setTipDrawableId(int id){
        // Applies only while unchecked; the checked icon stays, and the next setUnChecked puts
        // normalDrawableId back.
        if (!isChecked){
            icon.setBackgroundResource(id);

        }
    }

    public void setTipVisible(boolean b){
        if (b){
            tip.setVisibility(VISIBLE);
        }else{
            tip.setVisibility(GONE);
        }
    }

    public void setBuycarnum(String num){
        this.tv_buycar_all_num.setText(num);
    }
    public int getBuycarnum(){
        // Integer.parseInt throws NumberFormatException when the badge text is not a whole number.
        return Integer.parseInt(this.tv_buycar_all_num.getText().toString());
    }

    public void setBuycarnumVisible(boolean visible){
        // The badge shows only when asked and the count is at least 1, so "0" stays hidden even
        // with visible true.
        if (visible&&getBuycarnum()>=1){
            tv_buycar_all_num.setVisibility(VISIBLE);
        }else{
            tv_buycar_all_num.setVisibility(GONE);
        }
    }


    /**
     * Called for every group member by clearChecked, so the listener gets onUnChecked even for
     * layouts that were not checked.
     */
    public void setUnChecked(){

        isChecked = false;
        icon.setBackgroundResource(normalDrawableId);
        tv.setTextColor(getResources().getColor(R.color.text_bottom_tools_color));
        listener.onUnChecked(this);

    }

    public interface OnCheckedChangeListener{
        public void onChecked(ClickableLinearLayout layout);
        public void onUnChecked(ClickableLinearLayout layout);
    }
}
