/*
 * Shows one BaoBean picture full-screen in a zoomable large-image view, either as a
 * medium-resolution download or as a high-resolution image rebuilt from a grid of tiles. open()
 * passes the bean and an auto-load flag through the Intent, and initView chooses a path: an HD
 * file already recorded in SharedPreference, tile stitching, or the middling image. Tiles are
 * fetched one at a time with Glide, and each callback scales the tile, draws it onto a full-size
 * canvas and starts the next request. Fields such as oldbitmap, listimgurl, tile_sizi and mfloat
 * carry that state between callbacks. After the last tile the bitmap is saved to a file, shown
 * through a file decoder, and its path is stored as the bean's HD entry.
 */
package com.jalvino.thailandtong.view.activity.bao;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.jalvino.thailandtong.config.glide.ProgressTarget;
import com.jalvino.thailandtong.model.bean.response.BaoBean;
import com.jalvino.thailandtong.model.bean.response.LocalHDBean;
import com.jalvino.thailandtong.model.bean.response.TilesBean;
import com.jalvino.thailandtong.view.widget.view.BaoLoadingDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.shizhefei.view.largeimage.BitMapTOFIle;
import com.shizhefei.view.largeimage.LargeImageView_LU;
import com.shizhefei.view.largeimage.Tile;
import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;
import com.bratetra.basecomponet.common.config.glide.GlideWrapper;
import com.bratetra.basecomponet.common.utils.data.SharedPreference;
import com.bratetra.basecomponet.common.view.activity.BaseActivity;
import com.zennovex.peng.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BaoHorizontalActivity extends BaseActivity {

    /**
     * Kept as the Context for the SharedPreference calls made inside click lambdas and Glide
     * callbacks, where this would refer to the anonymous object.
     */
    private Activity activity;
    /**
     * True when the caller asked for the HD tiles to load at once; false when the extra is absent.
     */
    private boolean iv_load_gq_sta = false;

    /**
     * The extra keys used here must match the ones read in onCreate, and the bean travels as a
     * Serializable extra.
     */
    public static void open(Activity activity,BaoBean beanLU ,boolean isiv_load_gq) {
        Intent intent = new Intent(activity, BaoHorizontalActivity.class);
        intent.putExtra("curBean", beanLU);
        intent.putExtra("iv_load_gq_sta", isiv_load_gq);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned ahead of super.onCreate, so anything reading it during the base setup already
        // sees false.
        need_bar_green = false;
        super.onCreate(savedInstanceState);
        activity = this;
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .showImageOnFail(R.mipmap.square_loading_failed)
                .showImageForEmptyUri(R.mipmap.square_loading_failed)
                .imageScaleType(ImageScaleType.NONE)
                .build();
        setContentView(R.layout.activity_horizontal_bao);
        Intent intent = getIntent();
        // With no extras, curBean stays null and initView wires the views but starts no loading.
        if (intent != null) {
            curBean = (BaoBean) intent.getSerializableExtra("curBean");
            iv_load_gq_sta = intent.getBooleanExtra("iv_load_gq_sta", false);
        }
        initView();
    }

    private void initView() {
        iv_load_gq = (ImageView) findViewById(R.id.iv_load_gq);
        iv_go_landscape = (ImageView) findViewById(R.id.iv_go_landscape);
        iv_go_landscape.setOnClickListener((v) -> finish());
        // Manual HD request: the button hides itself first, so a second tap cannot start another
        // tile run.
        iv_load_gq.setOnClickListener(view -> {
            iv_load_gq.setVisibility(View.INVISIBLE);
            if (curBean == null) {
                return;
            }
            // Looks for a saved entry with the same id whose file still exists on disk. An entry
            // whose file is gone is skipped, and the code falls through to a fresh download.
            List<LocalHDBean> beanList = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
            if (beanList != null) {
                for (LocalHDBean bean : beanList) {
                    if (curBean.getId().equals(bean.getId())) {
                        //已经有bean，并且bean指向的文件不为空，直接加载bean图片
                        if (bean.getLocalImg() != null && BitMapTOFIle.existsFIle(bean.getLocalImg())) {
                            gi_photo.setImage(new FileBitmapDecoderFactory(bean.getLocalImg()));
                            BaoLoadingDialog.dissmissDialog();
                            return;
                        }
                    }
                }
            }
            // Only the first TilesBean is used. This path has no guard, so the bean must carry a
            // non-empty tile list.
            loadTilesImage(curBean.getTiles().get(0));
        });
        gi_photo = (LargeImageView_LU) findViewById(R.id.gi_photo);
        gi_photo.setTvScale((TextView) findViewById(R.id.tvScale));
        // Fixes the zoom range at 0.1x to 100x whatever the image size, ignoring the view's
        // previous limits.
        gi_photo.setCriticalScaleValueHook(new LargeImageView_LU.CriticalScaleValueHook() {
            public float getMaxScale(LargeImageView_LU view, int imageWidth, int imageHeight, float previousMaxScale) {
                return 100f;
            }

            public float getMinScale(LargeImageView_LU view, int imageWidth, int imageHeight, float previousMinScale) {
                return 0.1f;
            }

        });
        if (curBean != null) {
            // Auto-load path: it mirrors the click handler but runs without a tap.
            if (iv_load_gq_sta) {
                iv_load_gq.setVisibility(View.GONE);
                List<LocalHDBean> beanList = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
                if (beanList != null) {
                    for (LocalHDBean bean : beanList) {
                        if (curBean.getId().equals(bean.getId())) {
                            //已经有bean，并且bean指向的文件不为空，直接加载bean图片
                            if (bean.getLocalImg() != null && BitMapTOFIle.existsFIle(bean.getLocalImg())) {
                                BaoLoadingDialog.dissmissDialog();
                                gi_photo.setImage(new FileBitmapDecoderFactory(bean.getLocalImg()));
                            }else {
                                loadTilesImage(curBean.getTiles().get(0));
                            }
                            // Returning here skips the visibility block at the end, so the button
                            // keeps the GONE set above.
                            return;
                        }
                    }
                }
                // Reached when no saved entry matches this id. Any exception from a missing tile
                // list is only printed, and the view stays empty.
                try {
                    loadTilesImage(curBean.getTiles().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Without auto-load, the medium image is shown first, and the HD button below lets
                // the user upgrade.
                loadImage(curBean.getMiddling_img());
            }
            // Runs on both paths that reach it, but the HD button is shown again only when
            // loading did not start automatically.
            if (curBean.getTiles() != null && !iv_load_gq_sta) {
                iv_load_gq.setVisibility(View.VISIBLE);
            } else {
                iv_load_gq.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the stitching state so that a second run starts from an empty canvas and a fresh tile
     * size.
     */
    private void loadTilesImage(TilesBean tilesBean) {
        oldbitmap = null;
        tile_sizi = 0;
        listimgurl = new ArrayList<>();
        // Adding one makes the loops run from 1 to the real count. For example, 3 columns and 2
        // rows give tiles_col=4 and tiles_row=3, and six tiles in row-major order: tile_1_1 …
        // tile_1_3, then tile_2_1 … tile_2_3.
        tiles_col = tilesBean.getTiles_col() + 1;
        tiles_row = tilesBean.getTiles_row() + 1;
        for (int row = 1; row < tiles_row; row++) {
            for (int col = 1; col < tiles_col; col++) {
                Tile tile = new Tile();
                tile.setCol(col);
                tile.setRow(row);
                // save_dir is joined directly to the file name, so it must already end with a
                // separator.
                tile.setImgurl(tilesBean.getSave_dir() + "tile_" + row + "_" + col + ".jpg");
                listimgurl.add(tile);
            }
        }
        if (listimgurl.size() > 0) {
            // Images over 5000 px on either side are built at half size to limit bitmap memory.
            // For example, 6000×4000 gives a 3000×2000 result.
            if (tilesBean.getImg_height() > 5000 || tilesBean.getImg_width() > 5000) {
                mfloat = 0.5F;
            }else {
                mfloat = 1F;
            }
            loadTileImage();
        }
    }

    /**
     * The head of listimgurl is always the tile being fetched, and the next request starts only
     * from this callback, so the tiles are strictly sequential.
     */
    private void loadTileImage() {
        Glide.with(this)
                .load(listimgurl.get(0).getImgurl())
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Dismissed on the first tile that arrives; later calls repeat the
                        // dismiss.
                        BaoLoadingDialog.dissmissDialog();
                        // When more tiles follow, the first tile is only scaled and kept as the
                        // starting canvas; it is not drawn through addBitmap and is not shown.
                        if (oldbitmap == null && listimgurl.size() > 1) {
                            oldbitmap = bitmapScale(mfloat, mfloat, bitmap);
                        } else {
                            Bitmap afterbitmap = bitmapScale(mfloat, mfloat, bitmap);
                            // For a single-tile image no canvas exists yet, so the tile is drawn
                            // onto itself as both layers.
                            oldbitmap = addBitmap(listimgurl.get(0), oldbitmap != null ? oldbitmap : afterbitmap, afterbitmap);
                            gi_photo.setImage(oldbitmap);
                            // Detects the bottom-right tile, which is the last one given the
                            // row-major order.
                            if (listimgurl.get(0).getRow() == tiles_row - 1 && listimgurl.get(0).getCol() == tiles_col - 1) {
                                // Displaying through a file decoder lets the view tile the saved
                                // image from disk, and the large in-memory bitmap can then be
                                // recycled.
                                String path = BitMapTOFIle.saveBitmap(getApplicationContext(), oldbitmap);
                                gi_photo.setImage(new FileBitmapDecoderFactory(path));
                                oldbitmap.recycle();
                                oldbitmap = null;
                                List<LocalHDBean> beanList = (List<LocalHDBean>) SharedPreference.getObject(activity, SharedPreference.LocalHDBean);
                                if (beanList != null) {
                                    for (LocalHDBean bean : beanList) {
                                        if (curBean.getId().equals(bean.getId())) {
                                            //已经有bean，置为高清
                                            bean.setHD(true);
                                            bean.setLocalImg(path);
                                            // When an entry already exists, it is updated and
                                            // saved, and this returns before listimgurl.remove(0).
                                            SharedPreference.saveObject(activity, beanList, SharedPreference.LocalHDBean);
                                            return;
                                        }
                                    }
                                } else {
                                    // First HD image ever saved: a new list is created so that the
                                    // entry below can be appended and persisted.
                                    beanList = new ArrayList<>();
                                }
                                LocalHDBean localhdbean = new LocalHDBean();
                                localhdbean.setId(curBean.getId());
                                localhdbean.setHD(true);
                                localhdbean.setLocalImg(path);
                                beanList.add(localhdbean);
                                SharedPreference.saveObject(activity, beanList, SharedPreference.LocalHDBean);
                            }
                        }
                        // Reached for every tile except when an existing entry was updated above;
                        // popping the head moves the recursion on to the next tile.
                        listimgurl.remove(0);
                        if (listimgurl.size() > 0)
                            loadTileImage();
                    }
                });
    }

    /**
     * Scales through a Matrix onto a new bitmap sized by the factors. For example, a 1024×1024
     * tile at 0.5 becomes 512×512.
     */
    protected Bitmap bitmapScale(float sx, float sy, Bitmap oldBitmap) {
        // Checks the field rather than sx and sy: at full scale the input bitmap is returned
        // itself, not a copy.
        if (mfloat == 1) {
            return oldBitmap;
        }
        // The result is also left in the afterBitmap field, which the next call overwrites.
        afterBitmap = Bitmap.createBitmap((int) (oldBitmap.getWidth() * sx),
                (int) (oldBitmap.getHeight() * sy), oldBitmap.getConfig());
        Canvas canvas = new Canvas(afterBitmap);
        Matrix mMatrix = new Matrix();
        mMatrix.setScale(sx, sy);
        canvas.drawBitmap(oldBitmap, mMatrix, paint);
        return afterBitmap;
    }

    /**
     * Draws the accumulated image at the origin of a new full-size canvas, then draws the tile at
     * its grid offset. Edge tiles are cropped so that nothing spills past the image bounds.
     */
    private Bitmap addBitmap(Tile tile, Bitmap topBitmap, Bitmap bottomBitmap) {
        // The tile size is taken once per run, from the larger side of the first tile passed in,
        // and every grid offset is derived from it.
        if (tile_sizi == 0) {
            tile_sizi = Math.max(bottomBitmap.getWidth(), bottomBitmap.getHeight());
        }
        int x_add = 1;
        // x_add reverses the half scale, so x_add*tile_sizi is the unscaled tile size, and the
        // image sizes are divided by it to get the canvas size.
        if (mfloat == 0.5F) {
            x_add = 2;
        }
        int width = tile_sizi;
        int height = tile_sizi;
        // Columns and rows are 1-based, so tile (1,1) lands at 0,0.
        int xoffect = tile_sizi * (tile.getCol() - 1);
        int yoffect = tile_sizi * (tile.getRow() - 1);
        int oldbitmap_width = tiles_col - 1;
        int oldbitmap_height = tiles_row - 1;
        if (tile.getCol() == oldbitmap_width && tile.getRow() != oldbitmap_height) { //最后一列（除正方形外）
            // Width left after trimming the overhang past the image edge. For example, at 6000 px
            // wide, half scale, tile_sizi 512 and 6 columns: 512 - (int)((2*512*6 - 6000)*0.5) =
            // 512 - 72 = 440. The offset is 512*5 = 2560, so the tile ends at 3000, the canvas
            // width.
            width = tile_sizi - (int) (((x_add * tile_sizi * tile.getCol() - curBean.getTiles().get(0).getImg_width()) * mfloat));
        } else if (tile.getRow() == oldbitmap_height && tile.getCol() != oldbitmap_width) { //最后一行（除正方形外）
            height = tile_sizi - (int) (((x_add * tile_sizi * tile.getRow() - curBean.getTiles().get(0).getImg_height()) * mfloat));
        } else if (tile.getRow() == oldbitmap_height && tile.getCol() == oldbitmap_width) { //最后右下角正方形
            width = tile_sizi - (int) (((x_add * tile_sizi * tile.getCol() - curBean.getTiles().get(0).getImg_width()) * mfloat));
            height = tile_sizi - (int) (((x_add * tile_sizi * tile.getRow() - curBean.getTiles().get(0).getImg_height()) * mfloat));
        }
        // A fresh canvas is allocated for every tile. RGB_565 halves the memory of ARGB_8888 but
        // drops alpha.
        Bitmap result = Bitmap.createBitmap(curBean.getTiles().get(0).getImg_width() / x_add, curBean.getTiles().get(0).getImg_height() / x_add, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(result);
        // The top bitmap already holds every earlier tile at its final position, so drawing it at
        // 0,0 carries the work forward.
        canvas.drawBitmap(topBitmap, 0, 0, null);
        Bitmap afterBitmap = null;
        // Inner tiles are drawn whole; only last-row or last-column tiles get the cropped copy
        // sized above.
        if (tile.getCol() == oldbitmap_width || tile.getRow() == oldbitmap_height) {
            afterBitmap = Bitmap.createBitmap(bottomBitmap, 0, 0, width, height, null, false);
        } else {
            afterBitmap = bottomBitmap;
        }
        canvas.drawBitmap(afterBitmap, xoffect, yoffect, null);
        return result;
    }


    /**
     * Downloads the file first, rather than decoding it, so the large-image view can decode
     * regions from disk.
     */
    private void loadImage(String middling_img) {
        gi_photo.setVisibility(View.VISIBLE);
        GlideWrapper.getGlide(this)
                .load(middling_img)
                .downloadOnly(new ProgressTarget<String, File>(middling_img, null) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        Log.e("lu", "onLoadFailed===" + errorDrawable);
                        // A failed download leaves a placeholder image in the view rather than a
                        // blank one.
                        gi_photo.setImage(R.mipmap.bg_load_square);
                    }

                    @Override
                    public void onProgress(long bytesRead, long totalBytes) {
                        // A negative total means the length is unknown, and it skips the division.
                        // A total of 0 also skips it, and the progress value is never
                        // used.
                        if (totalBytes > 0) {
                            long progress = (bytesRead * 100 / totalBytes);
                        }
                    }

                    @Override
                    public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                        gi_photo.setImage(new FileBitmapDecoderFactory(resource));
                    }

                    @Override
                    public void getSize(SizeReadyCallback cb) {
                        // Reports the original size so that Glide does not wait for a view
                        // measurement or downsample the download.
                        cb.onSizeReady(SimpleTarget.SIZE_ORIGINAL, SimpleTarget.SIZE_ORIGINAL);
                    }
                });
    }

    private Paint paint;
    BaoBean curBean;
    private LargeImageView_LU gi_photo;
    ImageView iv_load_gq;
    ImageView iv_go_landscape;
    /**
     * The canvas being built during a tile run; it is null between runs and is recycled once
     * saved.
     */
    Bitmap oldbitmap;
    int tiles_col;
    int tiles_row;
    /**
     * Queue of tiles still to fetch; its head is the one in flight.
     */
    List<Tile> listimgurl;
    //图片缩放比例
    float mfloat = 0.5F;
    Bitmap afterBitmap = null;
    /**
     * Zero means not measured yet for this run; the first addBitmap call sets it.
     */
    private int tile_sizi = 0;
}
