/*
 * Shows one painting thumbnail in a strip and keeps the strip's highlight in step through
 * EventBus. Tapping a thumbnail posts a PaintingClickEvent with its bean and position. Every
 * registered item, the tapped one included, receives that event on the main thread and highlights
 * itself only if its thumbnail URL equals the event's. setData sets the first highlight from the
 * bean's select flag and must run before taps or events have a bean to compare.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalvino.thailandtong.config.event.PaintingClickEvent;
import com.jalvino.thailandtong.model.bean.response.PaintingImgBean;
import com.jalvino.thailandtong.view.widget.view.CircleImageView;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

public class PaintingScrollItem extends LinearLayout {

    Activity activity;
    CircleImageView circleImageView;
    FrameLayout layout_main;
    ImageView iv_magnifier;

    View view_hint_current;
    View view_hint_current_unselect;
    PaintingImgBean bean;
    int positions;
    public PaintingScrollItem(Activity activity)
    {
        super(activity);
        this.activity = activity;
        // Registered from construction, so items that exist but are not yet attached also follow
        // clicks; detaching unregisters and attaching registers again.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow()
    {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView()
    {
        LayoutInflater.from(getContext()).inflate(R.layout.item_painting_scroll, this, true);
        circleImageView = (CircleImageView) findViewById(R.id.iv_painting);
        iv_magnifier = (ImageView) findViewById(R.id.iv_magnifier);
        view_hint_current = findViewById(R.id.view_hint_current);
        view_hint_current_unselect = findViewById(R.id.view_hint_current_unselect);
        layout_main = (FrameLayout) findViewById(R.id.layout_main);
        layout_main.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PaintingClickEvent event = new PaintingClickEvent();
                event.setBean(bean);
                event.setPosition(positions);
                EventBus.getDefault().post(event);
            }
        });
    }



    public void setData(PaintingImgBean bean,int positions)
    {
        if (bean != null) {
            this.bean = bean;
            this.positions=positions;
            String imgUrl = bean.getThumb_img();
            if (imgUrl != null) {
                circleImageView.setImageURI(Uri.parse(imgUrl));
                // Glide loads the URL into the image view after setImageURI has been given the
                // same URI.
                Glide.with(activity).load(imgUrl).into(circleImageView);
            }
            // A selected item shows the current-item hint and hides the magnifier and the
            // unselected hint; an unselected item shows the reverse.
            if (bean.isSelect()) {
                view_hint_current.setVisibility(View.VISIBLE);
                iv_magnifier.setVisibility(View.GONE);
                view_hint_current_unselect.setVisibility(View.GONE);
            } else {
                view_hint_current.setVisibility(View.GONE);
                iv_magnifier.setVisibility(View.VISIBLE);
                view_hint_current_unselect.setVisibility(View.VISIBLE);
            }
        }

    }

    public void onEventMainThread(PaintingClickEvent event) {
        // Events without a bean, and items that have not been bound yet, are ignored.
        if (event != null && event.getBean() != null && bean != null) {
            // Items are matched by thumbnail URL, not by position, so two paintings sharing one
            // URL are highlighted together; TextUtils.equals also counts two null URLs as equal.
            if (TextUtils.equals(event.getBean().getThumb_img(), bean.getThumb_img())) {
                view_hint_current.setVisibility(View.VISIBLE);
                iv_magnifier.setVisibility(View.GONE);
            } else {
                view_hint_current.setVisibility(View.GONE);
                iv_magnifier.setVisibility(View.VISIBLE);
            }
        }
    }

}
