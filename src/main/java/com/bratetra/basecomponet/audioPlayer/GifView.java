/*
 * Draws a gif resource once and then stops. setMovieResource decodes the resource and resets the
 * play state. Each onDraw works out the frame from the time since the first drawn frame and asks
 * for the next frame. This repeats until the gif's duration has passed, then the listener is told
 * once.
 */
package com.bratetra.basecomponet.audioPlayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plays a gif resource once through android.graphics.Movie and then tells its listener.
 * Without a resource set it draws nothing.
 */
public class GifView extends View {
    private Movie movie;
    private long movieStart;
    private OnGifEndListener listener;
    private boolean ended;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMovieResource(int resId) {
        // The layer is switched to software because Movie is drawn onto the canvas directly, and
        // that is not supported on hardware-accelerated canvases.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        movie = Movie.decodeStream(getResources().openRawResource(resId));
        // Zero means "not started yet", so the clock starts at the next drawn frame rather than at
        // decode time.
        movieStart = 0;
        ended = false;
        requestLayout();
        invalidate();
    }

    public void setListener(OnGifEndListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // resolveSize lets the gif's own size win unless the parent's spec forbids it.
        setMeasuredDimension(resolveSize(movie.width(), widthMeasureSpec), resolveSize(movie.height(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie == null || ended) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (movieStart == 0) {
            movieStart = now;
        }
        // A gif that reports no duration (a single frame) is still shown for 1000 ms before it
        // counts as ended.
        int duration = movie.duration() > 0 ? movie.duration() : 1000;
        int elapsed = (int) (now - movieStart);
        // ended stays true until setMovieResource is called again, so the listener fires only once
        // per resource.
        if (elapsed >= duration) {
            ended = true;
            if (listener != null) {
                listener.onGifEnd();
            }
            return;
        }
        movie.setTime(elapsed);
        // The scale fits the whole gif inside the view and keeps its aspect ratio. For example, a
        // 200x100 gif in a 400x400 view gives min(2, 4) = 2. Math.max guards against a zero-sized
        // movie.
        float scale = Math.min((float) getWidth() / Math.max(movie.width(), 1), (float) getHeight() / Math.max(movie.height(), 1));
        canvas.save();
        canvas.scale(scale, scale);
        movie.draw(canvas, 0, 0);
        canvas.restore();
        // This asks for the next frame; drawing stops once ended returns early above.
        postInvalidateOnAnimation();
    }

    public interface OnGifEndListener {
        void onGifEnd();
    }
}
