/*
 * Shares bitmaps across loader instances through the static bitmaps map, keyed by image URI and
 * wrapped in PointBitmap use counts. displayImage either reuses a cached bitmap and raises its
 * count, or loads it with Universal Image Loader and caches it with a count of one; every
 * requested URI is also noted in this instance's urls so clearBitmaps can give those uses back.
 */
package com.zennovex.peng.component.utils.ImageLoader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMImageLoader {
	public static Map<String ,PointBitmap> bitmaps=new HashMap<>();
	private List<String> urls=new ArrayList<>();
	private ImageLoader imageLoader;
	public SMImageLoader(){
		imageLoader=ImageLoader.getInstance();
	}
	public void displayImage(final String fireName, ImageSize imageSize, DisplayImageOptions options, final ImageView imageView){
		if(bitmaps.containsKey(fireName)){
			PointBitmap pointBitmap=bitmaps.get(fireName);
			urls.add(fireName);
			pointBitmap.addCount();
			imageView.setImageBitmap(pointBitmap.getBitmap());
		}else{
			urls.add(fireName);
			// Failed or cancelled loads set no image and add no cache entry, so the next request
			// for that URI loads again.
			imageLoader.loadImage(fireName, imageSize, options, new ImageLoadingListener() {
				@Override
				public void onLoadingStarted(String s, View view) {

				}

				@Override
				public void onLoadingFailed(String s, View view, FailReason failReason) {

				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					XLog.i("ycc","testIL###"+imageUri);
					imageView.setImageBitmap(loadedImage);
					PointBitmap pointBitmap=new PointBitmap();
					pointBitmap.addCount();
					pointBitmap.setBitmap(loadedImage);
					bitmaps.put(imageUri,pointBitmap);
				}

				@Override
				public void onLoadingCancelled(String s, View view) {

				}
			});
		}
	}
	/**
	 * Each noted URI lowers its entry once, so a URI shown twice by this instance is released
	 * twice. For example, instance A loads u (count 1) and B reuses it (count 2); A's clear leaves
	 * 1, and B's clear reaches 0, recycling the bitmap and removing the entry.
	 */
	public void clearBitmaps(){
		for(String temps:urls){
			XLog.i("ycc","123456 --");
			if(bitmaps.containsKey(temps)){
				XLog.i("ycc","123aaaaaa");
				bitmaps.get(temps).delCount();
				if(bitmaps.get(temps).getCount()==0){
					bitmaps.remove(temps);
				}
			}
		}
	}
}
