/*
 * Wraps an optional Target and forwards each lifecycle callback to it, adding calls to the
 * abstract onProgress. Each subclass decides how to show progress. Failed and cleared loads
 * produce no progress call.
 */
package com.jalvino.thailandtong.config.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import java.io.File;

/**
 * 带进度的下载目标：包着另一个 Target（可为 null），把回调转给它，并通过 onProgress 报告进度。
 * 开始时报告 (0, -1)（总长未知），下载到文件后报告 (文件长度, 文件长度)。
 * 没有包着的 Target 时按原图大小下载。
 */
public abstract class ProgressTarget<T, Z> extends BaseTarget<Z> {

    private final T model;
    private final Target<Z> target;

    public ProgressTarget(T model, Target<Z> target) {
        this.model = model;
        this.target = target;
    }

    public T getModel() {
        return model;
    }

    public abstract void onProgress(long bytesRead, long expectedLength);

    @Override
    public void getSize(SizeReadyCallback cb) {
        if (target != null) {
            target.getSize(cb);
        } else {
            // SIZE_ORIGINAL in both dimensions asks for the resource at its full size, with no
            // downscaling.
            cb.onSizeReady(SIZE_ORIGINAL, SIZE_ORIGINAL);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Progress is reported before the delegate hears of the start.
        onProgress(0, -1);
        if (target != null) {
            target.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        if (target != null) {
            target.onLoadFailed(e, errorDrawable);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        if (target != null) {
            target.onLoadCleared(placeholder);
        }
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        // Only File resources have a known length, so other resource types never get a final
        // report. A 2048-byte file reports (2048, 2048), before the delegate receives the
        // resource.
        if (resource instanceof File) {
            long length = ((File) resource).length();
            onProgress(length, length);
        }
        if (target != null) {
            target.onResourceReady(resource, glideAnimation);
        }
    }
}
