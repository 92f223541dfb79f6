/*
 * Ties one ImageView to the favorite state of a single item. The constructor creates a
 * CollectManager and registers add, cancel and check listeners. Each listener updates the shared
 * isCollected flag, swaps the icon, and shows a toast when appropriate. The constructor then
 * starts a check request. collect() reads isCollected to decide whether to cancel or add. Until
 * the check returns, the flag stays false, so an early collect() sends an add request.
 */
package com.bratetra.basecomponet.collect;

import android.app.Activity;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.response.CheckFavorResponse;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.bratetra.basecomponet.umeng.BaseResponseBean;

/**
 * 收藏视图类
 *
 */
public class CollectView {
    /**
     * Owned by this view. Its listeners are set in the constructor before any request starts.
     */
    private CollectManager collectManager;
    private Activity activity;
    private int id;
    /**
     * ty is the type code passed as type to every CollectManager call.
     */
    private int ty;
    /**
     * Changed only inside the listener callbacks; collect() uses it to choose between add and
     * cancel.
     */
    private boolean isCollected = false;

    /**
     * The listeners are registered before checkCollect is called at the end, because
     * CollectManager's callbacks use them without null checks.
     */
    public CollectView(Activity activity, final int id, final int ty, final ImageView collectIv) {
        this.id = id;
        this.ty = ty;

        this.activity = activity;

        collectManager = new CollectManager(activity);
        collectManager.setAddListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean responseBean) {
                ToastUtil.showLongToast(CollectView.this.activity, R.string.collect_success);

                collectIv.setImageResource(R.mipmap.icon_favered);

                // After a successful add, the next collect() call will cancel.
                isCollected = true;
                XLog.i("gaowl0", "Gwoxlxlxs==00="+isCollected);
            }

            @Override
            public void onError(String s) {
                // On failure, isCollected and the icon stay as they were.
                ToastUtil.showLongToast(CollectView.this.activity, R.string.collect_failed);
            }

            @Override
            public void onCancel(String s) {

            }
        });

        collectManager.setCancelListener(new BaseListener<BaseResponseBean, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponseBean baseResponseBean) {
                ToastUtil.showLongToast(CollectView.this.activity, R.string.cancel_collect_success);

                collectIv.setImageResource(R.mipmap.icon_faver);
                // After a successful cancel, the next collect() call will add again.
                isCollected = false;
                XLog.i("gaowl0", "Gwoxlxlxs==111="+isCollected);
            }

            @Override
            public void onError(String s) {
                ToastUtil.showLongToast(CollectView.this.activity, R.string.cancel_collect_failed);
            }

            @Override
            public void onCancel(String s) {

            }
        });

        //检查收藏状态，并设置收藏按钮中的图片
        collectManager.setCheckListener(new BaseListener<CheckFavorResponse, String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(CheckFavorResponse checkFavorResponse) {
                // A null response or a null result counts as not favorited and shows a load-failed
                // toast.
                if (checkFavorResponse != null && checkFavorResponse.getResult() != null) {
                    XLog.i("ycc", "gowlalsy=="+new Gson().toJson(checkFavorResponse.getResult()));
                    isCollected = checkFavorResponse.getResult().is_fav();
                } else {
                    ToastUtil.showLongToast(CollectView.this.activity, R.string.load_collect_data_failed);
                    isCollected = false;
                    XLog.i("gaowl0", "Gwoxlxlxs==22="+isCollected);
                }

                // The icon always follows the final value of isCollected: icon_faver when false,
                // icon_favered when true.
                if (!isCollected) {
                    collectIv.setImageResource(R.mipmap.icon_faver);
                } else {
                    collectIv.setImageResource(R.mipmap.icon_favered);
                }
            }

            @Override
            public void onError(String s) {
                // An error leaves isCollected unchanged and redraws the icon from its current
                // value, which is false unless an add has already succeeded.
                ToastUtil.showLongToast(CollectView.this.activity, R.string.load_collect_data_failed);
                XLog.i("gaowl0", "Gwoxlxlxs==33="+isCollected);
                if (!isCollected) {
                    collectIv.setImageResource(R.mipmap.icon_faver);
                } else {
                    collectIv.setImageResource(R.mipmap.icon_favered);
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });

        // The check, add and cancel all use ty as type.
        collectManager.checkCollect(id, ty);
    }

    /**
     * Toggles the state. For example, if isCollected is true, this calls cancelCollect(id, ty),
     * and the cancel listener sets the flag to false once the request succeeds.
     */
    public void collect(){
        XLog.i("gaowl0", "Gwoxlxlxs==" + isCollected);
        if (isCollected){
            collectManager.cancelCollect(id, ty);
        }else {
            collectManager.addCollect(id, ty);
        }
    }
}
