/*
 * Builds one row in a list of scenic areas: a cover picture, a title, areas, price, tags, an
 * add-to-cart icon and an intro audio button. The constructor registers a listener on the hosting
 * BaseActivity's event bus that redraws the audio button on each audio event. initView inflates
 * the layout and wires the click handlers. setData fills every view from an ActivateScenicBean and
 * stores that bean both in a field and as the tag of the picture and the audio button. The click
 * handlers and the event listener read that bean, so setData has to run before any click or event
 * arrives.
 */
package com.zennovex.peng.view.widget.layout;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.AudioPlayer.AudioService;
import com.bratetra.basecomponet.AudioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.AudioPlayer.audio.AudioEvent;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.presenter.EventManager;
import com.bratetra.basecomponet.common.utils.NetUtils;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.component.utils.view.DisplayUtil;
import com.zennovex.peng.model.bean.ActivateScenicBean;
import com.zennovex.peng.model.bean.response.AddCartResponse;
import com.zennovex.peng.model.bean.response.AreaBean;
import com.zennovex.peng.model.bean.response.AudioBean;
import com.zennovex.peng.model.bean.response.BroadCastPointBean;
import com.zennovex.peng.model.bean.response.CateBean;
import com.zennovex.peng.presenter.audio.AudioPlayManager;
import com.zennovex.peng.presenter.audio.AudioUtil;
import com.zennovex.peng.presenter.base.DisplayImageOptionManager;
import com.zennovex.peng.presenter.user.CartListener;
import com.zennovex.peng.presenter.user.CartManager;
import com.zennovex.peng.view.activity.base.BaseActivity;
import com.zennovex.peng.view.activity.discover.WherePlayActivity;
import com.zennovex.peng.view.activity.scenic.scenicdetails.ScenicDetailActivity;
import com.zennovex.peng.view.activity.user.LoginActivity;
import com.zennovex.peng.view.widget.view.AudioPlayButton;

import java.util.ArrayList;
import java.util.List;

/**
 * The row is its own click listener for the audio button and the "where to go" area; the picture
 * and the cart icon have their own anonymous listeners.
 */
public class ScenicItemLinearLayout extends LinearLayout implements View.OnClickListener {
    private List<CateBean> cates = new ArrayList<>();
    private ActivateScenicBean briefScenicBean;
    private ImageView ivScenicPic;
    private TextView tvScenicName;
    private TextView tv_scenic_address;
    private LinearLayout ll_scenic_youwant_togo;
    private LinearLayout tagLl;
    private TextView tv_scenic_mark;
    private TextView tv_play_num;
    private AudioPlayButton audioPlayButton;
    public LinearLayout llwrap;
    public TextView statusTv;
    private boolean isRecommend;
    private Activity activity;
    public ImageView addCartIv;
    private CartManager cartManager;

    public ScenicItemLinearLayout(Activity context, boolean isRecommend) {
        super(context);
        activity = context;
        // The cast requires that the row be created from a BaseActivity, because only that class
        // offers addEventBusListener.
        BaseActivity baseActivity = (BaseActivity) activity;
        baseActivity.addEventBusListener(new BaseActivity.EventBusListener() {
            @Override
            public void onEvent(Object event) {
                AudioEvent e = (AudioEvent) event;
                if (audioPlayButton != null) {
                    // The button shows live progress only when the player's scenic id and its spot
                    // id both equal this row's id. In every other case it is reset to a paused
                    // state.
                    if (AudioService.mMediaPlayer != null && AudioService.mMediaPlayer.getScenic_id() == briefScenicBean.getId() && AudioService.mMediaPlayer.getSpot_id() == briefScenicBean.getId()) {
                        audioPlayButton.update(e.getCode(), AudioService.mMediaPlayer.getImage_url(), AudioService.mMediaPlayer.getCurrentPosition(), AudioService.mMediaPlayer.getDuration());
                    } else {
                        String imageUrl = AudioService.mMediaPlayer != null ? AudioService.mMediaPlayer.getImage_url() : "";
                        // Passes a position of 0 and a duration of 1, which shows no progress
                        // without a zero duration.
                        audioPlayButton.update(AudioEvent.PLAY_PAUSE, imageUrl, 0, 1);
                    }
                }
            }
        });
        this.isRecommend = isRecommend;
        initView();
    }

    //显示您想去哪儿
    public void showWheretogo() {
        ll_scenic_youwant_togo.setVisibility(VISIBLE);
    }

    //隐藏您想去哪儿
    public void hideWheretogo() {
        ll_scenic_youwant_togo.setVisibility(GONE);
    }

    private void initView() {
        // The add-to-cart result only shows a toast and refreshes the mine counter when the
        // response has a result. Other outcomes show nothing here.
        cartManager = new CartManager(activity, new CartListener() {
            @Override
            public void onAddSuccess(AddCartResponse addCartResponse) {
                if (addCartResponse.getResult() != null) {
                    ToastUtil.showLongToast(activity, R.string.add_cart_success);
                    EventManager.updateMineNum();

                }
            }
        });
        LayoutInflater.from(activity).inflate(R.layout.item_recommend, this, true);
        setBackgroundResource(R.color.white);
        llwrap = (LinearLayout) findViewById(R.id.llwrap);
        audioPlayButton = (AudioPlayButton) findViewById(R.id.player_item);
        // Starts the button in a non-playing state with no image until setData and audio events
        // update it.
        audioPlayButton.initPlaying(1, "");
        audioPlayButton.setOnClickListener(this);
        ivScenicPic = (ImageView) findViewById(R.id.iv_scenic);
        tvScenicName = (TextView) findViewById(R.id.tv_scenic_name);
        tv_scenic_address = (TextView) findViewById(R.id.tv_scenic_address);
        tagLl = (LinearLayout) findViewById(R.id.ll_tag);
        tv_scenic_mark = (TextView) findViewById(R.id.tv_scenic_mark);
        tv_play_num = (TextView) findViewById(R.id.tv_play_num);
        addCartIv = (ImageView) findViewById(R.id.iv_add_cart);
        ll_scenic_youwant_togo = (LinearLayout) findViewById(R.id.ll_scenic_youwant_togo);
        ll_scenic_youwant_togo.setOnClickListener(this);
        statusTv = (TextView) findViewById(R.id.tv_status);
        ivScenicPic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the bean from the view's tag, which setData sets, rather than from the
                // field.
                ActivateScenicBean briefScenicBean = (ActivateScenicBean) v.getTag();
                ScenicDetailActivity.open(activity, briefScenicBean.getId(), 0, false);
            }
        });
        addCartIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in gets a toast and the login screen, and no request is
                // sent. A logged-in user's request is sent with the current access token and the
                // scenic id as text.
                if (SmuserManager.isLogin()) {
                    String access = EncryptionManager.getAccessToken();
                    cartManager.addCart(access, briefScenicBean.getId() + "");
                } else {
                    ToastUtil.showLongToast(activity, R.string.please_login_first);
                    Intent intent = new Intent(activity, LoginActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
    }

    public void setData(ActivateScenicBean briefScenicBean) {
        this.briefScenicBean = briefScenicBean;
        ImageLoader.getInstance().displayImage(briefScenicBean.getIntro_pic_id(), ivScenicPic, DisplayImageOptionManager.getRectangleImageOptions());
        String title = briefScenicBean.getName() + " " + briefScenicBean.getEn_name();
        // Counts the English name at half weight against an 18-character budget. With a
        // 10-character name and a 20-character English name, 10 + 10 ≥ 18, so the title becomes
        // the name, a space and the first (18-10)*2 = 16 English characters, followed by "...".
        if (briefScenicBean.getName().length() + briefScenicBean.getEn_name().length() / 2 >= 18) {
            title = briefScenicBean.getName();
            if (briefScenicBean.getName().length() < 18) {
                // No space is inserted when the name already ends with a full-width closing
                // parenthesis.
                title = title + (briefScenicBean.getName().endsWith("）") ? "" : " ") + briefScenicBean.getEn_name().substring(0, (18 - briefScenicBean.getName().length()) * 2) + "...";
            }
        }
        tvScenicName.setText(title);

        // At most the first two areas are shown, joined by "·". With no areas the address text
        // keeps whatever it held before.
        if (briefScenicBean.getAreas() != null && briefScenicBean.getAreas().size() > 0) {
            if (briefScenicBean.getAreas().size() > 1) {
                tv_scenic_address.setText(((AreaBean) briefScenicBean.getAreas().get(0)).getName() + "·" + ((AreaBean) briefScenicBean.getAreas().get(1)).getName());
            } else {
                tv_scenic_address.setText(((AreaBean) briefScenicBean.getAreas().get(0)).getName());
            }
        }
        // A downloaded package takes priority: the cart icon is hidden and the status shows that
        // the download is complete. Paid but not downloaded shows the buy status. Unpaid shows the
        // cart icon.
        if (FileUtil.checkFile(briefScenicBean.getId())) {
            addCartIv.setVisibility(GONE);
            statusTv.setVisibility(VISIBLE);
            statusTv.setText(R.string.download_complete);
        } else {
            if (briefScenicBean.getHas_pay() == 1) {
                addCartIv.setVisibility(GONE);
                statusTv.setVisibility(VISIBLE);
                if (FileUtil.checkFile(briefScenicBean.getId())) {
                    statusTv.setText(R.string.download_complete);
                } else {
                    statusTv.setText(R.string.buy);
                }
            } else {
                addCartIv.setVisibility(VISIBLE);
                statusTv.setVisibility(GONE);
            }
        }

        // The price is shown as given. A parsed price of zero overrides the cart and status choice
        // above: it hides both and shows the free label instead.
        if (briefScenicBean.getPrice() != null) {
            float price = Float.parseFloat(briefScenicBean.getPrice());
            tv_play_num.setText("¥ " + briefScenicBean.getPrice());
            if (price == 0) {
                addCartIv.setVisibility(GONE);
                statusTv.setVisibility(GONE);
                tv_play_num.setText("   免  费");
            }

        }
        // Clears tags left by an earlier setData, so calling it again for a reused row does not
        // pile up tags.
        tagLl.removeAllViews();
        // Every row gets exactly one mode tag first: auto-guide when map_type or is_auto_nav is 1,
        // and manual otherwise. The category tags follow it in list order.
        if (briefScenicBean.getMap_type() == 1 || briefScenicBean.getIs_auto_nav() == 1) {
            setTextView("自动导览", tagLl);
        } else {
            setTextView("手动点读", tagLl);
        }
        //标签
        if (briefScenicBean.getCate() != null && briefScenicBean.getCate().size() > 0) {
            // Copies the categories into the row's own list and skips null entries when it adds
            // the tags.
            cates.clear();
            cates.addAll(briefScenicBean.getCate());
            // 添加绿色标签
            XLog.i("ycc", "CCCBBNN==aa00");
            if (cates != null && cates.size() > 0) {
                for (CateBean bean : cates) {
                    if (bean != null) {

                        XLog.i("ycc", "CCCBBNN==" + bean.getName());
                        setTextView(bean.getName(), tagLl);
                    }

                }
            }

        }
        tv_scenic_mark.setText(briefScenicBean.getSpots_count() + "个讲解点");
        ivScenicPic.setTag(briefScenicBean);
        audioPlayButton.setTag(briefScenicBean);
        // Resets the button to paused for the new data. Live progress only appears after the next
        // audio event.
        audioPlayButton.update(AudioEvent.PLAY_PAUSE, "", 0, 1);
    }


    // 动态生成标签TextView
    private void setTextView(String name, ViewGroup containerLinear) {
        // The tag spacing follows from a 3 dp unit. If dip2px gives 6 px, the left margin is 12
        // px, the side padding is 6 px and the bottom padding is 2 px.
        int pad = DisplayUtil.dip2px(activity, 3);
        // 设置参数
        LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayoutParams.setMargins(pad * 2, 0, 0, 0);

        // 创建要添加的TextView
        TextView textview = new TextView(activity);
        textview.setLayoutParams(lLayoutParams);

        // 设置TextView的文字
        textview.setText(name);

        // Text size 9 is in scaled pixels, the unit TextView.setTextSize uses by default.
        textview.setTextSize(9);
        //设置只显示单行
        textview.setSingleLine(true);
        //设置文本颜色
        textview.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
        textview.setBackgroundResource(R.drawable.bg_text_green2);
        //设置内边距
        textview.setPadding(pad, 0, pad, pad / 3);

        //将生成的TextView添加进来
        containerLinear.addView(textview);
    }

    @Override
    public void onClick(View v) {
        XLog.i("ycc", "gaopp95pola==AAAGQTTTTTTTTTTTTTTTT");
        // For the audio button the tag is the bean that setData stored.
        ActivateScenicBean scenic = (ActivateScenicBean) v.getTag();
        switch (v.getId()) {
            case R.id.player_item://button
                XLog.i("ycc", "gaopp95pola==AAAGQ111");
                // The network check comes first, so with no connection the audio list is not read
                // at all.
                if (!NetUtils.isConnected(activity)) {
                    ToastUtil.showLongToast(activity, R.string.network_unusable);
                } else {
                    XLog.i("ycc", "gaopp95pola==AAAGQ222");
                    if (scenic.getAudios() == null || scenic.getAudios().size() <= 0) {
                        ToastUtil.showLongToast(this.activity, "无语音文件可播放");
                        return;
                    } else {
                        // Only the single AudioBean that AudioUtil returns for this scenic id is
                        // played. A null result or an empty URL makes the click do nothing.
                        AudioBean audioBean = AudioUtil.getAudioBean(scenic.getAudios(), scenic.getId());
                        if (audioBean != null && !TextUtils.isEmpty(audioBean.getAudio_url())) {
                            List<AudioBean> beans = new ArrayList<>();
                            beans.add(audioBean);
                            BroadCastPointBean broadCastPointBean = new BroadCastPointBean();
                            broadCastPointBean.setScenic_id(scenic.getId());
                            broadCastPointBean.setAudios(beans);

                            // The title is the scenic name followed by the intro suffix, and the
                            // scenic id is passed for all three id arguments as well as the parent
                            // id.
                            ExplainAudioBean explainAudioBean = new ExplainAudioBean(scenic.getName() + "简介",
                                    scenic.getIntro(),
                                    scenic.getIntro_pic_id(),
                                    audioBean.getAudio_url(),
                                    scenic.getId(),
                                    scenic.getId(),
                                    scenic.getId(), 1);
                            explainAudioBean.setParentId(scenic.getId());
                            XLog.i("ycc", "gaowoiteimaaaopuu==" + new Gson().toJson(explainAudioBean));
                            // The "toggle" mode passes the decision about starting or stopping
                            // this clip to AudioPlayManager. The button's appearance then follows
                            // the audio events handled in the constructor's listener.
                            AudioPlayManager.playAudio(activity, explainAudioBean, "toggle");

                        }
                    }
                }
                break;
            case R.id.ll_scenic_youwant_togo:
                // Opens WherePlayActivity. It is reachable only when showWheretogo has made this
                // area visible.
                Intent intent = new Intent(activity, WherePlayActivity.class);
                activity.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
