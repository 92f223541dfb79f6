/*
 * Binds an audio item into a row: it shows the first image as a rounded cover, the title, the
 * first editor's nickname and the click count.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.audioPlayer.FmAudioItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;

public class CourseListItemListen extends LinearLayout {
    private MainImageLoader imageLoader;
    ImageView iv_cover;
    TextView tv_title;
    TextView tv_left;
    TextView tv_right;
    protected CourseListItemListen(){
        super(null);
    }
    /**
     * A null bean changes nothing. An empty image or editor list leaves the cover or the left
     * label as it was. The cover's tag is set to the same URL that is loaded into it.
     */
    public void setData(FmAudioItemBean bean){
        if(bean!=null){
            if(bean.getImgs().size()>0){
                iv_cover.setTag(bean.getImgs().get(0).getImg_url());
                imageLoader.displayImageViewRound(bean.getImgs().get(0).getImg_url(),iv_cover,3);
            }
            tv_title.setText(bean.getTitle());
            if(bean.getEditors_voice().size()>0){
                tv_left.setText(bean.getEditors_voice().get(0).getNick_name());
            }
            tv_right.setText(bean.getClicks());
        }
    }
}
