/*
 * Caches every child view of an item_course_comment row, looked up once when the holder is created
 * so binds do not search the view tree again. The fields other than contentView are
 * package-private and read directly by CourseCommentRecyclerAdapter in the same package.
 */
package com.jalvino.thailandtong.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennovex.peng.R;

/**
 * comment list holder
 *
 */
public class CourseCommentRecyclerHolder extends RecyclerView.ViewHolder {

   public View contentView;
   ImageView iv_headview;
   TextView tv_name;
   TextView tv_time;
   TextView tv_comment;
   TextView tv_reply_content;
   TextView tv_from;
   LinearLayout ll_stars;
   TextView tv_delete;

    public CourseCommentRecyclerHolder(View contentView) {
        super(contentView);
        this.contentView=contentView;
        iv_headview= (ImageView) contentView.findViewById(R.id.iv_headview);
        tv_name= (TextView) contentView.findViewById(R.id.tv_name);
        tv_time= (TextView)contentView.findViewById(R.id.tv_time);
        tv_comment= (TextView) contentView.findViewById(R.id.tv_comment);
        tv_reply_content= (TextView) contentView.findViewById(R.id.tv_reply_content);
        tv_from= (TextView) contentView.findViewById(R.id.tv_from);
        // ll_stars is a container the adapter empties and refills with star icons on each bind.
        ll_stars= (LinearLayout) contentView.findViewById(R.id.ll_stars);
        tv_delete= (TextView) contentView.findViewById(R.id.tv_delete);
    }
}
