/*
 * Shows one album card: setData binds the item at the given index and sets the title, first image,
 * editor names, play count and divider visibility. Tapping the card opens AlbumDetailActivity with
 * the bound album's id.
 */
package com.bratetra.fmmodule.view.item;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratetra.basecomponet.audioPlayer.EditorItemBean;
import com.bratetra.basecomponet.common.view.widget.imageloader.MainImageLoader;
import com.bratetra.fmmodule.R;
import com.bratetra.fmmodule.model.FmAlbumItemBean;
import com.bratetra.fmmodule.view.activity.AlbumDetailActivity;

import java.util.List;

public class FmAlbumItem extends LinearLayout {
    private LinearLayout ll_root;
    private TextView tv_title;
    private ImageView iv_image;
    private TextView tv_album_author;
    private Activity activity;
    private MainImageLoader imageLoader;
    private View iv_topdiv;
    private View iv_divbottom;
    private FmAlbumItemBean fmAlbumItemBean;
    private TextView tv_play_count;

    public FmAlbumItem(Activity activity) {
        super(activity);
        this.activity = activity;
        // MainImageLoader is created with the host activity and that activity's class name.
        this.imageLoader = new MainImageLoader(activity, this.activity.getClass().getName());
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_fm_album, this, true);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
        ll_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumDetailActivity.open(activity, fmAlbumItemBean.getId());
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        tv_album_author = (TextView) findViewById(R.id.tv_album_author);
        iv_topdiv = findViewById(R.id.iv_topdiv);
        iv_divbottom = findViewById(R.id.iv_divbottom);
        tv_play_count = (TextView) findViewById(R.id.tv_play_count);
    }

    /**
     * Only the first image is loaded, with rounding 3. Editor nicknames are joined with two
     * trailing spaces each, e.g. "A  B  "; with a null editor list the author text is left
     * unchanged.
     */
    public void setData(int position, List<FmAlbumItemBean> fmAlbumItemBeans, boolean isshowdiv) {

        this.fmAlbumItemBean = fmAlbumItemBeans.get(position);
        tv_title.setText(fmAlbumItemBean.getTitle());
        if (fmAlbumItemBean.getImgs() != null && fmAlbumItemBean.getImgs().size() > 0) {
            imageLoader.displayImageViewRound(fmAlbumItemBean.getImgs().get(0).getImg_url(), iv_image, 3);
        }
        String authors = "";
        if (fmAlbumItemBean.getEditors() != null) {
            for (EditorItemBean editorItemBean : fmAlbumItemBean.getEditors()) {
                authors += editorItemBean.getNick_name() + "  ";
            }
            tv_album_author.setText(authors);
        }
        // Both dividers are reset before they are tested, so a reused view gets the right state.
        // The top divider shows only at position 0 when isshowdiv is true. The bottom divider
        // hides on the last item, e.g. with 5 items positions 0–3 show it and 4 does not.
        iv_topdiv.setVisibility(View.GONE);
        if (position == 0 && fmAlbumItemBeans.size() > 0 && isshowdiv) {
            iv_topdiv.setVisibility(View.VISIBLE);
        }
        iv_divbottom.setVisibility(View.VISIBLE);
        if (position >= fmAlbumItemBeans.size() - 1) {
            iv_divbottom.setVisibility(View.GONE);
        }
        tv_play_count.setText(fmAlbumItemBean.getClicks());
    }
}
