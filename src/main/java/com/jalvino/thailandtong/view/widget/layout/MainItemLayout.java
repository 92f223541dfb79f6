/*
 * Home-page section that runs a banner pager and a block of three recommended scenic spots.
 * Touching the banner stops its auto-advance and releasing it schedules the next switch, while
 * settled page scrolls send the pager back to its first real banner. refreshRecomScenics moves
 * three shared indexes over the home response's scenic list. It shows the first spot through a
 * grid adapter and binds the other two to card views through setHotItem. A single onClick routes
 * card, cart, audio, activation, AI, plant and refresh taps, and the card listeners only exist
 * once setHotItem has bound the cards.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalvino.thailandtong.component.utils.data.SPUtil;
import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.model.bean.response.AreaBean;
import com.jalvino.thailandtong.model.bean.response.AudioBean;
import com.jalvino.thailandtong.model.bean.response.HomeResponseBean;
import com.jalvino.thailandtong.model.bean.response.ScenicBean;
import com.jalvino.thailandtong.presenter.audio.AudioPlayManager;
import com.jalvino.thailandtong.presenter.audio.AudioUtil;
import com.jalvino.thailandtong.presenter.scenic.TransformScenicbean;
import com.jalvino.thailandtong.presenter.user.CartManager;
import com.jalvino.thailandtong.view.activity.base.AiActivity;
import com.jalvino.thailandtong.view.activity.base.PlantRecognizeActivity;
import com.jalvino.thailandtong.view.activity.base.ScenicIntroActivity;
import com.jalvino.thailandtong.view.activity.museum.MuseumActivity;
import com.jalvino.thailandtong.view.activity.user.LoginActivity;
import com.jalvino.thailandtong.view.adapter.RecommendBaseAdapter;
import com.jalvino.thailandtong.view.widget.customdialog.DialogInputActivecode;
import com.bratetra.basecomponet.audioPlayer.AudioPlayButton;
import com.bratetra.basecomponet.audioPlayer.ExplainAudioBean;
import com.bratetra.basecomponet.common.presenter.EncryptionManager;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerBean;
import com.bratetra.basecomponet.common.view.widget.bannerview.BannerView;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.basecomponet.download.core.Constants;
import com.bratetra.basecomponet.user.presenter.SmuserManager;
import com.zennovex.peng.R;

import java.util.List;

public class MainItemLayout extends LinearLayout implements ViewPager.OnPageChangeListener, View.OnTouchListener, View.OnClickListener {
    /**
     * Real banner entries; onPageScrolled treats pager positions 1 through banners.size() as the
     * real range.
     */
    private List<BannerBean> banners;

    private Activity activity;
    private BannerView bannerView;
    private NoScrollGridView hotScenicGridView;
    /**
     * Gets message 1001 six seconds after a touch ends; ACTION_DOWN removes every pending message
     * on it.
     */
    private BannerControlHandler mHandler;
    private ImageView mNewScenicIv2, mNewAddCartIv2,
            mNewScenicIv3, mNewAddCartIv3;
    private TextView mNewNameTv2, mNewAddressTv2, mNewEnNameTv2, mNewStatusTv2,
            mNewNameTv3, mNewAddressTv3, mNewEnNameTv3, mNewStatusTv3;
    private AudioPlayButton mNewAudioRl2, mNewAudioRl3;
    private CartManager mCartManager;

    /**
     * refreshRecomScenics first holds only the grid's spot here, then refills it with the whole
     * list so that hotIndex2 and hotIndex3 index it directly.
     */
    private List<ScenicBean> hotScenicList;

    // 取推荐的第一个
    protected RecommendBaseAdapter hotScenicAdapter;

    // 主页推荐景点
    HomeResponseBean cur_homeResponseBean;

    /**
     * banner view消息触发类型
     */
    private class BannerControlHandler extends Handler {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 决定是否切换真正的banner
        if (positionOffset != 0) {
            return;
        }
        // Frames taken mid-scroll have already returned above, and the settled position is checked
        // only when there are several banners. Example with 3 banners: position 4 is past the last
        // real page, so the pager jumps to 1 without animation, while position 0 is left alone.
        if (banners.size() > 1) {
            if (position < 1) {
                return;
            }

            if (position > banners.size()) {
                bannerView.setCurrentItem(1, false);
                XLog.i("onPageSelected position == ", bannerView.getCurrentItem() + "");

                return;
            }
        }

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the event to the pager, so a swipe still pages while the timer is
        // stopped on ACTION_DOWN and scheduled again on ACTION_UP or ACTION_CANCEL.
        switch (event.getAction()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                switchBanner();
                break;
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacksAndMessages(null);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        // 未登录时跳转登录
        if (view.getId() == R.id.main_activate && !SmuserManager.isLogin()) {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_new_scenic2:// 热门景点2
                // A spot whose is_museum_online is "1" opens the museum screen. Any other value,
                // or null, opens the scenic intro, and only that path adds the spot to the recent
                // history.
                if (hotScenicList.get(hotIndex2).getIs_museum_online() != null
                        && hotScenicList.get(hotIndex2).getIs_museum_online().equals("1")) {
                    MuseumActivity.open(activity, hotScenicList.get(hotIndex2).getId() + "");
                } else {
                    ScenicIntroActivity.open(activity, hotScenicList.get(hotIndex2).getId() + "");
                    //添加最近访问的
                    recordHistory(new TransformScenicbean().ScenicToActivate(hotScenicList.get(hotIndex2)));
                }
                break;
            case R.id.iv_new_scenic3:// 热门景点3
                if (hotScenicList.get(hotIndex3).getIs_museum_online() != null
                        && hotScenicList.get(hotIndex3).getIs_museum_online().equals("1")) {
                    MuseumActivity.open(activity, hotScenicList.get(hotIndex3).getId() + "");
                } else {
                    ScenicIntroActivity.open(activity, hotScenicList.get(hotIndex3).getId() + "");
                    //添加最近访问的
                    recordHistory(new TransformScenicbean().ScenicToActivate(hotScenicList.get(hotIndex3)));
                }
                break;
            case R.id.iv_new_add_cart2:
                addNewCart(hotIndex2);
                break;
            case R.id.iv_new_add_cart3:
                addNewCart(hotIndex3);
                break;
            case R.id.player_new_item2:
            case R.id.player_new_item3:
                // The card's spot (the button's tag) plays its intro audio, or pauses it when it
                // plays already, as the scenic rows' play button does.
                ScenicBean scenic = (ScenicBean) view.getTag();
                AudioBean audioBean = AudioUtil.getAudioBean(scenic.getAudios(), scenic.getId());
                // A spot whose audios give no bean or an empty URL does nothing on tap.
                if (audioBean != null && !TextUtils.isEmpty(audioBean.getAudio_url())) {
                    ExplainAudioBean explainBean = new ExplainAudioBean(scenic.getName() + "简介", scenic.getShort_intro(),
                            scenic.getIntro_pic_id(), audioBean.getAudio_url(), scenic.getId(), scenic.getId(), scenic.getId(), 1);
                    explainBean.setParentId(scenic.getId());
                    AudioPlayManager.playAudio(activity, explainBean, "toggle");
                }
                break;
            case R.id.main_activate:// 开启输入激活码的界面
                DialogInputActivecode dialog = new DialogInputActivecode(activity);
                dialog.show();
                break;
            case R.id.main_ai:
                // The AI screen opens only when it is not already being shown, and opening it
                // clears its red dot.
                if(!Constants.isInAIActiivty) {
                    SPUtil.saveAIRedDot(activity, false);
                    AiActivity.open(activity, 0, "",0);
                }
                break;
            case R.id.main_tool://植物识别
                SPUtil.savePlantRedDot(activity,false);
                PlantRecognizeActivity.open(activity,0,"");
                break;
            case R.id.ll_refresh:// 刷新推荐景点
                // Uses the response kept in cur_homeResponseBean; each tap moves every index three
                // places forward before wrapping.
                refreshRecomScenics(cur_homeResponseBean);

                break;
        }

    }

    // 加入购物车
    private void addNewCart(int index) {
        // A guest gets a toast and the login screen, and nothing is added. For a signed-in user,
        // the spot at index in hotScenicList is added by its id with the current access token.
        if (SmuserManager.isLogin()) {
        } else {
            ToastUtil.showLongToast(activity, R.string.please_login_first);
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivity(intent);
            return;
        }
        XLog.i("ycc", "gwoagoiisn==" + new Gson().toJson(hotScenicList.get(index)));
        mCartManager.addCart(EncryptionManager.getAccessToken(), hotScenicList.get(index).getId() + "");
    }

    public interface IRefresh {
    }

    /**
     * 设置item选中的数据
     */
    private void setHotItem(int index, ImageView scenicIv, TextView nameTv, TextView enNameTv, TextView addressTv, ImageView addCartIv, TextView statusTv, AudioPlayButton audioRL) {
        // index must be valid for hotScenicList, which holds the whole recommended list when
        // refreshRecomScenics calls this.
        ScenicBean bean = hotScenicList.get(index);
        String url = "";
        if (bean.getPicUrl() != null)
            url = bean.getPicUrl();
        MainImageLoader.displayImageViewRound_dp3(activity, url, scenicIv, 3);
        scenicIv.setOnClickListener(this);
        nameTv.setText(bean.getName());
        enNameTv.setText(bean.getEn_name());
        List<AreaBean> list = bean.getAreas();
        // A null or empty area list leaves the address text as it was. Two or more areas show the
        // first two joined by "·", for example "A·B".
        if (list != null && list.size() != 0) {
            // With exactly one area only that area's name is shown.
            addressTv.setText(list.size() > 1 ? list.get(0).getName() + "·" + list.get(1).getName() : list.get(0).getName());
        }
        initAudioManager(audioRL, bean);
        // A paid spot hides the cart button and shows a status that reads as bought, or as
        // download complete once FileUtil finds files for its id. An unpaid spot shows only the
        // cart button.
        if (bean.getHas_pay() == 1) {
            addCartIv.setVisibility(View.GONE);
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setText(R.string.buy);
            if (FileUtil.checkFile(bean.getId()))
                statusTv.setText(R.string.download_complete);
        } else {
            addCartIv.setVisibility(View.VISIBLE);
            statusTv.setVisibility(View.GONE);
        }

    }

    /**
     * 初始化音频
     */
    private void initAudioManager(AudioPlayButton audioRL, ScenicBean bean) {
        // Only a spot with audios gets a visible button tagged with its bean, which onClick reads
        // back; otherwise the tag is cleared and the button is hidden.
        audioRL.initPlaying(AudioPlayButton.TYPE_LIST_BTN, "");
        if (bean.getAudios() != null && bean.getAudios().size() > 0) {
            audioRL.setVisibility(View.VISIBLE);
            audioRL.setTag(bean);
            audioRL.setOnClickListener(this);
        } else {
            audioRL.setVisibility(View.GONE);
            audioRL.setTag(null);
        }
    }

    public void setiRefresh(IRefresh iRefresh) {
    }

    protected MainItemLayout() {
        super(null);
    }


    /**
     * 切换banner
     */
    private void switchBanner() {
        //6s后自动切换
        mHandler.sendEmptyMessageDelayed(1001, 6 * 1000);
    }

    /**
     * 刷新推荐景点
     */
    private void refreshRecomScenics(HomeResponseBean bean) {
        // Any exception thrown along the way is caught and ends the refresh at that step.
        try {
            final List<ScenicBean> scenicBeanList = bean.getResult().getScenic().getResult().getItems();
            hotIndex1 = hotIndex1 + 3;
            hotIndex2 = hotIndex2 + 3;
            hotIndex3 = hotIndex3 + 3;
            // 索引超出列表长度时回绕到开头
            if (hotIndex3 == scenicBeanList.size()) {
                hotIndex3 = 0;
            } else
                if (hotIndex3 == scenicBeanList.size() + 1) {
                    hotIndex2 = 0;
                    hotIndex3 = 1;
                } else
                    if (hotIndex3 > scenicBeanList.size() + 1) {
                        hotIndex1 = 0;
                        hotIndex2 = 1;
                        hotIndex3 = 2;
                    } else if (hotIndex3 == 1) {
                        hotIndex2 = 0;
                    } else if (hotIndex3 == 2) {
                        hotIndex2 = 1;
                        hotIndex1 = 0;
                    }

            // A final guard resets to 0,1,2 when any index is still out of range, such as after
            // the list shrank; a list shorter than three wraps them onto its own spots.
            if (hotIndex1 >= scenicBeanList.size() ||
                    hotIndex2 >= scenicBeanList.size() ||
                    hotIndex3 >= scenicBeanList.size()) {
                hotIndex1 = 0;
                hotIndex2 = 1 % scenicBeanList.size();
                hotIndex3 = 2 % scenicBeanList.size();
            }
            // The grid gets a new adapter that holds only the spot at hotIndex1, converted to the
            // activation bean type.
            hotScenicList.clear();
            hotScenicList.add(scenicBeanList.get(hotIndex1));
            List<ActivateScenicBean> list = new TransformScenicbean().ScenicToActivateList(hotScenicList);
            hotScenicAdapter = new RecommendBaseAdapter(activity, list,true);
            hotScenicGridView.setAdapter(hotScenicAdapter);
            hotScenicAdapter.notifyDataSetChanged();


            // The list is refilled with every spot so that the two cards, and their later taps,
            // index it by hotIndex2 and hotIndex3.
            hotScenicList.clear();
            hotScenicList.addAll(scenicBeanList);
            setHotItem(hotIndex2, mNewScenicIv2, mNewNameTv2, mNewEnNameTv2, mNewAddressTv2, mNewAddCartIv2, mNewStatusTv2, mNewAudioRl2);
            setHotItem(hotIndex3, mNewScenicIv3, mNewNameTv3, mNewEnNameTv3, mNewAddressTv3, mNewAddCartIv3, mNewStatusTv3, mNewAudioRl3);

        } catch (Exception e) {

        }
    }

    /**
     * Positions in the recommended list of the grid spot and the two cards. All three start at 0
     * and change only in refreshRecomScenics.
     */
    private int hotIndex1, hotIndex2, hotIndex3;

    public void recordHistory(ActivateScenicBean scenicBean) {
    }
}
