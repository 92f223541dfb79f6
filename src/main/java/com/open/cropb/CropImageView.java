/*
 * Shows one drawable that the user pans with one finger and pinch-scales with two, under a fixed
 * crop frame that FloatDrawable draws when from is 0. setDrawable stores the image and sets
 * isFrist, so the next onDraw makes configureBounds lay out the starting rects. After that, each
 * onDraw clamps mDrawableDst against the frame before drawing. onTouchEvent only changes
 * mDrawableDst and the pointer fields, then invalidates. getCropImage renders the current layout
 * and cuts the frame area out into a cropWidth x cropHeight bitmap, so it needs at least one
 * onDraw to have set the bounds and rects first.
 */
package com.open.cropb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.bratetra.basecomponet.BaseComponetContext;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.bratetra.basecomponet.common.utils.view.DisplayUtil;

public class CropImageView extends View {
    /**
     * Last single-finger position, set on ACTION_DOWN and after every one-finger move, so each
     * move offsets the image by the delta since the previous event.
     */
    private float oldX = 0f;
    private float oldY = 0f;

    /**
     * Finger positions from the previous pinch step; the spread between the two pairs is the
     * denominator of the next scale factor.
     */
    private float oldx_0 = 0f;
    private float oldy_0 = 0f;

    private float oldx_1 = 0f;
    private float oldy_1 = 0f;
    /**
     * 当前状态：1 单指，2 两指按下，3 两指移动
     */
    private int mStatus = 1;

    /**
     * The frame is the screen width less 40dp on each side, and its height is 1.12 times that
     * width; getCropImage returns a bitmap of exactly this size.
     */
    private int cropWidth = 0;
    private int cropHeight = 0;
    int from;//from=0 时绘制裁剪框

    public CropImageView(Context context) {
        super(context);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    private void init(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);// 软件绘制
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        cropWidth = BaseComponetContext.mScreenWidth - DisplayUtil.dip2px(getContext(), 40) * 2;
        XLog.i("ycc", "gaososks==" + BaseComponetContext.mScreenWidth + "#" + DisplayUtil.dip2px(getContext(), 40));
        // Example: a 1080px screen where dip2px(40) gives 120 yields cropWidth 840 and cropHeight
        // (84 * 11.2) = 940.
        cropHeight = (int) ((cropWidth / 10f) * 11.2);
        mFloatDrawable = new FloatDrawable(context);
    }

    /**
     * Renders the drawable at its intrinsic size into a new bitmap, using ARGB_8888 unless the
     * drawable reports itself opaque, in which case the smaller RGB_565 is used.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   //获取drawable的长宽
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565); //建立相应的bitmap
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);//将drawable内容画到画布中
        return bitmap;
    }

    /**
     * The matrix-rotated copy already has swapped dimensions, so src and dst match in size and
     * drawing it adds no scaling; a 400x300 input comes out 300x400.
     */
    private Bitmap convertbb(Bitmap inBitmap) {//将图片顺时针旋转90度
        int oriw = inBitmap.getWidth();
        int orih = inBitmap.getHeight();
        Bitmap returnBm = Bitmap.createBitmap(orih, oriw, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnBm);
        Matrix matrix = new Matrix();
        matrix.postRotate(90f); // 顺时针旋转90度
        Bitmap creBitmap = Bitmap.createBitmap(inBitmap, 0, 0, oriw, orih, matrix, true);
        Rect src = new Rect(0, 0, creBitmap.getWidth(), creBitmap.getHeight());
        Rect dst = new Rect(0, 0, returnBm.getWidth(), returnBm.getHeight());
        canvas.drawBitmap(creBitmap, src, dst, null);
        return returnBm;
    }

    /**
     * Only on API 21 exactly, and only for wider-than-tall drawables, the image is rasterised and
     * turned upright; every other drawable is stored as given.
     */
    public void setDrawable(Drawable drawable) {
        //SDK 21 上横向图片旋转90度
        int sdkVersion = android.os.Build.VERSION.SDK_INT;
        XLog.i("ycc", "gaogogkrrkrk==fvvvv1==#" + sdkVersion);
        if (sdkVersion == Build.VERSION_CODES.LOLLIPOP) {
            if (drawable.getIntrinsicWidth() > drawable.getIntrinsicHeight()) {
                XLog.i("ycc", "gaogogkrrkrk==fff111==#" + drawable.getIntrinsicWidth() + "#" + drawable.getIntrinsicHeight());
                Bitmap bmp = drawableToBitmap(drawable);
                XLog.i("ycc", "gaogogkrrkrk==fff222==#" + bmp.getWidth() + "#" + bmp.getHeight());
                bmp = convertbb(bmp);
                XLog.i("ycc", "gaogogkrrkrk==fff333==#" + bmp.getWidth() + "#" + bmp.getHeight());
                mDrawable = new BitmapDrawable(bmp);
                XLog.i("ycc", "gaogogkrrkrk==fff==#" + mDrawable.getIntrinsicWidth() + "#" + mDrawable.getIntrinsicHeight());
            } else {
                mDrawable = drawable;
            }
        } else {
            //赋值
            mDrawable = drawable;
        }
        // Forces configureBounds to redo the initial layout on the next draw, which discards any
        // zoom or pan applied to a previous image.
        isFrist = true;
        invalidate();
    }

    /**
     * 初始化遮罩范围
     */
    protected Rect mDrawableSrc = new Rect();
    /**
     * Current on-screen rect of the image, moved by touch and clamped by configureBounds;
     * mDrawableSrc becomes the frame rect after the first layout and is the reference width for
     * zoom limits and for the crop scale.
     */
    protected Rect mDrawableDst = new Rect();
    /**
     * Crop frame rect, fixed after the first layout and only passed to mFloatDrawable and used as
     * the cut-out region in getCropImage.
     */
    protected Rect mDrawableFloat = new Rect();

    /**
     * 第一次进入
     */
    protected boolean isFrist = true;


    /**
     * The pointer-count check runs before the action switch: a second finger moves mStatus from 1
     * to 2 and records both positions, the next multi-pointer event moves it to 3, and only in
     * state 3 does ACTION_MOVE scale. Dropping back to one finger re-anchors oldX/oldY at the
     * current point so panning resumes without a jump.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.v("count ACTION_DOWN", "--evvsty-----");
        if (event.getPointerCount() > 1) {  //多点触摸
            if (mStatus == 1) {
                //记录两根手指的初始坐标
                mStatus = 2;
                oldx_0 = event.getX(0);//第一根手指按下时的屏幕横坐标
                oldy_0 = event.getY(0);//第一根手指按下时的屏幕纵坐标
                oldx_1 = event.getX(1);//第二根手指按下时的屏幕横坐标
                oldy_1 = event.getY(1);//第二根手指按下时的屏幕纵坐标
            } else if (mStatus == 2) {
                mStatus = 3;
            }
        } else {  //单点触摸
            if (mStatus == 2 || mStatus == 3) {
                oldx_0 = 0f;
                oldy_0 = 0f;
                oldx_1 = 0f;
                oldy_1 = 0f;

                oldX = event.getX();
                oldY = event.getY();
            }
            mStatus = 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录单击事件刚按下时的坐标
                oldX = event.getX();
                oldY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mStatus == 3) {  //多点移动
                    float dval_2 = Math.abs(oldx_1 - oldx_0);//前次两指距离
                    float dval_3 = Math.abs(oldy_1 - oldy_0);//前次两指距离

                    float dval_0 = Math.abs(event.getX(1) - event.getX(0));//当前两指距离
                    float dval_1 = Math.abs(event.getY(1) - event.getY(0));//当前两指距离
                    float dval_4 = Math.abs(dval_1 - dval_3);
                    float dval_5 = Math.abs(dval_0 - dval_2);

                    //前后两次距离差值较大的即为拖动的方向 作为缩放比例
                    float scale = dval_4 > dval_5 ? dval_1 / dval_3 : dval_0 / dval_2;
                    int centerX = mDrawableDst.centerX();
                    int centerY = mDrawableDst.centerY();
                    int nowWidth = (int) (mDrawableDst.width() * scale);
                    // Height is derived from the new width and the image's original aspect ratio,
                    // so proportions hold whichever axis drove the pinch.
                    int nowHeight = (int) (nowWidth / oriRationWH);
                    //和原始尺寸的比例
                    float rationWW = (float) nowWidth / mDrawableSrc.width();
                    if (rationWW >= 5f) {//放大
                        nowWidth = (int) (mDrawableSrc.width() * 5f);
                        nowHeight = (int) (nowWidth / oriRationWH);
                    } else if (rationWW <= 0.333333f) {//缩小
                        nowWidth = (int) (mDrawableSrc.width() * 0.333333f);
                        nowHeight = (int) (nowWidth / oriRationWH);
                    }
                    // The rect is rebuilt around the old centre; halving with integer division
                    // trims one pixel from odd sizes.
                    mDrawableDst.set(centerX - nowWidth / 2, centerY - nowHeight / 2, centerX + nowWidth / 2, centerY + nowHeight / 2);
                    invalidate();
                    Log.v("width():" + mDrawableSrc.width() + "height():" + mDrawableSrc.height(), "new width():" + mDrawableDst.width() + "new height():" + mDrawableDst.height());
                    Log.v("" + (float) mDrawableSrc.height() / mDrawableSrc.width(), "mDrawableDst:" + (float) mDrawableDst.height() / mDrawableDst.width());
                    //mDrawableDst是当前显示的图片宽高
                    oldx_0 = event.getX(0);//第一根手指当前的屏幕横坐标
                    oldy_0 = event.getY(0);//第一根手指当前的屏幕纵坐标
                    oldx_1 = event.getX(1);//第二根手指当前的屏幕横坐标
                    oldy_1 = event.getY(1);//第二根手指当前的屏幕纵坐标

                } else if (mStatus == 1) {

                    // Deltas are truncated to whole pixels while the anchor still moves to the
                    // exact point, so sub-pixel motion is dropped rather than accumulated.
                    int mx = (int) (event.getX() - oldX);
                    int my = (int) (event.getY() - oldY);

                    oldX = event.getX();
                    oldY = event.getY();

                    if (mx != 0 || my != 0) {
                        XLog.i("ycc", "gaosaokd==" + mx + "###" + my);
                        mDrawableDst.offset(mx, my);
                        invalidate();
                    }


                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Runs after a gesture ends, in addition to the clamping configureBounds does on
                // each draw.
                checkBounds();
                break;
        }
        return true;
    }


    protected Drawable mDrawable;
    protected FloatDrawable mFloatDrawable;


    @Override
    protected void onDraw(Canvas canvas) {
        if (mDrawable == null) {
            return;
        }
        // 如果尺寸有一个为0，这啥都显示不出来了，正常处理也绝不允许
        if (mDrawable.getIntrinsicWidth() == 0 || mDrawable.getIntrinsicHeight() == 0) {
            return; // nothing to draw (empty bounds)
        }

        XLog.i("ycc", "gaogogkrrkrk==aaa==" + mDrawable.getIntrinsicWidth() + "#" + mDrawable.getIntrinsicHeight());
        // Bounds are clamped and applied before every draw, so a pan or pinch past the frame snaps
        // back on the same frame.
        configureBounds();
        mDrawable.draw(canvas);
        canvas.save();
        if (from == 0) {
            mFloatDrawable.draw(canvas);
        }
    }

    protected float oriRationWH = 0;

    /**
     * The first pass fits the image to the full screen width at its own aspect ratio, anchored at
     * 0,0, then replaces mDrawableSrc with the frame rect. Example: screen 1080 and image 800x600
     * give dst (0,0,1080,810); with 40dp = 120 and 30dp = 90, the frame is (120, 90, 960, 84 *
     * 11.2 + 90 = 1030).
     */
    protected void configureBounds() {
        if (isFrist) {
            oriRationWH = (float) mDrawable.getIntrinsicWidth() / (float) mDrawable.getIntrinsicHeight();
            float drawRationWH = (float) mDrawable.getIntrinsicHeight() / (float) mDrawable.getIntrinsicWidth();
            mDrawableSrc.set(0, 0, BaseComponetContext.mScreenWidth, (int) (BaseComponetContext.mScreenWidth * drawRationWH));
            mDrawableDst.set(mDrawableSrc);
            int floatBottom = (int) (((BaseComponetContext.mScreenWidth - DisplayUtil.dip2px(getContext(), 40) * 2) / 10) * 11.2) + (DisplayUtil.dip2px(getContext(), 30));

            mDrawableSrc.set(DisplayUtil.dip2px(getContext(), 40), DisplayUtil.dip2px(getContext(), 30), BaseComponetContext.mScreenWidth - DisplayUtil.dip2px(getContext(), 40), floatBottom);
            mDrawableFloat.set(mDrawableSrc);
            isFrist = false;
            mDrawable.setBounds(mDrawableDst);
            mFloatDrawable.setBounds(mDrawableFloat);
        } else {
            // Later passes keep the size and only shift the rect. An image wider than the frame
            // may not show a gap inside the frame edges: with width 1000 and left 200, left
            // becomes 120 and right 1120. A narrower image is kept inside the frame instead.
            int nowWidth = mDrawableDst.width();
            int nowHeight = mDrawableDst.height();


            int left = DisplayUtil.dip2px(getContext(), 40);
            int top = DisplayUtil.dip2px(getContext(), 35);
            // The screen width is divided by 10 in integers before the 11.2 factor; at 1080px this
            // gives 1209, and if 53dp is 159px the lower limit is 1050.
            int bottom = (int) ((BaseComponetContext.mScreenWidth / 10) * 11.2);
            bottom = bottom - DisplayUtil.dip2px(getContext(), 53);
            int right = BaseComponetContext.mScreenWidth - DisplayUtil.dip2px(getContext(), 40);

            XLog.i("ycc", "gaogogkrrkrk==222==" + left+"#"+top+"#"+right+"#"+bottom+"#"+nowWidth+"#"+nowHeight+"#"+cropWidth+"#"+cropHeight);
            if (nowWidth > cropWidth) {
                if (mDrawableDst.left > DisplayUtil.dip2px(getContext(), 40)) {
                    mDrawableDst.left = DisplayUtil.dip2px(getContext(), 40);
                    mDrawableDst.right = mDrawableDst.left + nowWidth;
                } else if (mDrawableDst.right < right) {
                    mDrawableDst.right = right;
                    mDrawableDst.left = right - nowWidth;
                }
            } else {
                if (mDrawableDst.left < DisplayUtil.dip2px(getContext(), 40)) {
                    mDrawableDst.left = DisplayUtil.dip2px(getContext(), 40);
                    mDrawableDst.right = mDrawableDst.left + nowWidth;
                } else if (mDrawableDst.right > right) {
                    mDrawableDst.right = right;
                    mDrawableDst.left = right - nowWidth;
                }
            }


            // This applies the same rule vertically, with the frame's 30dp top as the limit for a
            // taller image and 35dp for a shorter one.
            if (nowHeight > cropHeight) {
                if (mDrawableDst.top > DisplayUtil.dip2px(getContext(), 30)) {
                    mDrawableDst.top = DisplayUtil.dip2px(getContext(), 30);
                    mDrawableDst.bottom = mDrawableDst.top + nowHeight;
                } else if (mDrawableDst.bottom < bottom) {
                    mDrawableDst.bottom = bottom;
                    mDrawableDst.top = bottom - nowHeight;
                }
            } else {

                if (mDrawableDst.top < DisplayUtil.dip2px(getContext(), 35)) {
                    mDrawableDst.top = DisplayUtil.dip2px(getContext(), 35);
                    mDrawableDst.bottom = mDrawableDst.top + nowHeight;
                } else if (mDrawableDst.bottom > bottom) {
                    mDrawableDst.bottom = bottom;
                    mDrawableDst.top = bottom - nowHeight;
                }
            }

            mDrawable.setBounds(mDrawableDst);
            mFloatDrawable.setBounds(mDrawableFloat);


        }


    }

    /**
     * Only acts once the image has moved completely off the view, pinning it so that its far edge
     * touches the view edge; offsetTo keeps its size.
     */
    protected void checkBounds() {
        int left = mDrawableDst.left;
        int top = mDrawableDst.top;

        boolean change = false;
        if (mDrawableDst.left < (-mDrawableDst.width())) {
            left = -mDrawableDst.width();
            change = true;
        }
        if (mDrawableDst.top < (-mDrawableDst.height())) {
            top = -mDrawableDst.height();
            change = true;
        }
        if (mDrawableDst.left > getWidth()) {
            left = getWidth();
            change = true;
        }
        if (mDrawableDst.top > getHeight()) {
            top = getHeight();
            change = true;
        }

        mDrawableDst.offsetTo(left, top);

        if (change) {
            invalidate();
        }
    }

    /**
     * Draws the image at its current bounds onto a view-sized bitmap over white, then cuts out the
     * frame area while scaling by frame width over displayed width. Example: frame 840 and image
     * shown at 1680 give scale 0.5, so an 840x940 cut becomes 420x470 and is then stretched back
     * to cropWidth x cropHeight.
     */
    public Bitmap getCropImage() {
        Bitmap mainBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(mainBitmap);
        Paint paint = new Paint();
        paint.setColor(0xFFFFFFFF);//防止部分透明
        // Only a rect of twice the crop size from the origin is filled white; the 0xFF alpha gives
        // solid white under any transparent image pixels.
        canvas.drawRect(new Rect(0, 0, cropWidth * 2, cropHeight * 2), paint);
        mDrawable.draw(canvas);
        Matrix matrix = new Matrix();
        float scale = mDrawableSrc.width() / (float) mDrawableDst.width();
        matrix.postScale(scale, scale);
        Bitmap rotaBitmap = Bitmap.createBitmap(mainBitmap, mDrawableFloat.left, mDrawableFloat.top, mDrawableFloat.width(), mDrawableFloat.height(), matrix, true);
        mainBitmap.recycle();
        Bitmap cropBitmap = Bitmap.createScaledBitmap(rotaBitmap, cropWidth, cropHeight, false);
        XLog.i("ycc", "gaosomao==" + getWidth() + "###" + getHeight() + "###" + mDrawableFloat.left + "###" + mDrawableFloat.top + "###" + mDrawableFloat.width() + "###" + mDrawableFloat.height() + "###" + cropWidth + "###" + cropHeight);
        rotaBitmap.recycle();

        return cropBitmap;
    }

    public int getFrom() {
        return from;
    }

    /**
     * Does not invalidate, so a change shows or hides the frame only on the next draw.
     */
    public void setFrom(int from) {
        this.from = from;
    }
}
