/*
 * Renders one category block on the FM main screen: a title, a grid of audio items, an icon chosen
 * by the block's position, and a "more" control. setData stores the bean that the "more" click
 * reads later. That click posts a TagEvent of type 3 with the category id on the default EventBus.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.common.view.widget.NoScrollGridView;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmMainResponse;
import com.bratetra.fmmodule.model.TagEvent;
import com.bratetra.fmmodule.view.adapter.FmAudioGridAdapter;

import de.greenrobot.event.EventBus;

public class FmCateItem extends LinearLayout {
    private Activity activity;
    private TextView tv_title;
    NoScrollGridView gv_fm_cate;
    ImageView iv_cate;
    LinearLayout cate_more;
    /**
     * Null until setData runs. setData can also set it back to null.
     */
    FmMainResponse.ResultListData bean;

    public FmCateItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_fm_cate_block, this, true);
        tv_title = (TextView) findViewById(R.id.tv_title);
        gv_fm_cate = (NoScrollGridView) findViewById(R.id.gv_fm_cate);
        iv_cate = (ImageView) findViewById(R.id.iv_cate);
        cate_more = (LinearLayout) findViewById(R.id.cate_more);
        cate_more.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                TagEvent event = new TagEvent();
                event.setType(3);
                // The category id is parsed as an int. If bean is null or its id is not numeric,
                // the click is ignored.
                if (bean == null) {
                    return;
                }
                try {
                    event.setId(Integer.parseInt(bean.getId()));
                } catch (NumberFormatException e) {
                    return;
                }
                EventBus.getDefault().post(event);
            }
        });
    }

    /**
     * A null or empty item list leaves the grid's current adapter in place. The title is set only
     * when the bean is non-null.
     */
    public void setData(FmMainResponse.ResultListData bean, int position) {
        this.bean = bean;
        if (bean != null) {
            tv_title.setText(bean.getTitle());
            if (bean.getItems() != null && bean.getItems().size() > 0) {
                FmAudioGridAdapter adapter = new FmAudioGridAdapter(activity, bean.getItems(),
                        FmAudioGridItem.TYPE_MAIN);
                gv_fm_cate.setAdapter(adapter);
            }
        }
        // Positions 0 to 4 each choose a fixed icon; any other position leaves the icon as it was.
        switch (position) {
            case 0:
                iv_cate.setImageResource(R.mipmap.icon_youwangonglue);
                break;
            case 1:
                iv_cate.setImageResource(R.mipmap.icon_lishirenwen);
                break;
            case 2:
                iv_cate.setImageResource(R.mipmap.icon_meishi);
                break;
            case 3:
                iv_cate.setImageResource(R.mipmap.icon_shenghuoyule);
                break;
            case 4:
                iv_cate.setImageResource(R.mipmap.icon_fm_library);
                break;
        }
    }
}
