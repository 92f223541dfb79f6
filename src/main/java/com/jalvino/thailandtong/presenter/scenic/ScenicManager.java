/*
 * Decides whether a scenic can be viewed and reports the answer through IUnLock, which must be set
 * before isUnLock_New is called. A local file check comes first, and only if it fails is
 * MyDataManager asked whether the user has paid.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.app.Activity;

import com.jalvino.thailandtong.presenter.user.MyDataManager;
import com.jalvino.thailandtong.presenter.user.PayManager;
import com.bratetra.basecomponet.common.utils.data.FileUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;

public class ScenicManager {

    MyDataManager myDataManager;

    /**
     * Shows a toast if external storage for "scenics" is unavailable. It then creates the
     * MyDataManager that the purchase check uses.
     */
    public ScenicManager(Activity activity){
        if(activity.getExternalFilesDir("scenics") == null){
            ToastUtil.showLongToast(activity, R.string.can_not_get_starage_state);
        }else {
            activity.getExternalFilesDir("scenics").getAbsolutePath();
        }
        new ScenicDetailManager(activity);
        new PayManager(activity);
        myDataManager = new MyDataManager(activity);
    }

    public void isUnLock_New(int scenic_id){

        boolean is = FileUtil.checkFile(scenic_id);
        if(is){
            XLog.i("ycc", "gagagappq==111");
            // A local file counts as unlocked right away, reported with code "0" and without a
            // network call.
            iUnLock.onSuccess(true, "0");
        }else {
            //去判断用户是否已购买
            myDataManager.setHasPayListener(new MyDataManager.HasPayListener() {
                @Override
                public void onSuccess(Boolean hasPay) {
                    iUnLock.onSuccess(hasPay, "777");
                }
            });
            myDataManager.checkHasPayScenic(scenic_id+"");
        }
    }

    private IUnLock iUnLock;

    public void setIUnLock(IUnLock iUnLock) {
        this.iUnLock = iUnLock;
    }

    public interface IUnLock{
        public void onSuccess(boolean isCanView, String code);
    }
}
