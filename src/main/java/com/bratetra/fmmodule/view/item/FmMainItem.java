/*
 * Builds the recommend page as a vertical stack. The constructor wires FmManager's home callback
 * and starts the first load, and every callback, from the first load or a refresh, rebuilds the
 * stack from scratch. An empty or failed result still clears the page and still notifies, so
 * anything waiting on a refresh gets its answer.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.widget.LinearLayout;

import com.bratetra.fmmodule.model.FmMainResponse;
import com.bratetra.fmmodule.model.FmRecommDataOkEvent;
import com.bratetra.fmmodule.presenter.FmManager;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * The FM recommend page: one FmCateItem block per recommended category of the FM home data.
 * The data is loaded once on creation and again on refresh; each result redraws the blocks, then
 * tells the refresh listener and posts FmRecommDataOkEvent.
 */
public class FmMainItem extends LinearLayout {
    private Activity activity;
    private FmManager fmManager;
    private IRefresh iRefresh;

    public interface IRefresh {
        void onSuccess();
    }

    public FmMainItem(Activity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        fmManager = new FmManager(activity);
        // The callback is set before refresh is called in the constructor, so the first result has
        // a receiver.
        fmManager.setiFmMain(new FmManager.IFmMain() {
            @Override
            public void onSuccess(FmMainResponse data) {
                setData(data);
            }
        });
        refresh();
    }

    public void setiRefresh(IRefresh iRefresh) {
        this.iRefresh = iRefresh;
    }

    public void refresh() {
        fmManager.getFmMain();
    }

    private void setData(FmMainResponse data) {
        // The old blocks are removed first, so a refresh never stacks new blocks under the old
        // ones.
        removeAllViews();
        if (data != null && data.getResult() != null) {
            List<FmMainResponse.ResultListData> cates = data.getResult().getPromote_by_cate_list();
            for (int i = 0; i < cates.size(); i++) {
                FmCateItem item = new FmCateItem(activity);
                // The index goes along with each block, so every block knows its place in the
                // list.
                item.setData(cates.get(i), i);
                addView(item);
            }
        }
        // While no listener has been set, results only post the event.
        if (iRefresh != null) {
            iRefresh.onSuccess();
        }
        EventBus.getDefault().post(new FmRecommDataOkEvent());
    }
}
