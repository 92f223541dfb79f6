/*
 * Decides whether a scenic area is unlocked and reports the answer with a price string through
 * IUnLock. A local file check comes first and answers at once; otherwise PayManager is asked for
 * the payment status and the answer arrives asynchronously. setIUnLock must be called before
 * isUnLock, because both paths call the listener directly.
 */
package com.zennovex.peng.presenter.scenic;

import android.app.Activity;

import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.ToastUtil;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.data.FileUtil;
import com.zennovex.peng.model.bean.response.CheckIsPayResponse;
import com.zennovex.peng.presenter.user.PayManager;

import java.io.File;

public class ScenicManager {
    private Activity activity;
    private String offlineDir;
    private PayManager payManager;
    private ScenicDetailManager scenicDetailManager;
    public ScenicManager(Activity activity){
        this.activity=activity;
        // getExternalFilesDir returns null when external storage is unavailable; the user is then
        // warned and offlineDir stays null.
        File file = activity.getExternalFilesDir("scenics");
        if (file != null) {
            offlineDir = activity.getExternalFilesDir("scenics").getAbsolutePath();
        } else {
            ToastUtil.showLongToast(activity, R.string.can_not_get_starage_state);
        }
        scenicDetailManager = new ScenicDetailManager(activity);
        payManager = new PayManager(activity);
    }

    private  Boolean isUnLock = false;
    public void setIUnLock(IUnLock iUnLock){
        this.iUnLock=iUnLock;
    }
    private  IUnLock iUnLock;
    public interface IUnLock{
        public void onSuccess(boolean unlock,String price);
    }

    //判断景区是否解锁
    public void isUnLock(int parentId){
        // When FileUtil.checkFile accepts parentId, the area counts as unlocked straight away,
        // with price "0" and no network call.
        if(FileUtil.checkFile(parentId)){
            XLog.i("ycc","gagagappq==111");
            iUnLock.onSuccess(true,"0");
        }else {
            //查询支付状态
            payManager.setCheckPayListener(new PayManager.CheckPayListener() {
                @Override
                public void onSuccess(CheckIsPayResponse checkIsPayResponse) {
                    CheckIsPayResponse.Result result = checkIsPayResponse.getResult();
                    if(result!=null){
                        // A pay_status of 1 or a price of exactly "0" counts as unlocked; any
                        // other value reports locked with the server's price.
                        if(result.getPay_status()==1||result.getPrice().equals("0")){
                            XLog.i("ycc","gagagappq==222");
                            iUnLock.onSuccess(true,result.getPrice());
                        }else {
                            XLog.i("ycc","gagagappq==333");
                            iUnLock.onSuccess(false,result.getPrice());
                        }
                    }else {
                        XLog.i("ycc","gagagappq==444");
                        // A response without a result is reported as locked, with a fixed price
                        // string in place of a server value.
                        iUnLock.onSuccess(false,"999999");
                    }
                }
            });
            payManager.checkIsPay(parentId+"");
        }
    }
}
