/*
 * Pairs a bitmap with a use count; delCount recycles the bitmap and clears the reference only when
 * the count drops to exactly zero, so getBitmap then returns null.
 */
package com.zennovex.peng.component.utils.ImageLoader;

import android.graphics.Bitmap;

import com.bratetra.basecomponet.common.utils.data.XLog;

public class PointBitmap {
	int count=0;
	public Bitmap getBitmap() {
		return bitmap;
	}
	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	public int getCount() {
		return count;
	}
	public void addCount() {count++;}
	public void delCount() {
		count--;
		XLog.i("ycc","isDelCount ####"+count);
		if(count==0){
			XLog.i("ycc","isDelCount --222");
			if(bitmap!=null && !bitmap.isRecycled()){
				XLog.i("ycc","isDelCount --333");
				bitmap.recycle();
				bitmap=null;
			}
		}
	}
	Bitmap bitmap=null;
}
