/*
 * Grid tile for the report screen that shows an add button, the bundled example image or a picked
 * picture, and asks its host ReportErrorActivity to open the photo picker for its grid.
 */
package com.bratetra.aimodule;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.List;

public class ReportErrorPictureItem extends LinearLayout {

    private ImageView iv_image;
    private TextView tv_title;

    private RelativeLayout rl_root;
    private boolean showTitle = false;
    private Activity activity;
    /**
     * Passed back to showTakePhoto so the picker knows which grid this tile belongs to.
     */
    private String type;

    public ReportErrorPictureItem(Activity context, String type, boolean showTitle) {
        super(context);
        this.showTitle = showTitle;
        this.activity = context;
        this.type = type;
        initView();
    }

    private void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.item_report_picture, this, true);

        rl_root = (RelativeLayout) findViewById(R.id.ll_root);
        rl_root.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });


        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_title = (TextView) findViewById(R.id.tv_title);
    }

    /**
     * Chooses the tile's look from pictures.get(position): null or "" is the add tile, "example"
     * the bundled sample, and anything else a file path.
     */
    public void setData(int position,List<String> pictures) {
        if (showTitle) {
            // Only the first tile turns its title on.
            if (position == 0) {
                tv_title.setVisibility(View.VISIBLE);
            }
        }

        String picture = pictures.get(position);
        if (picture == null || picture.equals("")) {
            iv_image.setImageResource(R.mipmap.add_report_picture);
            // The host must be a ReportErrorActivity, since the click casts it to one.
            iv_image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ReportErrorActivity)activity).showTakePhoto(type);
                }
            });
        } else {
            if (picture.equals("example")) {
                iv_image.setImageResource(R.mipmap.report_example);
            } else {
                iv_image.setImageURI(Uri.fromFile(new File(picture)));
            }

        }


    }

}
