/*
 * Shows the list of PicBean pictures passed in the "scenicPics" intent extra as a grid, and opens
 * PhotoDetailActivity when one is tapped. onCreate reads the list and creates a MainImageLoader,
 * and only then does initView attach the adapter, because getView uses that loader. A tap passes
 * the whole list and the tapped index, so the viewer can start on that picture.
 */
package com.jalvino.thailandtong.view.activity.scenic.scenicdetails;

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

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;
import com.zennovex.peng.R;

import java.io.Serializable;
import java.util.List;

public class ScenicPhotoActivity extends BaseActivity {
    private ImageView mBackIv;
    private TextView mTitle;
    private GridView ScenicPhotosGv;
    private GvAdapter mGvAdapter;
    /**
     * Null if the extra is missing. getCount then returns 0, so getView is never called and the
     * grid stays empty.
     */
    private List<PicBean> pics;
    private MainImageLoader imageLoader;
    private  Activity activity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scenic_photos);

        //获取图片资源
        pics = (List<PicBean>)getIntent().getSerializableExtra("scenicPics");
        // Must be created before initView attaches the adapter, because every cell's image is
        // loaded through it.
        imageLoader = new MainImageLoader(this, getClass().getName());

        initView();

    }

    private void initView() {
        // Assigned before the adapter and click listener that use it are set up.
        activity = this;
        mTitle = (TextView)findViewById(R.id.tv_title);
        mBackIv = (ImageView)findViewById(R.id.iv_exit);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitle.setText(StringUtils.getString(R.string.photos));

        ScenicPhotosGv = (GridView)findViewById(R.id.gv_scenic_photos);
        mGvAdapter = new GvAdapter();

        ScenicPhotosGv.setAdapter(mGvAdapter);

        ScenicPhotosGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(activity,PhotoDetailActivity.class);
                // The list came from getSerializableExtra, so the Serializable cast holds. The
                // whole list is sent, not just the tapped item.
                intent.putExtra("photos",(Serializable) pics);
                // The grid position equals the index in pics, because the adapter maps cells to
                // list entries one to one.
                intent.putExtra("position",position);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    class GvAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return pics==null?0:pics.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the PicBean.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            MyHolder holder;
            // A cell is inflated and its holder created only when there is no recycled view.
            // Otherwise the holder comes from the tag.
            if (null == convertView) {
                holder = new MyHolder();
                convertView = LayoutInflater.from(activity).inflate(R.layout.item_gridview, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_photo);

                convertView.setTag(holder);
            } else {
                holder = (MyHolder)convertView.getTag();
            }

            // The image is set on every bind, so a recycled cell gets the URL of its new position.
            imageLoader.displayImage(pics.get(position).getPic_url(), holder.imageView);
            return convertView;
        }
    }

    /**
     * Caches a cell's ImageView so that reused cells skip the lookup.
     */
    class MyHolder {
        private ImageView imageView;

    }
}
