/*
 * Shows one chapter in a scrolling list: a title, plus a video tag when the chapter's media type
 * is "video", and a tap on the title posts a ChapterSelectEvent carrying its audio id. The
 * selection flag is copied from the bean in setData, and refreshCurrentSelectUI paints the title
 * in the selected or normal colours from that flag.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.config.event.ChapterSelectEvent;
import com.jalvino.thailandtong.model.bean.response.ChapterBean;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class ChapterScrollItem extends LinearLayout{
    ChapterBean bean;

    TextView tv_title;

    TextView tv_tag_video;

    /**
     * Public, so callers can change it directly; it is repainted only by refreshCurrentSelectUI.
     */
    public boolean isSelected = false;

    private Activity activity;

    public ChapterScrollItem(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        final LayoutInflater layoutInflater = LayoutInflater.from(activity);
        layoutInflater.inflate(R.layout.scroll_item_chapter, this, true);
        tv_title = (TextView)findViewById(R.id.tv_title);
        tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before setData hits a null bean; the exception is caught and no event is
                // posted.
                try {
                    ChapterSelectEvent chapterSelectEvent = new ChapterSelectEvent();
                    chapterSelectEvent.setId(bean.getAudio_id());
                    EventBus.getDefault().post(chapterSelectEvent);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });

        tv_tag_video = (TextView)findViewById(R.id.tv_tag_video);
    }

    public void setData(ChapterBean item){
        this.bean = item;

        isSelected = item.isSelected();

        tv_title.setText(item.getTitle());

        String videoUrl = item.getMedia_type();
        if(videoUrl != null && videoUrl.equals("video")){
            tv_tag_video.setVisibility(VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the tag's space in the layout.
            tv_tag_video.setVisibility(INVISIBLE);
        }

        // The selection colours are repainted on every bind, so a reused view does not keep the
        // previous style.
        refreshCurrentSelectUI();
    }

    public void refreshCurrentSelectUI(){
        if(isSelected){
            tv_title.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            tv_title.setBackgroundResource(R.drawable.bg_scroll_chapter_selected);
        }else{
            tv_title.setTextColor(activity.getResources().getColor(R.color.color_5e));
            tv_title.setBackgroundResource(R.drawable.bg_scroll_chapter_normal);
        }
    }

    @Override
    public boolean isSelected(){
        return isSelected;
    }

    @Override
    public void setSelected(boolean isSelected){
        this.isSelected = isSelected;
    }
}
