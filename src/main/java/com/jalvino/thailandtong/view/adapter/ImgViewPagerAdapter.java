/*
 * Pages through a destination's images in a ViewPager, each page a center-cropped ImageView loaded
 * through Glide. Tapping a page opens PhotoDetailActivity with the full picture list and the
 * tapped index, so the large view starts at that image.
 */
package com.jalvino.thailandtong.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvino.thailandtong.model.bean.response.DestinationIndexItemBean;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.showBigPhoto.PhotoDetailActivity;
import com.bratetra.basecomponet.showBigPhoto.PicBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//目的地详情
public class ImgViewPagerAdapter extends PagerAdapter {
    private List<DestinationIndexItemBean.Img_list> imgBm;
    private Context mContext;
    /**
     * Built once in the constructor with one PicBean per image URL, in imgBm's order, so a page
     * position indexes the same picture here.
     */
    List<PicBean> pics = new ArrayList<>();

    public ImgViewPagerAdapter(Context context, List<DestinationIndexItemBean.Img_list> imgBm) {
        this.imgBm = imgBm;
        this.mContext = context;
        for (int i = 0; i < imgBm.size(); i++) {
            PicBean picBean = new PicBean();
            picBean.setPic_url(imgBm.get(i).getImg_url());
            pics.add(picBean);
        }
    }


    @Override
    public int getCount() {
        return imgBm.size();
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches only its
        // own view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView imageView = new ImageView(mContext);
        container.addView(imageView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideWrapper.loadImage(mContext, imgBm.get(position).getImg_url(), imageView);
        imageView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, PhotoDetailActivity.class);
            // The list goes into the intent as Serializable, which the ArrayList created above
            // implements.
            intent.putExtra("photos", (Serializable) pics);
            intent.putExtra("position", position);
            mContext.startActivity(intent);
        });
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView added in instantiateItem, so removing it undoes that addView.
        container.removeView((View) object);
    }


}
