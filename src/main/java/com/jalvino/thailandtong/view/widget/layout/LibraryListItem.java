/*
 * A library list row for an ActivateScenicBean. setData loads a rounded intro picture, sets the
 * Chinese and English titles, builds an address from the first two areas and adds small tag labels
 * for the guide modes. setTextView creates each tag label in code and appends it to ll_tag, which
 * setData clears first. Both constructors create the image loader and look up the views before
 * setData can be used.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

public class LibraryListItem extends LinearLayout{
    ImageView iv_video_thumb;
    TextView tv_title;
    TextView tv_title_en;
    TextView  tv_scenic_address;
    LinearLayout  ll_tag;
    private MainImageLoader imageLoader;
    /**
     * Used to build the tag TextViews and to convert dip to pixels.
     */
    private Context context;

    public LibraryListItem(Context context) {
        super(context);
        this.context=context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    public LibraryListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        imageLoader = new MainImageLoader(context, context.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_list_library, this, true);
        iv_video_thumb= (ImageView) findViewById(R.id.iv_video_thumb);
        tv_title= (TextView) findViewById(R.id.tv_title);
        tv_title_en= (TextView) findViewById(R.id.tv_title_en);
        tv_scenic_address= (TextView) findViewById(R.id.tv_scenic_address);
        ll_tag= (LinearLayout) findViewById(R.id.ll_tag);
    }
    /**
     * itemBean must be non-null, because this method reads from it at once with no check.
     */
    public void setData(ActivateScenicBean itemBean) {

                String img=itemBean.getIntro_pic_id();
                // A null picture id skips loading, and the thumbnail keeps its earlier image.
                if(img!=null){
                    imageLoader.displayImageViewRound(img,iv_video_thumb,3);
                }
                String title=itemBean.getName();
                String titleEN=itemBean.getEn_name();
                tv_title.setText(title);
                tv_title_en.setText(titleEN);
                //地区
                if(itemBean.getAreas()!=null&&itemBean.getAreas().size()>1){
                    // Set only when there are two or more areas; for example, areas "A" and "B"
                    // give "A·B". With one area or none, the view keeps its earlier text.
                    tv_scenic_address.setText(itemBean.getAreas().get(0).getName()+"·"+itemBean.getAreas().get(1).getName());
                }
                //标签
                ll_tag.removeAllViews();
                // An online museum gets no mode label. Otherwise map type 1 or auto navigation 1
                // gives "自动导览", and any other pair, such as map type 2 with auto navigation 0,
                // gives "手动点读".
                if(itemBean.getIs_museum_online()!=null&&itemBean.getIs_museum_online().equals("1")){
                }else{
                    if(itemBean.getMap_type()!=1&&itemBean.getIs_auto_nav()!=1){
                        setTextView("手动点读",ll_tag);
                    }else{
                        setTextView("自动导览",ll_tag);
                    }
                }
                // Added after the mode label and independently of it, whenever the flag is exactly
                // "1".
                if("1".equals(itemBean.getIs_ai_available())){
                    setTextView("AI导览",ll_tag);
                }

    }

    private void setTextView(String text,ViewGroup parentView) {
        // 3 dip converted for screen density; the left margin uses twice this value and the bottom
        // padding a third of it. For example, 9 px gives an 18 px margin and 3 px bottom padding.
        int padding= DisplayUtil.dip2px(context, 3.0f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(padding*2,0,0,0);
        TextView textView = new TextView(context);
        textView.setLayoutParams(params);
        textView.setText(text);
        textView.setTextSize(9.0f);
        textView.setSingleLine(true);
        textView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        textView.setBackgroundResource(R.drawable.bg_text_green2);
        textView.setPadding(padding,0,padding,padding/3);
        parentView.addView(textView);
    }
}
