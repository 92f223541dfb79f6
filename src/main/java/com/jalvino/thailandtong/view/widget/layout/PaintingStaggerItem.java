/*
 * Builds one card of a staggered painting grid. The constructor inflates the layout and wires a
 * click handler. setData then fills the card from a BaoBean and sizes the cover to half the screen
 * width, less margins, while keeping the image's aspect ratio. The type flag picks which bean
 * fields fill the two text lines. The from flag decides whether the date line is shown, and it is
 * forwarded with each click. Clicks post a BaoGridItemClickEvent on the default EventBus carrying
 * whatever bean the last setData call stored, so calling setData again reuses the card for another
 * bean.
 */
package com.jalvino.thailandtong.view.widget.layout;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvino.thailandtong.component.utils.view.DisplayUtil;
import com.jalvino.thailandtong.config.event.BaoGridItemClickEvent;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.DateBean;
import com.jalvino.thailandtong.view.widget.slidebar.DensityUtil;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.zennovex.peng.R;

import de.greenrobot.event.EventBus;

/**
 * 书画瀑布流布局单元
 */
public class PaintingStaggerItem extends LinearLayout {
    private Activity activity;
    ImageView iv_painting;
    TextView tv_title;
    TextView tv_author;
    TextView tv_time;
    LinearLayout layout_main;
    private MainImageLoader imageLoader;
    int type = 0;
    BaoBean bean;
    int from;
    /**
     * These values are compared against the from argument. Only FROM_COLLECT is tested here, and
     * it turns on the date line.
     */
    public static int FROM_COLLECT = 1;
    public static int FROM_PAINTINGLIST_TYPE = 2;
    public static int FROM_PAINTINGLIST_ALL = 0;

    public PaintingStaggerItem(Activity activity,int from,int type) {
        super(activity);
        this.activity = activity;
        imageLoader = new MainImageLoader(this.activity, this.activity.getClass().getName());
        this.from = from;
        this.type = type;
        initView();
    }


    private void initView() {
        LayoutInflater.from(activity).inflate(R.layout.stagger_item_painting, this, true);
        iv_painting = (ImageView) findViewById(R.id.iv_painting);
        layout_main = (LinearLayout) findViewById(R.id.layout_main);
        // The listener reads the bean, type and from fields at click time, so it reports the bean
        // from the latest setData call rather than one fixed at construction.
        layout_main.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean!=null){
                    BaoGridItemClickEvent event = new BaoGridItemClickEvent();
                    event.setType(type);
                    event.setBaoBean(bean);
                    event.setFrom(from);
                    EventBus.getDefault().post(event);
                }
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_author = (TextView) findViewById(R.id.tv_author);
        tv_time = (TextView) findViewById(R.id.tv_time);

    }

    /**
     * 设置数据
     *
     * @param bean
     */
    public void setData(final BaoBean bean) {
        // The bean is stored before the null check, so setData(null) makes later clicks post
        // nothing while the views keep their previous content.
        this.bean = bean;
        if (bean != null) {


            String cover_img = bean.getCover_img();
            if (cover_img != null) {
                ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                };
                // The 100 by 100 fallback gives a square cover when the size strings are missing
                // or are not numbers. If only the height fails to parse, the parsed width is kept
                // together with a height of 100.
                int width = 100;
                int height = 100;
                try {
                    width = Integer.parseInt(bean.getCover_img_width());
                    height = Integer.parseInt(bean.getCover_img_height());
                }catch (Exception e){
                    e.printStackTrace();
                }
                int screenWidth = DensityUtil.getInstance(activity).getWindowWidth();
                // Two columns share the screen width minus 30dp of margins. For example, a 1080 px
                // screen at density 3 gives (1080 - 90) / 2 = 495 px per card.
                int itemWidth = (screenWidth - DisplayUtil.dip2px(activity,30))/2;
                float xBiY = (float) width/(float) height;

                ViewGroup.LayoutParams params = iv_painting.getLayoutParams();
                int imgWidth  = itemWidth;
                // The height follows the source aspect ratio. A 600 by 800 image gives a ratio of
                // 0.75, so the height is 495 / 0.75 = 660 px.
                int imgHeight = (int) (imgWidth / xBiY);

                params.height = imgHeight;
                params.width = imgWidth;

                iv_painting.setLayoutParams(params);
                imageLoader.displaySquareImageViewRound(cover_img,
                        iv_painting, 3, imageLoadingListener);
            }
            // Type 0 shows the Chinese name and the author, and any other type shows the title and
            // the museum.
            if (type==0){
                tv_title.setText(bean.getZh_name());
            }else {
                tv_title.setText(bean.getTitle());
            }
            if (type==0){
                tv_author.setText(bean.getAuthor());
            }else {
                tv_author.setText(bean.getMuseum());
            }
            if (from == FROM_COLLECT){
                tv_time.setVisibility(View.VISIBLE);
                // A missing date throws here and is only logged, so the time text from any earlier
                // setData call stays in place.
                try {
                    DateBean timeBean = bean.getDate();
                    tv_time.setText(timeBean.getSolar()+timeBean.getDay()+ "日");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                tv_time.setVisibility(View.GONE);
            }
        }
    }
}
