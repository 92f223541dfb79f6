/*
 * Lists scenic items as ScenicItemLinearLayout rows and adjusts each row through flags set on the
 * adapter. The adapter can highlight one row with its go-to marker, hide the status layout, switch
 * rows to museum mode and show the museum header on a single row. The setters only store values,
 * so a caller must refresh the list for a changed flag to reach rows already on screen. getView
 * tags each row with the scenic's id.
 */
package com.jalvino.thailandtong.view.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jalvino.thailandtong.model.bean.ActivateScenicBean;
import com.jalvino.thailandtong.view.widget.layout.ScenicItemLinearLayout;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.List;

public class RecommendBaseAdapter extends BaseAdapter {

    private Activity activity;
    private boolean isRecommend = false;
    /**
     * -1 means no row shows the go-to marker; any other value selects the one row that does.
     */
    private int lastIndex = -1;
    private List<ActivateScenicBean> scenics = new ArrayList<>();
    /**
     * -1 means no row shows the museum header; otherwise only the row at this position keeps it.
     */
    int position_museum_local=-1;
    public RecommendBaseAdapter(Activity activity, List<ActivateScenicBean> scenics) {
        this.activity = activity;
        this.scenics = scenics;
    }

   public RecommendBaseAdapter(Activity activity, List<ActivateScenicBean> scenics,boolean hideCart) {
        this.activity = activity;
        this.scenics = scenics;
       this.hideCart =  hideCart;
    }
    boolean hideCart;

    public int getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    @Override
    public int getCount() {
        return scenics.size();
    }

    @Override
    public Object getItem(int position) {
        return scenics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return scenics.get(position).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // isRecommend is never changed here, so every row is created with false.
            convertView = new ScenicItemLinearLayout(activity, isRecommend);
        }
        ScenicItemLinearLayout layout = (ScenicItemLinearLayout) convertView;
        // Hidden first, then shown only at lastIndex, so a recycled row never keeps the marker of
        // its old position.
        layout.hideWheretogo();
        if (lastIndex != -1 && position == lastIndex)
            layout.showWheretogo();
        else
            layout.hideWheretogo();
        // These flags only hide or set values and never undo them, which holds because the flags
        // are the same for every row of one adapter.
        if(hideCart){
            layout.getLayout_status().setVisibility(View.GONE);
        }
        if(fromMuseum){
            layout.setFromMuseum(fromMuseum);
            layout.hidePlayBtn();
        }
        layout.setParent_page(parent_page);
        // Example: a scenic with id 12 tags its row "iitem_recommend_12".
        convertView.setTag("iitem_recommend_" + scenics.get(position).getId());
        layout.setData(scenics.get(position));
       // Example: with position_museum_local set to 3, only row 3 skips the header hiding; with
       // -1, every row hides it.
       if(position_museum_local!=-1){
            if (position_museum_local!=position){
                layout.hideMuseumRecommedHeader();
            }
        }else {
           layout.hideMuseumRecommedHeader();
        }
        return convertView;
    }
   boolean fromMuseum;
    public void setFromMuseum(boolean fromotown) {
        this.fromMuseum = fromotown;

    }

    public void setPosition_museum_local(int position_museum_local) {
        this.position_museum_local = position_museum_local;
        XLog.e("position_museum_local===",position_museum_local+"");
    }
    int parent_page = 0;

    public void setParent_page(int parent_page) {
        this.parent_page = parent_page;
    }
}
