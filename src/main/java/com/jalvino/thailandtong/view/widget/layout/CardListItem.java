/*
 * Renders one guide card in a list from a GuiderBean and sends its taps to detail screens, the
 * guider home page, unlock events or analytics. setData fills the texts, tag chips, a five-star
 * row, trial items, the action buttons and the price label, and keeps the bean in itemBean.
 * onClick and generateDetailBean read itemBean later, so setData must run before any tap is
 * handled. The public fromSpotDetail flag changes both what setData shows and what the unlock and
 * card taps do, so it has to be set before setData. A bean whose id is "-2" puts the card into its
 * skeleton placeholder state, and a tap on the card body then does nothing.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.base.ACache;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.AIBtnClickEvent;
import com.jalvino.thailandtong.config.event.LockSpotClickEvent;
import com.jalvino.thailandtong.model.bean.response.CateBean;
import com.jalvino.thailandtong.model.bean.response.GoodInfo;
import com.jalvino.thailandtong.model.bean.response.GuiderBean;
import com.jalvino.thailandtong.model.bean.response.GuiderInfoBean;
import com.jalvino.thailandtong.model.bean.response.ScenicDetailBean;
import com.jalvino.thailandtong.model.bean.response.ScenicSpotsBean;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.jalvino.thailandtong.view.activity.base.GuiderHomePageActivity;
import com.jalvino.thailandtong.view.activity.base.SpotDetailActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumDetailActivity;
import com.jalvino.thailandtong.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.tips.LoadingDialog;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.download.DownloadService;
import com.bratetra.basecomponet.mmkv.MainMMKV;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CardListItem extends LinearLayout implements View.OnClickListener{

    LinearLayout linear1,ll_guider_info;
    private Context context;
    LinearLayout layout_main;


    ImageView imgVIp;
    TextView tv_price;
    TextView tv_list_guide;
    TextView tv_map_guide;
    TextView tv_ai_guide;
    ImageView iv_header;
    TextView tv_title;
    LinearLayout ll_tag;
    LinearLayout ll_stars;
    LinearLayout ll_trial;
    TextView tv_intro;
    TextView tv_listen_count;
    TextView tv_audio_count;
    TextView tv_duration;
    TextView tv_play_time;

    TextView tv_guider_name;
    TextView tv_guider_tag;

    /**
     * Bean from the last setData call; onClick, generateDetailBean and the analytics methods all
     * dereference it.
     */
    GuiderBean itemBean;
    /**
     * Holds placeholders on linear1, ll_guider_info and tv_title; setData either shows them or
     * clears them.
     */
    private Broccoli mBroccoli;

    /**
     * When true, setData hides the trial row and shows the intro with a bolder title, the unlock
     * event carries no detail bean, and a tap on the card body opens nothing.
     */
    public boolean fromSpotDetail = false;

    /**
     * The context is cast to Activity here and in onClick, so both constructors require an
     * Activity; any other Context throws ClassCastException.
     */
    public CardListItem(Context context) {
        super(context);
        this.context = context;
        MainImageLoader mainImageLoader = new MainImageLoader(this.context, this.context.getClass().getName());
        new MyDataManager((Activity)context);
        initView();
    }

    public CardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        MainImageLoader mainImageLoader = new MainImageLoader(this.context, this.context.getClass().getName());
        new MyDataManager((Activity)context);
        initView();
    }

    /**
     * Inflates item_list_card into this view and caches its children. The card body, list, map and
     * AI buttons, avatar, guider name and guider tag all route to this class's onClick.
     */
    private void initView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.item_list_card, this, true);

        linear1 = (LinearLayout)findViewById(R.id.linear1);

        layout_main = (LinearLayout)findViewById(R.id.layout_main);
        layout_main.setOnClickListener(this);

        ll_guider_info = (LinearLayout)findViewById(R.id.ll_guider_info);
        ll_guider_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        imgVIp = (ImageView)findViewById(R.id.imgVIp);

        tv_price = (TextView)findViewById(R.id.tv_price);

        tv_list_guide = (TextView)findViewById(R.id.tv_list_guide);
        tv_list_guide.setOnClickListener(this);

        tv_map_guide = (TextView)findViewById(R.id.tv_map_guide);
        tv_map_guide.setOnClickListener(this);

        tv_ai_guide = (TextView)findViewById(R.id.tv_ai_guide);
        tv_ai_guide.setOnClickListener(this);


        iv_header = (ImageView)findViewById(R.id.iv_header);
        iv_header.setOnClickListener(this);

        tv_title = (TextView)findViewById(R.id.tv_title);


        ll_tag = (LinearLayout)findViewById(R.id.ll_tag);

        ll_stars = (LinearLayout)findViewById(R.id.ll_stars);

        ll_trial = (LinearLayout)findViewById(R.id.ll_trial);



        tv_audio_count = (TextView)findViewById(R.id.tv_audio_count);


        tv_listen_count = (TextView)findViewById(R.id.tv_listen_count);


        tv_duration = (TextView)findViewById(R.id.tv_duration);

        tv_play_time = (TextView)findViewById(R.id.tv_play_time);

        tv_guider_name = (TextView)findViewById(R.id.tv_guider_name);

        tv_guider_tag = (TextView)findViewById(R.id.tv_guider_tag);


        tv_intro = (TextView)findViewById(R.id.tv_intro);

        tv_guider_name.setOnClickListener(this);
        tv_guider_tag.setOnClickListener(this);


        // These are the same three views whose placeholders setData toggles by bean id.
        mBroccoli = new Broccoli();
        mBroccoli.addPlaceholders(
                PlaceholderHelper.getParameter(linear1),
                PlaceholderHelper.getParameter(ll_guider_info),
                PlaceholderHelper.getParameter(tv_title));
    }

    /**
     * Rebinds every part of the card, so the same view can be filled again with other data. Each
     * dynamic container and the price label are reset before use, so nothing from an earlier bean
     * remains. The bean must be non-null: a null id is caught by the first try, but later lines
     * dereference the bean without a guard.
     */
    public void setData(GuiderBean bean){
        try {
            // Only the id "-2" selects the placeholder state; any other id shows the labels,
            // linear2 and the guider tag, and clears the placeholders.
            if (!bean.getId().equals("-2")) {
                /*隐藏骨架动画*/
                findViewById(R.id.txt_jjd).setVisibility(VISIBLE);
                findViewById(R.id.txt_strs).setVisibility(VISIBLE);
                findViewById(R.id.txt_jjsc).setVisibility(VISIBLE);
                findViewById(R.id.txt_ywsj).setVisibility(VISIBLE);
                findViewById(R.id.linear2).setVisibility(VISIBLE);
                tv_guider_tag.setVisibility(VISIBLE);
                mBroccoli.clearAllPlaceholders();
            } else {
                /*显示骨架动画*/
                findViewById(R.id.txt_jjd).setVisibility(GONE);
                findViewById(R.id.txt_strs).setVisibility(GONE);
                findViewById(R.id.txt_jjsc).setVisibility(GONE);
                findViewById(R.id.txt_ywsj).setVisibility(GONE);
                findViewById(R.id.linear2).setVisibility(GONE);
                tv_guider_tag.setVisibility(GONE);
                mBroccoli.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.itemBean = bean;


        // A null short intro leaves the previous text in place.
        if(this.itemBean.getShort_intro() != null) {
            tv_intro.setText(this.itemBean.getShort_intro());
        }

        tv_title.setText(this.itemBean.getName());

        // The count gets the suffix "个", so "12" shows as "12个"; a null count leaves the old text.
        if(this.itemBean.getBpots_cnt() != null) {
            tv_audio_count.setText(this.itemBean.getBpots_cnt() + "个");
        }

        tv_listen_count.setText(this.itemBean.getListen_cnt());

        tv_duration.setText(this.itemBean.getAudio_total_time());

        tv_play_time.setText(this.itemBean.getRecommend_play_time());


        GuiderInfoBean guiderInfoBean = this.itemBean.getGuider_info();

        // The VIP badge is hidden first and shown again only when both later conditions hold.
        imgVIp.setVisibility(View.GONE);


        if(guiderInfoBean != null) {
            String headimgurl = guiderInfoBean.getAvatar_url();

            if(headimgurl != null){
                ImageLoader.getInstance().displayImage(headimgurl, iv_header, DisplayImageOption.getCircleImageOptions());
            }

            tv_guider_name.setText(guiderInfoBean.getNickname());
            if(!StringUtils.isEmpty(guiderInfoBean.getGuider_slogan())){
                tv_guider_tag.setVisibility(VISIBLE);
                tv_guider_tag.setText(guiderInfoBean.getGuider_slogan());

                // The badge needs the exact slogan "官方讲解" and a VIP flag read from MainMMKV.
                if(guiderInfoBean.getGuider_slogan().equals("官方讲解") && MainMMKV.get().getISVIP()){
                    imgVIp.setVisibility(View.VISIBLE);
                }
            }else{
                tv_guider_tag.setVisibility(GONE);
            }

        }else{
            tv_guider_tag.setVisibility(GONE);
        }

        // Views are cleared before adding, so repeated setData calls do not pile up chips; null
        // entries in the list are skipped.
        ll_tag.removeAllViews();
        List<CateBean> tagBeanList = this.itemBean.getTags();
        if(tagBeanList != null && tagBeanList.size() >0) {

            for(CateBean tagBean : tagBeanList) {
                if(tagBean != null) {
                    setTextView(tagBean.getName(), ll_tag);
                }
            }
        }

        ll_stars.removeAllViews();
        try{
            // The rank is truncated, not rounded: "3.7" gives 3 yellow stars, then 2 blank ones. A
            // null or non-numeric rank throws into the catch and leaves the row empty.
            double vote_rank = Double.parseDouble(this.itemBean.getVote_rank());
            int rank = (int)vote_rank;

            for(int i=0; i<rank; i++) {
                setStarView(true, ll_stars);
            }

            // If the rank is above 5 this loop does not run, so the row holds only yellow stars.
            for(int i=0; i<5-rank; i++) {
                setStarView(false, ll_stars);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }


        // In spot-detail mode the intro becomes visible only when it has text.
        if(fromSpotDetail){
            ll_trial.setVisibility(GONE);

            if(!tv_intro.getText().toString().equals(""))
                tv_intro.setVisibility(VISIBLE);

            tv_title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            tv_title.getPaint().setFakeBoldText(true);
        }else{

            ll_trial.setVisibility(VISIBLE);

            ll_trial.removeAllViews();
            List<ScenicSpotsBean> poiBeanList = this.itemBean.getTrial_pois();
            if(poiBeanList != null && poiBeanList.size() >0) {
                // Index is incremented before use, so trial items are numbered from 1.
                int index = 0;
                for(ScenicSpotsBean poiBean : poiBeanList) {
                    index++;
                    setTrialView(poiBean, index);
                }

                ll_trial.setVisibility(VISIBLE);
            }else{
                ll_trial.setVisibility(GONE);
            }
        }

        // Official items show only the map button, labelled "开始导览"; all others show only the list
        // button, in white on a green gradient. The AI button is hidden in both cases.
        int is_official = itemBean.getIs_official();
        if(is_official == 1) {
            this.tv_map_guide.setVisibility(View.VISIBLE);
            String is_museum_online = itemBean.getIs_museum_online();
            if(is_museum_online != null && is_museum_online.equals("1")) {
                this.tv_list_guide.setVisibility(View.GONE);
                this.tv_ai_guide.setVisibility(View.GONE);
                this.tv_map_guide.setText("开始导览");
            } else {
                this.tv_list_guide.setVisibility(View.GONE);
                this.tv_ai_guide.setVisibility(View.GONE);
                this.tv_map_guide.setText("开始导览");
            }
        } else {
            this.tv_map_guide.setVisibility(View.GONE);
            this.tv_list_guide.setTextColor(context.getResources().getColor(R.color.white));
            this.tv_list_guide.setBackgroundResource(R.drawable.gradient_green);
            this.tv_list_guide.setVisibility(View.VISIBLE);
            this.tv_ai_guide.setVisibility(View.GONE);
        }

        // A bean without product info shows an empty tv_price with no action. isUnlock
        // overrides has_pay, so the item is treated as paid.
        GoodInfo goodInfo = itemBean.getProduct_info();
        // The label is reset to empty, with no background or listener; it stays so when the bean
        // has no product info.
        tv_price.setText("");
        tv_price.setBackgroundResource(0);
        tv_price.setOnClickListener(null);
        if(goodInfo != null){
            int hasPay = goodInfo.getHas_pay();
            boolean isUnlock = this.itemBean.isUnlock();

            // An unlocked bean shows as paid whatever has_pay holds.
            if(isUnlock){
                hasPay = 1;
            }

            if(hasPay == 1){
                tv_price.setTextColor(context.getResources().getColor(R.color.color_coin));
                tv_price.setBackgroundResource(0);
                tv_price.setText("已解锁");
                tv_price.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                // In the paid branch, a sell price that parses to 0 replaces "已解锁" with "免费".
                String sell_price = goodInfo.getSell_price();

                if(sell_price != null) {
                    float price = Float.parseFloat(sell_price);
                    if(price == 0) {
                        tv_price.setText("免费");
                        tv_price.setTextColor(context.getResources().getColor(R.color.color_coin));
                        tv_price.setBackgroundResource(0);

                        tv_price.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                }
            }else {
                String sell_price = goodInfo.getSell_price();
                if(sell_price != null) {
                    float price = Float.parseFloat(sell_price);
                    // The text is set once here and then replaced by one of the two cases below.
                    tv_price.setText("¥ " + sell_price);

                    if(price == 0) {
                        tv_price.setText("免费");
                        tv_price.setTextColor(context.getResources().getColor(R.color.color_coin));
                        tv_price.setBackgroundResource(0);

                        tv_price.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }

                    // For example, a sell price "9.9" gives "¥9.9 解锁" in white on an orange
                    // gradient, and a tap posts a LockSpotClickEvent.
                    if(price != 0) {
                        tv_price.setText("¥" + sell_price + " 解锁");
                        tv_price.setTextColor(context.getResources().getColor(R.color.white));
                        tv_price.setBackgroundResource(R.drawable.bg_gradient_orange);
                        tv_price.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Outside spot-detail mode the event carries a ScenicDetailBean
                                // built from the current item; otherwise it is posted without one.
                                LockSpotClickEvent event = new LockSpotClickEvent();
                                if (!fromSpotDetail)
                                    event.setScenicDetailBean(generateDetailBean());
                                EventBus.getDefault().post(event);

                                try {
                                    umengUnlock();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }

                            }
                        });
                    }
                }
            }
        }
    }


    /**
     * Returns null when no bean has been bound. The id is parsed with Integer.parseInt, so a
     * non-numeric id throws NumberFormatException. The price is copied only when product info
     * exists.
     */
    private ScenicDetailBean generateDetailBean(){
        ScenicDetailBean scenicDetailBean = null;
        if(itemBean != null){
            scenicDetailBean = new ScenicDetailBean();
            scenicDetailBean.setId(Integer.parseInt(itemBean.getId()));
            scenicDetailBean.setName(itemBean.getName());
            scenicDetailBean.setBpots_cnt(itemBean.getBpots_cnt());

            GoodInfo goodInfo = itemBean.getProduct_info();
            if(goodInfo != null){
                scenicDetailBean.setPrice(goodInfo.getSell_price());
            }

            scenicDetailBean.setIntro_pic_id(itemBean.getIntro_pic_id());

            scenicDetailBean.setGoods(itemBean.getGoods());
        }


        return scenicDetailBean;
    }


    /**
     * Adds one TrialScrollItem to ll_trial, given a 15dp right margin and its 1-based position.
     */
    private void setTrialView(ScenicSpotsBean bean, int position){
        int space_h_45 = DisplayUtil.dip2px(context, 15);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams1.setMargins(0, 0, space_h_45, 0);


        TrialScrollItem trialScrollItem = new TrialScrollItem(context);
        trialScrollItem.setLayoutParams(layoutParams1);

        trialScrollItem.setData(bean, position);

        ll_trial.addView(trialScrollItem);
    }

    /**
     * Adds one star image with a 4dp left margin (2dp doubled): yellow when isYellow is true,
     * blank otherwise.
     */
    private void setStarView(boolean isYellow, ViewGroup viewGroup){
        int space_width_2 = DisplayUtil.dip2px(context, 2);
        int space_h_4 = space_width_2*2;

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams1.setMargins(space_h_4, 0, 0, 0);


        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams1);

        if(isYellow) {
            imageView.setImageResource(R.mipmap.icon_star_yellow);
        }else {
            imageView.setImageResource(R.mipmap.icon_star_blank);
        }

        viewGroup.addView(imageView);
    }



    private void setTextView(String text, ViewGroup viewGroup){
        int space_middle_text_width = DisplayUtil.dip2px(context, 5);
        int space_middle_text_height = DisplayUtil.dip2px(context, 3);

        int space_width_3 = DisplayUtil.dip2px(context, 3);
        int space_h_6 = space_width_3*2;

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams1.setMargins(0, 0, space_h_6, 0);


        TextView reccomend_spot_title = new TextView(context);
        reccomend_spot_title.setLayoutParams(layoutParams1);

        reccomend_spot_title.setText(text);
        reccomend_spot_title.setTextSize(10);
        reccomend_spot_title.setSingleLine(true);

        int text_color_95 = context.getResources().getColor(R.color.text_color_95);
        reccomend_spot_title.setTextColor(text_color_95);
        reccomend_spot_title.setBackgroundResource(R.drawable.bg_text_gray_stroke);

        reccomend_spot_title.setPadding(space_middle_text_width,space_middle_text_height,space_middle_text_width, space_middle_text_height);

        viewGroup.addView(reccomend_spot_title);
    }

    /**
     * Every branch reads itemBean, so a tap before setData throws NullPointerException.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_header:
            case R.id.tv_guider_name:
            case R.id.tv_guider_tag:
                // Only non-official items with guider info open the guider home page; for official
                // items these taps do nothing.
                if(itemBean.getIs_official() != 1) {
                    GuiderInfoBean guiderInfoBean = itemBean.getGuider_info();
                    if (guiderInfoBean != null) {
                        GuiderHomePageActivity.open((Activity) context, guiderInfoBean.getUid());
                    }
                }
                break;
            case R.id.tv_list_guide:
                // The shared static PayManager.tmpScenicId is reset to 0 before each navigation
                // from this card.
                PayManager.tmpScenicId = 0;
                // Map types 1 and 2 open ScenicDetailActivity with the id parsed as an int; any
                // other type opens SpotDetailActivity with the string id.
                if (itemBean.getMap_type() == 1 || itemBean.getMap_type() == 2) {
                    ScenicDetailActivity.open((Activity) context, Integer.parseInt(itemBean.getId()), 0, false);
                } else {
                    SpotDetailActivity.open((Activity)context, itemBean.getId(), false);
                }

                umengGuideClick();
                break;

            case R.id.tv_map_guide:
                PayManager.tmpScenicId = 0;
                String is_museum_online = itemBean.getIs_museum_online();
                GoodInfo goodInfo = itemBean.getProduct_info();
                // A museum flag of "1" takes priority over payment state and opens
                // MuseumDetailActivity.
                if(is_museum_online!=null && is_museum_online.equals("1")) {
                    MuseumDetailActivity.open((Activity)context, itemBean.getId(), false);
                } else {
                    // A bean with no product info is taken as unpaid.
                    if(goodInfo != null && goodInfo.getHas_pay() == 1){
                        ScenicDetailActivity.open((Activity)context, Integer.parseInt(itemBean.getId()), 0, false);
                    } else {
                        // When the item is unpaid, its id is passed in a one-element list to
                        // DownloadService.deleteScenic, and deleteJson removes its local files and
                        // cached detail before the scenic screen opens.
                        LoadingDialog.DShow((Activity) context);
                        ArrayList<Integer> scenicList = new ArrayList<Integer>();
                        scenicList.add(Integer.valueOf(itemBean.getId()));
                        DownloadService.deleteScenic((Activity) context, scenicList);
                        deleteJson();
                        LoadingDialog.DDismiss();
                        ScenicDetailActivity.open((Activity)context, Integer.parseInt(itemBean.getId()), 0, false);
                    }
                }
                umengGuideClick();
                break;

            case R.id.layout_main:
                PayManager.tmpScenicId = 0;
                // The placeholder id "-2" and spot-detail mode both leave a tap on the card body
                // without action.
                if (itemBean.getId().equals("-2")) {
                }else {
                    if (!fromSpotDetail) {
                        // Official items choose between the museum and scenic screens by the
                        // museum flag; non-official items use the same map-type rule as the list
                        // button.
                        if (itemBean.getIs_official() == 1) {
                            String is_museum_online1 = itemBean.getIs_museum_online();
                            if (is_museum_online1 != null && is_museum_online1.equals("1")) {
                                MuseumDetailActivity.open((Activity) context, itemBean.getId(), false);
                            } else {
                                ScenicDetailActivity.open((Activity) context, Integer.parseInt(itemBean.getId()), 0, false);
                            }
                        } else {
                            if (itemBean.getMap_type() == 1 || itemBean.getMap_type() == 2) {
                                ScenicDetailActivity.open((Activity) context, Integer.parseInt(itemBean.getId()), 0, false);
                            } else {
                                SpotDetailActivity.open((Activity) context, itemBean.getId(), false);
                            }
                        }
                    }
                }
                break;
            case R.id.tv_ai_guide:
                // The event carries no item data; whoever handles it must know the context.
                AIBtnClickEvent event = new AIBtnClickEvent();
                EventBus.getDefault().post(event);
                break;

                default:
                    break;
        }
    }
    /**
     * 删除本地景区目录、json文件及详情缓存
     */
    public void deleteJson() {
        String filepath = null;
        // Without external storage the user sees a toast and nothing is deleted, including the
        // cache entry.
        if (context.getExternalFilesDir("scenics") != null) {
            filepath = context.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            ToastUtil.showLongToast((Activity) context, R.string.can_not_get_starage_state);
            return;
        }
        // For id "12" this deletes "<scenics dir>/scenic/12", then "<scenics
        // dir>/scenic/12/12.json".
        FileUtil.deleteFile(filepath + "/scenic" + "/" + itemBean.getId());
        FileUtil.deleteFile(context.getExternalFilesDir("scenics").getAbsolutePath() + "/scenic" + "/" + itemBean.getId() + "/" + itemBean.getId() + ".json");
        // Only the cache entry stored under this exact key, the detail URL plus id plus
        // "?marker=1", is removed.
        ACache.get().remove(APIURL.URL_SCENIC_DETAILL() + itemBean.getId() + "?marker=" + "1");
    }

    public LinearLayout getLl_trial() {
        return ll_trial;
    }

    /**
     * Replacing this field does not move any view in the inflated layout; later setData calls fill
     * whatever layout the field holds.
     */
    public void setLl_trial(LinearLayout ll_trial) {
        this.ll_trial = ll_trial;
    }

    public TextView getTv_list_guide() {
        return tv_list_guide;
    }

    public void setTv_list_guide(TextView tv_list_guide) {
        this.tv_list_guide = tv_list_guide;
    }

    public TextView getTv_map_guide() {
        return tv_map_guide;
    }

    public void setTv_map_guide(TextView tv_map_guide) {
        this.tv_map_guide = tv_map_guide;
    }

    public LinearLayout getLl_guider_info() {
        return ll_guider_info;
    }

    public void setLl_guider_info(LinearLayout ll_guider_info) {
        this.ll_guider_info = ll_guider_info;
    }

    /**
     * Must be called before setData, because setData reads the flag while binding.
     */
    public void setFromSpotDetail(boolean fromSpotDetail) {
        this.fromSpotDetail = fromSpotDetail;
    }

    /**
     * 解锁按钮
     */
    private void umengUnlock() {
        // Sends the item name with the unlock event; any exception is caught so analytics cannot
        // break the click.
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("name", itemBean.getName());
            MobclickAgent.onEvent(context, "scenicHome_unlockClick", data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 开始导览
     */
    private void umengGuideClick() {
        // Sends the item name with the guide-click event, swallowing exceptions in the same way.
        try {
            HashMap<String, String> data = new HashMap<>();
            data.put("name", itemBean.getName());
            MobclickAgent.onEvent(context, "scenicHome_guideClick", data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
