/*
 * Shows one scenic spot as a list card inflated from item_recommend. initView wires the click
 * handlers once, and each setData call fills the name, area, price, tags, spot count and listen
 * count for whatever bean is bound. Clicking the image opens the museum or intro page, moves the
 * bean to the front of a shared recent-click list and sends an analytics event. The play button
 * turns the bean's audio into an ExplainAudioBean for AudioPlayManager. The cart icon adds the
 * spot to the cart, or sends the user to login. The handlers read the bean from view tags or the
 * briefScenicBean field, so setData must run before a click does anything.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.AddCartResponse;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.BroadCastPointBean;
import com.jalvino.thailandtong.model.bean.response.CateBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.presenter.user.CartListener;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.discover.WherePlayActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.audioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.broccoli.Broccoli;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.PlaceholderHelper;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.umeng.analytics.MobclickAgent;
import com.zennovex.peng.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScenicItemLinearLayout extends LinearLayout implements View.OnClickListener{


    private ImageView ivScenicPic;
    private TextView tvScenicName;
    private TextView tv_scenic_address;
    private LinearLayout tagLl;
    private TextView tv_play_num;
    private TextView tv_scenic_mark;
    /**
     * setData sets this GONE on every bind, including the free-price case. A caller that wants it
     * shown has to change it through this public field after setData.
     */
    public ImageView addCartIv;

    /**
     * Holds the last bean passed to setData. The add-to-cart handler reads its id when clicked.
     */
    private ActivateScenicBean briefScenicBean;
    private Activity activity = null;
    private LinearLayout ll_scenic_youwant_togo;
    /**
     * Reused across binds: setData clears it before copying the bean's categories in, so tags from
     * an earlier bean are not carried over.
     */
    private List<CateBean> cates = new ArrayList<>();
    private AudioPlayButton audioPlayButton;
    MyDataManager myDataManager;
    RelativeLayout layout_status;
    LinearLayout pay_num_layout;
    LinearLayout linear1;
    private CartManager cartManager;
    /**
     * Drives the skeleton placeholders over the image and name. setData shows them for the
     * placeholder id -2 and clears them for real items.
     */
    private Broccoli mBroccoli;
    LinearLayout recommend_header_view;
    int parent_page = 0;
    private TextView tv_listen_count;

    /**
     * Each constructor casts or takes the context as an Activity, because toasts, image loading
     * and startActivity all go through that field. Inflating this view with any other Context
     * throws ClassCastException.
     */
    public ScenicItemLinearLayout(Context context) {
        super(context);
        activity = (Activity)context;
        myDataManager = new MyDataManager(activity);
        initView();
    }

    public ScenicItemLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (Activity)context;
        myDataManager = new MyDataManager(activity);
        initView();
    }

    public ScenicItemLinearLayout(Activity context, boolean isFree) {
        super(context);
        activity = context;
        myDataManager = new MyDataManager(activity);
        initView();
    }

    public void showWheretogo(){
        ll_scenic_youwant_togo.setVisibility(View.VISIBLE);
    }

    public void hideWheretogo(){
        ll_scenic_youwant_togo.setVisibility(View.GONE);

    }

    private void initView() {
        // The callback only reacts when the response carries a non-null result: it shows the
        // success toast and asks EventManager to refresh the count shown elsewhere.
        cartManager = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse result) {
                if(result.getResult() != null){
                    ToastUtil.showLongToast(activity, R.string.add_cart_success);
                    EventManager.updateMineNum();
                }
            }
        });
        LayoutInflater inflater = LayoutInflater.from(activity);
        // attachToRoot is true, so the layout's children become children of this LinearLayout.
        // That is why later lookups can use either contentView or this.
        View contentView = inflater.inflate(R.layout.item_recommend, this, true);
        this.setBackgroundResource(R.color.white);
        linear1 = contentView.findViewById(R.id.linear1);
        tv_listen_count = contentView.findViewById(R.id.tv_listen_count);
        recommend_header_view = contentView.findViewById(R.id.recommend_header_view);
        LinearLayout llwrap = contentView.findViewById(R.id.llwrap);

        audioPlayButton = contentView.findViewById(R.id.player_item);
        audioPlayButton.initPlaying(AudioPlayButton.TYPE_LIST_BTN,"");
        audioPlayButton.setOnClickListener(this);
        ivScenicPic = contentView.findViewById(R.id.iv_scenic);
        tvScenicName = contentView.findViewById(R.id.tv_scenic_name);
        tv_scenic_address = contentView.findViewById(R.id.tv_scenic_address);
        tagLl = contentView.findViewById(R.id.ll_tag);
        tv_scenic_mark = contentView.findViewById(R.id.tv_scenic_mark);
        tv_play_num = contentView.findViewById(R.id.tv_play_num);
        addCartIv = contentView.findViewById(R.id.iv_add_cart);
        ll_scenic_youwant_togo = contentView.findViewById(R.id.ll_scenic_youwant_togo);
        ll_scenic_youwant_togo.setOnClickListener(this);
        TextView tv_status = contentView.findViewById(R.id.tv_status);
        // This handler reads the bean back from the image's tag, which setData sets. It stays in
        // effect only while no UserOperationListener is registered, because setData replaces it
        // otherwise.
        ivScenicPic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ActivateScenicBean scenicSimpleInfo = (ActivateScenicBean) v
                        .getTag();
                // The tag is null until the first setData, so a click before binding is ignored.
                if (scenicSimpleInfo == null) {
                    return;
                }
                // -2 marks a placeholder item
                if (scenicSimpleInfo.getId() == -2) {
                    return;
                }

                // An is_museum_online value of "1" opens MuseumActivity. Any other value,
                // including null, opens ScenicIntroActivity. In both cases the numeric id is
                // passed as a string.
                if (scenicSimpleInfo.getIs_museum_online() != null && scenicSimpleInfo.getIs_museum_online().equals("1")) {
                    MuseumActivity.open(activity, scenicSimpleInfo.getId() + "");
                } else {
                    if(scenicSimpleInfo.getIs_simple_scenic() == 1){
                        ScenicIntroActivity.open(activity, scenicSimpleInfo.getId() + "");
                    }else {
                        ScenicIntroActivity.open(activity, scenicSimpleInfo.getId() + "");
                    }
                }


                // History and analytics run after the page is started. They use the clicked bean,
                // not the briefScenicBean field.
                recordHistory(scenicSimpleInfo);
                umengScenicClick(scenicSimpleInfo.getName()+"");
            }
        });
        addCartIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the user is not logged in, the handler shows a toast and starts
                // LoginActivity, and no cart request is made.
                if(SmuserManager.isLogin()){
                    String accessToken = EncryptionManager.getAccessToken();

                    cartManager.addCart(accessToken,briefScenicBean.getId()+"");
                }else {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });

        // These are looked up through this view rather than contentView; both work because the
        // layout was attached to this.
        pay_num_layout = findViewById(R.id.pay_num_layout);
        layout_status = findViewById(R.id.layout_status);

        mBroccoli = new Broccoli();
        // The image and the name TextView are registered as placeholders here, so that
        // mBroccoli.show() and clearAllPlaceholders() in setData act on them.
        mBroccoli.addPlaceholders(PlaceholderHelper.getParameterAda(ivScenicPic),
                PlaceholderHelper.getPla(tvScenicName,0.4f,1.0f,500));


    }

    /**
     * Binds one spot to the card. The view may be recycled, so every branch has to reset the
     * visibility it touches. Assumes getEn_name is non-null whenever the code reaches it.
     */
    public void setData(ActivateScenicBean briefScenicBean) {


        try {
            // The placeholder id -2 hides the content block linear1 and shows the skeleton. Any
            // real id makes linear1 visible again and removes the skeleton, which matters when a
            // recycled card goes from placeholder to real data.
            if(briefScenicBean.getId() == -2){
                linear1.setVisibility(View.GONE);
                mBroccoli.show();
            }else{
                linear1.setVisibility(View.VISIBLE);
                mBroccoli.clearAllPlaceholders();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.briefScenicBean = briefScenicBean;
        String cover_url = "";
        // The cover image is loaded only when intro_pic_id is non-empty.
        if (briefScenicBean.getIntro_pic_id() != null) {
            cover_url = briefScenicBean.getIntro_pic_id();
        }
        if (cover_url != null && !cover_url.equals("")) {
            MainImageLoader.displayImageViewRound_dp3(activity, cover_url, ivScenicPic, 3);
        }
        String scenicName = briefScenicBean.getName() +" "+ briefScenicBean.getEn_name();
        int lenCha = 0;
        // Shortening only happens when both names are non-null. The test is Chinese length plus
        // half the English length against 18. Example: a 10-character name with a 20-character
        // English name gives 10 + 20/2 = 20 >= 18. The result is the name, a space, the first
        // (18-10)*2 = 16 English characters and "...". If the name alone is 18 characters or more,
        // only the name is shown.
        if (briefScenicBean.getName() != null && briefScenicBean.getEn_name() != null) {
            lenCha = briefScenicBean.getName().length();
            int lenEn = briefScenicBean.getEn_name().length();
            // shorten long names: keep the Chinese name and truncate the English one
            if(lenCha+lenEn/2 >= 18){
                scenicName =  briefScenicBean.getName() ;
                if(lenCha < 18){
                    // No space is inserted when the name already ends with a full-width closing
                    // parenthesis, so the English part follows it directly.
                    if(!briefScenicBean.getName().endsWith("）")) {
                        scenicName += " ";
                    }
                    scenicName +=briefScenicBean.getEn_name().substring(0, (18-lenCha)*2) +"...";
                }
            }
        }
        tvScenicName.setText(scenicName);

        if (briefScenicBean.getAreas() != null && briefScenicBean.getAreas().size() > 1) {
            tv_scenic_address.setText(briefScenicBean.getAreas().get(0).getName() + "·" + briefScenicBean.getAreas().get(1).getName());
        } else if (briefScenicBean.getAreas() != null && briefScenicBean.getAreas().size() == 1) {
            tv_scenic_address.setText(briefScenicBean.getAreas().get(0).getName());
        }


        String scenic_id =   briefScenicBean.getId() + "";
        // pay_num_layout is hidden when FileUtil.checkFile reports the id, or when myDataManager
        // has the id in its paid-scenic cache. Otherwise it is shown, except for the placeholder
        // id -2. The cart icon is hidden in all three branches.
        if (FileUtil.checkFile(briefScenicBean.getId())) {
            addCartIv.setVisibility(View.GONE);
            pay_num_layout.setVisibility(View.GONE);
        } else if (myDataManager.hasPayScenic_cacheData(scenic_id)) {
            addCartIv.setVisibility(View.GONE);
            FileUtil.checkFile(briefScenicBean.getId());
            pay_num_layout.setVisibility(View.GONE);
        } else {
            addCartIv.setVisibility(View.GONE);
            if(briefScenicBean.getId() != -2) {
                pay_num_layout.setVisibility(View.VISIBLE);
            }
        }
        // When a price is present, the label shows it with a per-unit suffix. A price that parses
        // to zero, such as "0" or "0.00", replaces the label with the free text and forces
        // pay_num_layout visible, overriding the branches above. A null price leaves the label as
        // it was.
        String price = briefScenicBean.getPrice();
        if (price != null) {
            float priceF = Float.parseFloat(price);
            tv_play_num.setText("¥ " + price+"/份");
            if (priceF == 0) {
                addCartIv.setVisibility(View.GONE);
                tv_play_num.setText(" 免  费");
                pay_num_layout.setVisibility(View.VISIBLE);
            }
        }
        // Tags are rebuilt from scratch on every bind. A museum flag of "1" adds no guide-mode
        // tag. Otherwise map_type 1 or is_auto_nav 1 adds the auto-guide tag, and anything else
        // adds the manual tag. Category tags and the AI tag are appended after it.
        tagLl.removeAllViews();
        if(briefScenicBean.getIs_museum() != null && briefScenicBean.getIs_museum().equals("1")){

        }else if (briefScenicBean.getMap_type() == 1 || briefScenicBean.getIs_auto_nav() == 1) {
            setTextView("自动导览",tagLl);
        } else {
            setTextView("手动点读",tagLl);
        }
        if (briefScenicBean.getCate() != null && briefScenicBean.getCate().size() > 0) {
            cates.clear();
            cates.addAll(briefScenicBean.getCate());
            XLog.i("ycc", "CCCBBNN==aa00");
            // Null entries in the category list are skipped; each remaining category adds one tag
            // in list order.
            if (cates != null && cates.size() > 0) {
                for (CateBean cate : cates) {
                    if (cate != null) {
                        XLog.i("ycc", "CCCBBNN==" + cate.getName());
                        setTextView(cate.getName(),tagLl);
                    }
                }
            }
        }
        if("1".equals(briefScenicBean.getIs_ai_available())){
            setTextView("AI导览",tagLl );
        }


        // The spot-count label appears only for a non-simple scenic (is_simple_scenic other than
        // 1) with a non-zero count. A zero count or a simple scenic hides it.
        if (briefScenicBean.getSpots_count() != 0) {
            if(briefScenicBean.getIs_simple_scenic() == 1){
                tv_scenic_mark.setVisibility(GONE);
            }else {
                tv_scenic_mark.setVisibility(View.VISIBLE);
                tv_scenic_mark.setText(briefScenicBean.getSpots_count() + "个讲解点");
            }
        }else {
            tv_scenic_mark.setVisibility(GONE);
        }
        // These tags are how the image and play click handlers find the bound bean, so they must
        // be refreshed on every bind.
        ivScenicPic.setTag(briefScenicBean);
        audioPlayButton.setTag(briefScenicBean);
        // Sends a PLAY_PAUSE event to the button on every bind, so a reused card refreshes the
        // button's state for the new item.
        audioPlayButton.update(AudioEvent.PLAY_PAUSE, "", 0, 1);
        // A listener registered before this call replaces the image's click handler with one that
        // only calls onUserClick. That drops the page opening, history and analytics. A listener
        // set after setData takes effect at the next bind.
        if (listener != null) {
            ivScenicPic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    listener.onUserClick();
                }
            });
        }

        try {
            // A listen count of zero hides the label, and any other count shows it as plain
            // digits.
            if(briefScenicBean.getListen_count() != 0 ){
                tv_listen_count.setVisibility(View.VISIBLE);
                tv_listen_count.setText(briefScenicBean.getListen_count()+"");
            }else{
                tv_listen_count.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }


    /**
     * Appends one small single-line tag to viewGroup. The left margin is twice the 3dp padding, so
     * 6dp. The bottom padding is a third of the pixel padding in integer division: with 3dp = 6px,
     * the margin is 12px and the bottom padding is 2px. setTextSize(9) is in sp.
     */
    private void setTextView(String name, ViewGroup viewGroup) {
        int padding = DisplayUtil.dip2px(activity, 3);
        LinearLayout.LayoutParams layoutParams =  new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(padding*2, 0, 0, 0);
        TextView tagTv = new TextView(activity);
        tagTv.setLayoutParams(layoutParams);
        tagTv.setText(name);
        tagTv.setTextSize(9);
        tagTv.setSingleLine(true);
        tagTv.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        tagTv.setBackgroundResource(R.drawable.bg_text_green2);
        tagTv.setPadding(padding, 0,padding, padding/3);
        viewGroup.addView(tagTv);
    }


    @Override
    public void onClick(View v) {
        XLog.i("ycc", "gaopp95pola==AAAGQTTTTTTTTTTTTTTTT");
        // The play button and the "where to go" strip are registered with this listener; the
        // player_item branch uses the bean tag from setData.
        ActivateScenicBean scenicSimpleInfo = (ActivateScenicBean) v.getTag();
        switch (v.getId()) {

            case R.id.player_item:
                XLog.i("ycc", "gaopp95pola==AAAGQ111");
                // Without a network connection only a toast is shown, and the audio is not looked
                // up.
                if (!NetUtils.isConnected()) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                    return;
                } else {
                    XLog.i("ycc", "gaopp95pola==AAAGQ222");
                    // AudioUtil.getAudioBean picks one AudioBean from the bean's list using the
                    // scenic id. If it returns null or an entry without an audio URL, nothing
                    // happens and no toast is shown. The no-audio toast appears only when the list
                    // itself is null or empty.
                    if (scenicSimpleInfo.getAudios() != null && scenicSimpleInfo.getAudios().size() > 0) {
                        AudioBean bean = AudioUtil.getAudioBean(scenicSimpleInfo.getAudios(),scenicSimpleInfo.getId());
                        if (bean != null && !TextUtils.isEmpty(bean.getAudio_url())) {
                            List<AudioBean> audios = new ArrayList<>();
                            audios.add(bean);
                            BroadCastPointBean point = new BroadCastPointBean();
                            point.setScenic_id(scenicSimpleInfo.getId());
                            point.setAudios(audios);
                            // The title is the spot name plus an intro suffix. The scenic id is
                            // passed in all three id positions and is also set as the parent id,
                            // so the played item refers to the spot itself.
                            ExplainAudioBean explainBean = new ExplainAudioBean(scenicSimpleInfo.getName() + "简介", scenicSimpleInfo.getIntro(),
                                    scenicSimpleInfo.getIntro_pic_id(), bean.getAudio_url(), scenicSimpleInfo.getId(), scenicSimpleInfo.getId(), scenicSimpleInfo.getId(), 1);
                            explainBean.setParentId(scenicSimpleInfo.getId());
                            XLog.i("ycc", "gaowoiteimaaaopuu==" + new Gson().toJson(explainBean));
                            // The "toggle" mode is passed through to AudioPlayManager together
                            // with the built bean.
                            AudioPlayManager.playAudio(activity, explainBean,"toggle");
                        }
                    }else {
                        ToastUtil.showLongToast(activity,"无语音文件可播放");
                    }
                }

                break;

            case R.id.ll_scenic_youwant_togo:
                // This branch ignores the tag read above and only starts WherePlayActivity.
                Intent intent = new Intent(activity, WherePlayActivity.class);
                activity.startActivity(intent);
                break;
        }
    }


    /**
     * Moves the scenic spot to the front of the recently clicked list (at most 20 entries).
     *
     * @param scenicSimpleInfo
     */
    public void recordHistory(ActivateScenicBean scenicSimpleInfo) {
        // Both this class and ScenicScrollItem read and write the key "recent_click_scenic". The
        // stored object is cast to a list of ActivateScenicBean, and a missing entry starts an
        // empty list.
        Object object = null;
        object = SharedPreference.getObject(activity, "recent_click_scenic");
        List<ActivateScenicBean> list = (List<ActivateScenicBean>) object;
        if (list == null) {
            list = new ArrayList<>();
        }
        // Only the first entry with the same id is removed, so clicking an item that is already
        // listed moves it to the front instead of duplicating it.
        for (int i = 0; i < list.size(); i++) {
            ActivateScenicBean scenic_item = list.get(i);
            if (scenic_item.getId() == scenicSimpleInfo.getId()) {
                list.remove(i);
                break;
            }
        }
        // The oldest entry is dropped only when the list holds exactly 20. Example: 20 entries
        // without this id lose the last one and end at 20 after the insert. With the id already
        // present, removing it leaves 19 and the insert restores 20.
        if (list.size() == 20) {
            list.remove(list.get(list.size() - 1));
        }
        list.add(0, scenicSimpleInfo);

        try {
            // A failure while saving is printed and otherwise swallowed, so the click still
            // completes.
            SharedPreference.saveObject(activity, list, "recent_click_scenic");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    public RelativeLayout getLayout_status() {
        return layout_status;
    }

    public void setLayout_status(RelativeLayout layout_status) {
        this.layout_status = layout_status;
    }

    public AudioPlayButton getAudioPlayButton() {
        return audioPlayButton;
    }

    public void setAudioPlayButton(AudioPlayButton audioPlayButton) {
        this.audioPlayButton = audioPlayButton;
    }

    /**
     * Read only by setData when it binds a bean. See the note there for how it replaces the image
     * click.
     */
    UserOperationListener listener;

    public interface UserOperationListener {
        public void onUserClick();
    }

    public UserOperationListener getListener() {
        return listener;
    }

    public void setListener(UserOperationListener listener) {
        this.listener = listener;
    }

    public void setFromMuseum(boolean isFromMuseum) {
    }


    public void hidePlayBtn(){
        audioPlayButton.setVisibility(GONE);
    }

    public void hideMuseumRecommedHeader(){
        recommend_header_view.setVisibility(GONE);
    }

    public int getParent_page() {
        return parent_page;
    }

    public void setParent_page(int parent_page) {
        this.parent_page = parent_page;
    }


    /**
     * The event "scenicList_scenicClick" carries the name under the key "name". The caller appends
     * "" to the name, so a null name is sent as the text "null". Exceptions from the analytics
     * call are printed and swallowed.
     */
    private void umengScenicClick(String name) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("name", name);
            MobclickAgent.onEvent(activity, "scenicList_scenicClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
