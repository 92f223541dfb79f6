/*
 * Builds a floating share button from a shared layout. Only the state icon stays visible, and its
 * image comes from the static FloatingShareButton.FloatShareIcon URL. The URL is read once in the
 * constructor, so later changes to it do not reach an existing button.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvino.thailandtong.component.utils.ImageLoader.core.MainImageLoader;
import com.jalvino.thailandtong.presenter.audio.FloatingShareButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratetra.basecomponet.common.utils.StringUtils;
import com.bratetra.basecomponet.common.view.base.DisplayImageOption;
import com.zennovex.peng.R;

public class FloatShareButtonRelativeLayout extends RelativeLayout{

    private ImageView stateIcon;

    public FloatShareButtonRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        new MainImageLoader(context, getClass().getName());
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_share_button, this, true);
        stateIcon = (ImageView) findViewById(R.id.iv_list_btn);
        // An empty or missing icon URL leaves the layout's own image.
        if(!StringUtils.isEmpty(FloatingShareButton.FloatShareIcon)){
            ImageLoader.getInstance().displayImage(FloatingShareButton.FloatShareIcon,stateIcon, DisplayImageOption.getRectangleImageOptions());
        }
        // The start icon and iv_mb from the shared layout are hidden because this button shows the
        // state icon alone.
        ImageView startIcon = (ImageView) findViewById(R.id.iv_start_btn);
        startIcon.setVisibility(GONE);
        findViewById(R.id.iv_mb).setVisibility(GONE);
    }

    public ImageView getStateIcon() {
        return stateIcon;
    }

    /**
     * Swaps only the field. The view shown in the layout stays the inflated one.
     */
    public void setStateIcon(ImageView stateIcon) {
        this.stateIcon = stateIcon;
    }
}
