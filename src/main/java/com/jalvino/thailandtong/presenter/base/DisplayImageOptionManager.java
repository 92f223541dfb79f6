/*
 * Lazily builds three shared Universal Image Loader option sets, for square, rectangular and
 * circular images, and hands every caller the same instance of each. Each getter checks and builds
 * under the class lock, so the first call pays the build cost and later calls just return the
 * stored object.
 */
package com.jalvino.thailandtong.presenter.base;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zennovex.peng.R;
import com.bratetra.basecomponet.common.view.base.Displayer;

public class DisplayImageOptionManager {
	/**
	 * Each of these stays null until its getter first runs, and after that the one instance is
	 * reused for the life of the process.
	 */
	private static DisplayImageOptions squareImageOptions;
	private static DisplayImageOptions rectangleImageOptions;
	private static DisplayImageOptions circleImageOptions;
	
	public static DisplayImageOptions getSquareImageOptions(){
		// Holding the class lock across the null check and the build means two threads calling at
		// once cannot both build. All three getters share this one lock.
		synchronized (DisplayImageOptionManager.class) {
			if(squareImageOptions == null){
				squareImageOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .showImageOnLoading(R.mipmap.square_loading)
		        .showImageOnFail(R.mipmap.square_loading_failed)
		        .showImageForEmptyUri(R.mipmap.square_loading_failed)
		        .build();
			}
		}
		return squareImageOptions;
	}

	public static DisplayImageOptions getRectangleImageOptions(){
		synchronized (DisplayImageOptionManager.class) {
			if(rectangleImageOptions == null){
				rectangleImageOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(true)
		        .cacheOnDisk(true)
		        .showImageOnLoading(R.mipmap.rectangle_loading)
		        .showImageOnFail(R.mipmap.rectangle_loading_failed)
		        .showImageForEmptyUri(R.mipmap.rectangle_loading_failed)
		        .build();
			}
		}
		return rectangleImageOptions;
	}
	
	public static DisplayImageOptions getCircleImageOptions(){
		synchronized (DisplayImageOptionManager.class) {
			if(circleImageOptions == null){
				// Unlike the other two sets, nothing is cached in memory, bitmaps decode as
				// RGB_565 (2 bytes per pixel instead of the 4 of ARGB_8888), and no loading
				// placeholder is set, so only the failure and empty-URI cases get a drawable.
				circleImageOptions = new DisplayImageOptions.Builder()
		        .cacheInMemory(false)
	            .bitmapConfig(Bitmap.Config.RGB_565)	
		        .cacheOnDisk(true)
		        .showImageOnFail(R.mipmap.head_fail_circle)
		        .showImageForEmptyUri(R.mipmap.head_fail_circle)
		        .displayer(new Displayer(0))
		        .build();
			}
		}
		return circleImageOptions;
	}
}
