/*
 * A list row view that inflates the exhibit layout into itself and fills it from a recognition
 * result. The constructor inflates the layout and looks up the child views once. setData later
 * writes the bean's name, scenic name and preview image into those views, and keeps the bean and
 * its position.
 */
package com.bratetra.basecomponet.common.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.R;
import com.bratetra.basecomponet.common.bean.response.RecognizeResultBean;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;

public class ExhibitListItem extends LinearLayout {
    private Activity activity;
    ImageView iv_exhibit;
    TextView name_museum,name_exhibit;
    public ExhibitListItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }
    int position;
    RecognizeResultBean bean;
    LinearLayout main_layout;
    private void initView() {
        // Passing attachToRoot as true adds the inflated children directly to this LinearLayout,
        // so the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.list_item_exhibit, this,true);
        iv_exhibit= (ImageView) findViewById(R.id.iv_exhibit);
        name_museum= (TextView) findViewById(R.id.name_museum);
        name_exhibit= (TextView) findViewById(R.id.name_exhibit);
        main_layout= (LinearLayout) findViewById(R.id.main_layout);
    }

    public void setData(RecognizeResultBean bean){
        this.bean=bean;
        // A null bean is still stored, but the views keep showing whatever they held before.
        if(bean!=null){
            this.position = bean.getPosition();
            name_exhibit.setText(bean.getName());
            name_museum.setText(bean.getScenic_name());
            ImageLoader.getInstance().displayImage(bean.getPreview_url(),iv_exhibit,DisplayImageOption.getCircleImageOptions());
        }

    }
}
