/*
 * Tracks counted bitmaps in a static map keyed by URL that every instance shares, while each
 * instance lists its own keys; clearBitmaps releases one use per listed key.
 */
package com.jalvino.thailandtong.component.utils.ImageLoader;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SMImageLoader {
    public static Map<String, PointBitmap> bitmaps = new HashMap<String, PointBitmap>();

    private List<String> urls = new ArrayList<String>();

    public	SMImageLoader() {
        ImageLoader.getInstance();
    }
    public void clearBitmaps(){
        for(String key:urls){
            XLog.i("ycc","123456 --");
            if(bitmaps.containsKey(key)){
                XLog.i("ycc","123aaaaaa");
                bitmaps.get(key).delCount();
                // Re-reads the entry after delCount so that a key whose count reached zero leaves
                // the shared map.
                if(bitmaps.get(key).getCount() == 0){
                    bitmaps.remove(key);
                }
            }
        }
    }
}
