/*
 * Shows one large image that can be dragged, pinched and double-tapped, with marker views that
 * follow it. setImage decodes the file at a reduced size on a worker thread and posts it to the
 * main thread, where onLoaded fits it to the view and sets ready; touch is ignored until then.
 * Every change of scale or translation goes through fitTranslation, invalidate and refreshMarkers,
 * which share the scale and translate fields: a source point p is drawn at translate + p × scale.
 * Marker views are children of the layout given to setParentLayout, so that layout must be set
 * before markers are added.
 */
package com.jalvino.thailandtong.view.widget.subscaleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.jalvino.thailandtong.model.bean.request.RouteNode;
import com.jalvino.thailandtong.model.bean.response.Route;
import com.jalvino.thailandtong.view.widget.marker.BaseMarker;
import com.jalvino.thailandtong.view.widget.marker.OutDoorSpotMarker;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The picture map of a scenic area or museum: a large image that can be panned and zoomed, with
 * marker views pinned to points of the image. The image is decoded off the main thread, scaled down
 * to what the screen can show; the markers live in the parent layout and follow every pan and zoom.
 * A recommended route is drawn over the image as a line through its nodes, whose lat and lng are
 * image coordinates here, as those of the spots.
 */
public class SubsamplingScaleImageView extends View {

    /**
     * The marker whose view took the last touch; a tap on the map then goes to that marker.
     */
    public static BaseMarker touchBasemarker;

    public interface OnImageEventListener {
        void onReady();

        void onImageLoaded();

        void onPreviewLoadError(Exception e);

        void onImageLoadError(Exception e);

        void onTileLoadError(Exception e);

        void onPreviewReleased();
    }

    /**
     * A pending move of the map; start runs it.
     */
    public final class AnimationBuilder {
        private final PointF target;
        /**
         * Milliseconds; 500 unless withDuration changes it.
         */
        private long duration = 500;

        private AnimationBuilder(PointF target) {
            this.target = target;
        }

        public AnimationBuilder withDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public void start() {
            // The start and end translations are fixed when start is called, using the scale at
            // that moment, and each frame interpolates linearly between them.
            final float fromX = translateX;
            final float fromY = translateY;
            // The translation that puts the target source point at the view centre: the centre
            // minus the point's drawn offset.
            final float toX = getWidth() / 2f - target.x * scale;
            final float toY = getHeight() / 2f - target.y * scale;
            ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(duration);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float f = (float) animation.getAnimatedValue();
                    translateX = fromX + (toX - fromX) * f;
                    translateY = fromY + (toY - fromY) * f;
                    // Clamped on every frame, so a target near an image edge stops where that edge
                    // meets the view edge rather than at the centre.
                    fitTranslation();
                    invalidate();
                    // Markers are moved on every frame so they stay on their points during the
                    // animation.
                    refreshMarkers();
                }
            });
            animator.start();
        }
    }

    /**
     * The largest scale is this many times the fit scale, but never below 1 (see getMaxScale).
     */
    private static final float MAX_SCALE_FACTOR = 4f;

    /**
     * Decode results are posted through this handler from the worker thread, because the bitmap,
     * the fields and the listener are used on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private final Paint routePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path routePath = new Path();
    /** Image points of the route shown, in order; empty when none is shown. */
    private final List<PointF> route = new ArrayList<>();
    private Bitmap bitmap;
    /** Size of the source image; the markers' coordinates are in this space. */
    private int sWidth;
    private int sHeight;
    /** View pixels per source pixel. */
    private float scale = 1f;
    /**
     * The scale at which the whole image fits, set by fitToView; it is the lower bound of every
     * zoom.
     */
    private float minScale = 1f;
    /**
     * View position of the image's top-left source corner.
     */
    private float translateX;
    private float translateY;
    private boolean ready = false;
    /**
     * Counts setImage calls. Each load keeps its own number, and a result whose number is no
     * longer the current one is dropped.
     */
    private int loadCount = 0;

    private OnImageEventListener onImageEventListener;
    private ViewGroup parentLayout;
    private final List<BaseMarker> markers = new ArrayList<>();

    /**
     * A marker view is placed by its size, which it has only after its first layout.
     */
    private final OnLayoutChangeListener placeOnLayout = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // Only a change of size matters, because placement subtracts the view's width and
            // height; the first layout, coming from 0 × 0, counts as one.
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                refreshMarkers();
            }
        }
    };

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;

    public SubsamplingScaleImageView(Context context) {
        this(context, null);
    }

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        routePaint.setStyle(Paint.Style.STROKE);
        routePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        routePaint.setColor(0xff34ce7b);
        routePaint.setStrokeJoin(Paint.Join.ROUND);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event makes the detector receive the rest of the gesture, so
                // scrolls and taps are reported.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX and distanceY are the previous position minus the current one, so
                // subtracting them moves the image with the finger.
                translateX -= distanceX;
                translateY -= distanceY;
                fitTranslation();
                invalidate();
                refreshMarkers();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The confirmed callback comes only once no double tap can follow, so a double tap
                // never also runs onTap.
                onTap();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms in twice around the tapped point, or back to the whole map at the top.
                float target = scale * 2 > getMaxScale() ? minScale : scale * 2;
                // Passed as a factor, so the tapped point stays under the finger. With a fit scale
                // of 0.135 and a maximum of 1, the steps are 0.135, 0.27, 0.54, then back to
                // 0.135, because 1.08 exceeds 1.
                zoomAround(target / scale, e.getX(), e.getY());
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Called for each step of the pinch with the factor since the previous step, so
                // the zoom builds up around the moving focus.
                zoomAround(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setOnImageEventListener(OnImageEventListener onImageEventListener) {
        this.onImageEventListener = onImageEventListener;
    }

    /**
     * The layout the marker views are put in; this view lies in it, under them.
     */
    public void setParentLayout(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    /**
     * Loads the image in the background; listeners hear onReady and onImageLoaded once it can be
     * shown, or onImageLoadError.
     */
    public void setImage(final ImageSource source) {
        // Cleared before loading, so touch is ignored until onLoaded sets it again.
        ready = false;
        final int load = ++loadCount;
        // The decode limit is twice the screen's longer side, and at least 2048: 3840 px on a 1080
        // × 1920 screen.
        final int maxSide = Math.max(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels) * 2);
        // Starts a new thread on every call; the load counter, not stopping the older thread,
        // keeps an older load from replacing a newer one.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap decoded;
                final int width;
                final int height;
                try {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // This first pass reads only the image size without allocating pixels;
                    // outWidth and outHeight are not positive when the file cannot be decoded.
                    bounds.inJustDecodeBounds = true;
                    decode(source.getPath(), bounds);
                    width = bounds.outWidth;
                    height = bounds.outHeight;
                    if (width <= 0 || height <= 0) {
                        throw new IllegalArgumentException("not an image: " + source.getPath());
                    }
                    // Decodes at the largest power-of-two step that keeps the longer side within
                    // maxSide; the markers keep using the full source size.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    // Example: an 8000 × 6000 image against a limit of 3840 tries 1 (8000) and 2
                    // (4000), then stops at 4 (2000), giving a 2000 × 1500 bitmap.
                    while (Math.max(width, height) / options.inSampleSize > maxSide) {
                        options.inSampleSize *= 2;
                    }
                    decoded = decode(source.getPath(), options);
                    if (decoded == null) {
                        throw new IllegalArgumentException("cannot decode " + source.getPath());
                    }
                } catch (final Exception e) {
                    // Errors, including a missing file, reach the listener only if this load is
                    // still the latest.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (load == loadCount && onImageEventListener != null) {
                                onImageEventListener.onImageLoadError(e);
                            }
                        }
                    });
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer setImage has started since, so this bitmap is freed instead of
                        // shown.
                        if (load != loadCount) {
                            decoded.recycle();
                            return;
                        }
                        onLoaded(decoded, width, height);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
        // The stream is closed after each pass; the bounds pass and the decode pass each open the
        // file on their own.
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private void onLoaded(Bitmap decoded, int width, int height) {
        bitmap = decoded;
        sWidth = width;
        sHeight = height;
        // Before the first layout there is no size to fit against, so the fit is posted to run
        // later. onSizeChanged also refits when the size arrives, because ready is set below.
        if (getWidth() > 0 && getHeight() > 0) {
            fitToView();
            refreshMarkers();
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    fitToView();
                    refreshMarkers();
                }
            });
        }
        ready = true;
        invalidate();
        if (onImageEventListener != null) {
            // Both callbacks are called back to back, after the bitmap and the source size are in
            // place.
            onImageEventListener.onReady();
            onImageEventListener.onImageLoaded();
        }
    }

    /**
     * Shows the whole image, centred.
     */
    private void fitToView() {
        if (sWidth == 0 || sHeight == 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole image fit. A 1080 × 1920 view and an 8000 × 6000 image
        // give 0.135, which draws the image 1080 × 810 px, centred with translateY = (1920 − 810)
        // / 2 = 555.
        minScale = Math.min((float) getWidth() / sWidth, (float) getHeight() / sHeight);
        scale = minScale;
        translateX = (getWidth() - sWidth * scale) / 2f;
        translateY = (getHeight() - sHeight * scale) / 2f;
    }

    public boolean isReady() {
        return ready;
    }

    public float getScale() {
        return scale;
    }

    /**
     * The image point at the centre of the view.
     */
    public PointF getCenter() {
        // Inverts view = translate + source × scale for the view's centre point.
        return new PointF((getWidth() / 2f - translateX) / scale, (getHeight() / 2f - translateY) / scale);
    }

    /**
     * Zooms to the scale (held between the minimum and maximum) with the image point in the centre.
     */
    public void setScaleAndCenter(float newScale, PointF sCenter) {
        // An out-of-range scale is replaced by the nearest limit before the translation is worked
        // out.
        scale = Math.max(minScale, Math.min(getMaxScale(), newScale));
        translateX = getWidth() / 2f - sCenter.x * scale;
        translateY = getHeight() / 2f - sCenter.y * scale;
        // This can move the centre away from sCenter when the point is too near an edge to be
        // centred.
        fitTranslation();
        invalidate();
        refreshMarkers();
    }

    /**
     * Shows the route over the map, in place of any route shown before.
     */
    public void addRoute(Route newRoute) {
        route.clear();
        if (newRoute != null && newRoute.getNodes() != null) {
            for (RouteNode node : newRoute.getNodes()) {
                try {
                    // lat becomes x and lng becomes y, in source pixels; a null or non-numeric
                    // value throws, and the node is skipped.
                    route.add(new PointF(Float.parseFloat(node.getLat()), Float.parseFloat(node.getLng())));
                } catch (Exception e) {
                    // A node without a usable position is left out of the line.
                }
            }
        }
        invalidate();
    }

    public void removeRoute() {
        route.clear();
        invalidate();
    }

    public float getMinScale() {
        return minScale;
    }

    public float getMaxScale() {
        // Never below 1, so an image that fits below full size can still be zoomed to full size: a
        // fit of 0.135 gives max(0.54, 1) = 1, and a fit of 0.5 gives 2.
        return Math.max(minScale * MAX_SCALE_FACTOR, 1f);
    }

    /**
     * Moves the map so that the given image point comes to the centre of the view.
     */
    public AnimationBuilder animateCenter(PointF sCenter) {
        return new AnimationBuilder(sCenter);
    }

    public void addMarkers(BaseMarker marker) {
        markers.add(marker);
        View root = marker.getRootView();
        // The marker is kept in the list even when its view is not added. A view that already has
        // a parent is not added again, and the layout listener places it once it has a size, since
        // it is 0 × 0 until measured.
        if (parentLayout != null && root != null && root.getParent() == null) {
            root.addOnLayoutChangeListener(placeOnLayout);
            parentLayout.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Puts the info windows of the markers added so far into the layout, above the markers.
     */
    public void addInfoWindows() {
        if (parentLayout == null) {
            return;
        }
        for (BaseMarker marker : markers) {
            View info = marker.getInfoView();
            // Info views are added after the marker views, so as later children of the layout they
            // are drawn over the markers.
            if (info != null && info.getParent() == null) {
                info.addOnLayoutChangeListener(placeOnLayout);
                parentLayout.addView(info, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Places every marker view over its image point: a marker stands on the point with its bottom
     * centre, its info window right above it.
     */
    public void refreshMarkers() {
        for (BaseMarker marker : markers) {
            // Converts source to view coordinates with the same transform that onDraw uses for the
            // bitmap and the route.
            float vx = translateX + marker.getX() * scale;
            float vy = translateY + marker.getY() * scale;
            View root = marker.getRootView();
            float top = vy;
            if (root != null) {
                // Stands the view on the point by its bottom centre. Before the view has been laid
                // out its width and height are 0, and the layout listener places it again once
                // they change.
                top = vy - root.getHeight();
                root.setX(vx - root.getWidth() / 2f);
                root.setY(top);
            }
            View info = marker.getInfoView();
            if (info != null) {
                info.setX(vx - info.getWidth() / 2f);
                // Stacked on top of the marker's view; when there is no marker view, it sits right
                // above the point itself.
                info.setY(top - info.getHeight());
            }
        }
    }

    public List<BaseMarker> getMarkers() {
        return markers;
    }

    /**
     * Places the markers again after the given milliseconds, once a move of the map has ended.
     */
    public void delayRefresh(int delayMillis) {
        // Runs on this view's message queue after the delay, using whatever scale and translation
        // hold at that time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshMarkers();
            }
        }, delayMillis);
    }

    public void cleanAllMarkers() {
        for (BaseMarker marker : markers) {
            // Detaches each view and its layout listener, so a removed view no longer triggers
            // refreshMarkers.
            removeFromParent(marker.getRootView());
            removeFromParent(marker.getInfoView());
        }
        markers.clear();
        // The static touched marker is cleared too, since it may be one of the markers just
        // removed.
        touchBasemarker = null;
    }

    private void removeFromParent(View view) {
        if (view != null) {
            view.removeOnLayoutChangeListener(placeOnLayout);
        }
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Drops the bitmap shown; an image being loaded (setImage comes first) still arrives. */
    public void recycleBitmap() {
        // Cleared first so touch handling stops; onDraw skips the null bitmap.
        ready = false;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        invalidate();
    }

    /**
     * A tap on a lock marker asks its listener to unlock; on a spot's marker it shows the spot's
     * picture and plays the spot; any other tap is a click on the map.
     */
    private void onTap() {
        BaseMarker marker = touchBasemarker;
        // Cleared on read, so a marker's touch drives one tap only and a later tap on the bare map
        // is a plain click.
        touchBasemarker = null;
        // A lock marker with no listener falls through to the checks below.
        if (marker != null && BaseMarker.MARKER_LOCK.equals(marker.marker_type) && marker.listener != null) {
            marker.listener.onLockMarkerClick();
            return;
        }
        if (marker instanceof OutDoorSpotMarker) {
            if (marker.getInfoView() != null) {
                marker.getInfoView().setVisibility(VISIBLE);
            }
            ((OutDoorSpotMarker) marker).play();
            return;
        }
        // A plain tap on the map becomes an ordinary click on this view, reaching any click
        // listener set on it.
        performClick();
    }

    private void zoomAround(float factor, float focusX, float focusY) {
        float newScale = Math.max(minScale, Math.min(getMaxScale(), scale * factor));
        float applied = newScale / scale;
        // Keeps the source point under the focus fixed, because its offset from the focus grows by
        // applied. Applied is taken after clamping, so at a scale limit the image does not drift.
        translateX = focusX - (focusX - translateX) * applied;
        translateY = focusY - (focusY - translateY) * applied;
        scale = newScale;
        fitTranslation();
        invalidate();
        refreshMarkers();
    }

    /**
     * Keeps the image on screen: centred on an axis where it is smaller than the view, else with
     * no gap at its edges.
     */
    private void fitTranslation() {
        float w = sWidth * scale;
        float h = sHeight * scale;
        // Example: an image drawn 2000 px wide in a 1080 px view allows translateX from −920 to 0.
        // An image narrower than the view is always centred, so dragging does nothing along that
        // axis.
        translateX = w <= getWidth() ? (getWidth() - w) / 2f : Math.min(0, Math.max(getWidth() - w, translateX));
        translateY = h <= getHeight() ? (getHeight() - h) / 2f : Math.min(0, Math.max(getHeight() - h, translateY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change resets the view to the whole-image fit, dropping the current zoom and
        // position.
        if (ready) {
            fitToView();
            refreshMarkers();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before an image is ready, touches get the default View handling.
        if (!ready) {
            return super.onTouchEvent(event);
        }
        // Once ready, both detectors receive every event, and the event is always consumed.
        scaleGestureDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled() || sWidth == 0) {
            return;
        }
        // The bitmap may be a sampled-down copy: it is stretched back to the source size.
        matrix.reset();
        // Scales the sampled size back to the source size times scale: a 2000 px wide bitmap of an
        // 8000 px image at scale 0.135 gets 4 × 0.135 = 0.54.
        matrix.postScale((float) sWidth / bitmap.getWidth() * scale, (float) sHeight / bitmap.getHeight() * scale);
        matrix.postTranslate(translateX, translateY);
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        // A line needs at least two points, so a single node draws nothing.
        if (route.size() > 1) {
            routePath.reset();
            for (int i = 0; i < route.size(); i++) {
                // Recomputed on every draw from the source points, so the route follows pans and
                // zooms without being stored in view coordinates.
                float x = translateX + route.get(i).x * scale;
                float y = translateY + route.get(i).y * scale;
                if (i == 0) {
                    routePath.moveTo(x, y);
                } else {
                    routePath.lineTo(x, y);
                }
            }
            canvas.drawPath(routePath, routePaint);
        }
    }
}
