/*
 * Renders one search hit as a wrapping row of labels and opens a detail screen for it when tapped.
 * setData fills a FlowLayout with the hit's name, an optional " | type" label and one boxed label
 * per tag, then sets a click handler. The handler picks the target screen by the string type code.
 * For codes "5" and "6" it asks the BaoManager, whose callbacks are set up in initView, to fetch
 * details; those callbacks then open a gallery. The name label is shortened to fit the room the
 * type label leaves, using the textLength field that setData computes first.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.MyApplication;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.component.utils.view.ScreenUtil;
import com.jalvino.thailandtong.model.bean.response.BaoDetailResponse;
import com.jalvino.thailandtong.model.bean.response.ScenicTagBean;
import com.jalvino.thailandtong.model.bean.response.TagBean;
import com.jalvino.thailandtong.presenter.scenic.BaoManager;
import com.jalvino.thailandtong.view.activity.bao.BaoGalleryActivity;
import com.jalvino.thailandtong.view.activity.bao.PaintingGalleryActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.course.TuanDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.bratetra.fmmodule.view.activity.AudioDetailActivity;
import com.zennovex.peng.R;

public class SearchListItem extends LinearLayout {
    LinearLayout layout_main;
    BaoManager   baoManager;

    private Activity activity;

    public SearchListItem(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Inflates with attachToRoot true, so layout_main is found inside this view itself.
        LayoutInflater.from(getContext()).inflate(R.layout.item_search_list, this, true);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        baoManager= new BaoManager(activity);
        // The two callbacks open PaintingGalleryActivity or BaoGalleryActivity from the nested
        // result of a fetch. An exception from a missing level of that nesting is caught and
        // printed, so nothing opens.
        baoManager.setiBaoDetail(new BaoManager.IBaoDetail() {
            @Override
            public void onSuccess(BaoDetailResponse response) {
                try {
                    PaintingGalleryActivity.open(activity, response.getResult().getDetail().getResult(), null, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        baoManager.setiBaoDetail2(new BaoManager.IBaoDetail() {
            @Override
            public void onSuccess(BaoDetailResponse response) {
                try{
                    BaoGalleryActivity.open(activity, response.getResult().getDetail().getResult(), null, true);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

    }

     /**
      * Pixel width of the type name at 10dip. It is set in setData before the name label is built,
      * and setFlowTV reads it to cap the name's width; if the type name is null it keeps whatever
      * value it last held.
      */
     int textLength;

    public void setData(final TagBean bean) {
        if (bean != null) {
            // This TextView is only used to measure the type name at the same 10dip size its label
            // will have.
            TextView tv_city_name = new TextView(activity);
            tv_city_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            tv_city_name.setBackgroundResource(0);
            tv_city_name.setTextColor(getResources().getColor(R.color.text_color_95));
            if (bean.getType_name() != null) {
                tv_city_name.setText(bean.getType_name());
                textLength = (int) tv_city_name.getPaint().measureText(bean.getType_name());
            }
            // Clears the previous FlowLayout, so binding this item again replaces the labels
            // instead of stacking them.
            layout_main.removeAllViews();

            FlowLayout flowLayout = new FlowLayout(activity);
            flowLayout.setFromSearchResult(true);
            flowLayout.setHorizontalSpacing(DisplayUtil.dip2px(MyApplication.getContext(),2));
            flowLayout.setTextSizeDeffer(true);
            flowLayout.setVerticalSpacing(DisplayUtil.dip2px(MyApplication.getContext(),2));
            //标签
            setFlowTV(bean.getName(), flowLayout, 0);
            if (bean.getType_name() != null)
                setFlowTV(" | " + bean.getType_name(), flowLayout, 1);
            if (bean.getTags() != null)
                if (bean.getTags().size() > 0) {
                    for (ScenicTagBean scenicTagBean : bean.getTags()) {
                        setFlowTV(scenicTagBean.getName(), flowLayout, 2);
                    }
                }
            layout_main.addView(flowLayout);

            // Dispatches on the string type code; a null or unknown code does nothing. Codes "3"
            // parse the id with Integer.parseInt, which throws NumberFormatException for a
            // non-numeric id.
            layout_main.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bean.getType() != null) {
                        if (bean.getType().equals("1")) {
                            ScenicIntroActivity.open(activity, bean.getId());
                        } else if (bean.getType().equals("2")) {
                            MuseumActivity.open(activity, bean.getId());
                        } else if (bean.getType().equals("3")) {
                            AudioDetailActivity.open(activity, Integer.parseInt(bean.getId()), 0,
                                    AudioDetailActivity.ACTION_START, AudioDetailActivity.PLAY_LIST_ONLINE);
                        } else if (bean.getType().equals("4")) {
                            TuanDetailActivity.open(activity, bean.getId(), "");
                        } else if (bean.getType().equals("5")) {
                            // Codes "5" and "6" do not open a screen directly; the fetched
                            // response reaches the callbacks registered in initView.
                            baoManager.getPaintingDetail(bean.getId());
                        } else if (bean.getType().equals("6")) {
                            baoManager.getBaoDetail(bean.getId());
                        }
                    }
                }
            });

        }
    }

    /**
     * Estimates how many characters fit in maxWidth from the string's average character width.
     * Example: 10 characters measuring 200px give 20px each, so a maxWidth of 150 yields 7. An
     * empty or null string returns 0.
     */
    private int getLineMaxNumber(String str, float size, float maxWidth) {
        if (str == null || "".equals(str))
            return 0;
        Paint pFont = new Paint();
        pFont.setTextSize(size); //定义画笔字体大小
        float singleTextLength = pFont.measureText(str) / str.length();
        int lineMaxNumber = (int) (maxWidth / singleTextLength);
        return lineMaxNumber;
    }

    /**
     * Builds one label and appends it to viewGroup. Type 2 is a green boxed tag, 1 a plain grey
     * 10dip label, and 0 the 13dip name, which alone is left-aligned, single-line and truncated.
     */
    private void setFlowTV(String str, ViewGroup viewGroup, int type) {
        int padding = DisplayUtil.dip2px(activity, 3);
        TextView textView = new TextView(activity);
        textView.setText(str);
        textView.setGravity(Gravity.CENTER);
        if (type == 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setBackgroundResource(R.drawable.bg_text_green2);
            textView.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (type == 1) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setBackgroundResource(0);
            textView.setTextColor(getResources().getColor(R.color.text_color_95));
        } else if (type == 0) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            textView.setBackgroundResource(0);
            textView.setTextColor(getResources().getColor(R.color.color_5e));
        }
        if (type == 0) {
                int textWidth = (int) textView.getPaint().measureText(str);
                int windowWidth = ScreenUtil.getDisplayMetrics(activity).widthPixels;
                int les = padding * 2 + DisplayUtil.dip2px(activity,4)-30;
                // The room for the name is the screen width minus four 15dip margins, the type
                // label's width and the padding term les.
                int max = windowWidth - DisplayUtil.dip2px(activity, 15) * 4 - textLength - les;
                if (textWidth > max) {
                    // When the name is too wide, it is cut to lineMaxNumber minus 2 characters
                    // plus "...". Example: lineMaxNumber 7 keeps 5 characters. If lineMaxNumber is
                    // below 2, substring throws and the catch leaves the full text, which
                    // setEllipsize still truncates.
                    int lineMaxNumber = getLineMaxNumber(str, DisplayUtil.dip2px(activity, 13), max);
                    try {
                        textView.setText(str.substring(0, lineMaxNumber - 2) + "...");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                textView.setGravity(Gravity.LEFT);
                textView.setSingleLine(true);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(padding, 0, 0, 0);
        } else {
            textView.setPadding(padding, 0, padding, 0);
        }
        viewGroup.addView(textView);
    }
}
