/*
 * Shows every picture of a scenic spot in a grid; tapping a cell opens PhotoDetailActivity with
 * the whole list and the tapped index. The pictures arrive as a serialized list under the intent
 * extra "scenicPics". The inner adapter reads the activity's pics and imageLoader fields directly,
 * so onCreate must set both before initView attaches the adapter. Each grid cell keeps its
 * ImageView in a MyHolder tag so recycled cells skip the findViewById lookup.
 */
package com.zennovex.peng.view.activity.scenic.scenicdetails;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;
import com.zennovex.peng.component.utils.ImageLoader.core.MainImageLoader;
import com.zennovex.peng.view.activity.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 景点图片网格界面
 **/
public class ScenicPhotoActivity extends BaseActivity {
    private List<PicBean> pics;//景点的全部图片
    private Activity activity;//本activity
    private ImageView mBackIv;
    private TextView mTitle;
    private GridView ScenicPhotosGv;
    private GvAdapter mGvAdapter;
    private MainImageLoader imageLoader;//加载图片

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_scenic_photos);
        // Unchecked cast; if the extra is absent pics stays null, getCount reports 0 and the grid
        // is simply empty.
        pics = (List<PicBean>) getIntent().getSerializableExtra("scenicPics");
        // Created before initView because getView uses it for every visible cell.
        imageLoader = new MainImageLoader(this, getClass().getName());
        initView();
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mBackIv = (ImageView) findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitle.setText(R.string.photos);
        ScenicPhotosGv = (GridView) findViewById(R.id.gv_scenic_photos);
        mGvAdapter = new GvAdapter();
        ScenicPhotosGv.setAdapter(mGvAdapter);
        ScenicPhotosGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(
                        activity, PhotoDetailActivity.class);
                // The whole list is sent, and the cast is needed because pics is declared as List,
                // not Serializable; the grid position goes alongside so it can be matched to an
                // index in that list.
                intent.putExtra("photos", (Serializable) pics);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Caches a cell's ImageView; stored as the cell view's tag in getView.
     */
    class MyHolder {
        private ImageView imageView;
    }

    class GvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics == null ? 0 : pics.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position, not the PicBean; the click listener indexes pics itself
            // instead of calling getItem.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            MyHolder holder;
            // A null view means a new cell; otherwise the recycled cell already carries its holder
            // in the tag.
            if (view == null) {
                holder = new MyHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.item_gridview, null);
                holder.imageView = (ImageView) view.findViewById(R.id.iv_photo);
                view.setTag(holder);
            } else {
                holder = (MyHolder) view.getTag();
            }
            // Runs on every bind, including recycled cells, so a reused ImageView is always given
            // the URL for its current position.
            imageLoader.displayImage(pics.get(i).getPic_url(), holder.imageView);
            return view;
        }
    }
}
