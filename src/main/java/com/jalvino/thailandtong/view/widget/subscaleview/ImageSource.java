/*
 * Wraps a path or uri string for the image view to read; getPath turns a file uri into a plain
 * path.
 */
package com.jalvino.thailandtong.view.widget.subscaleview;

/**
 * Where a SubsamplingScaleImageView reads its image from: a file path or uri string.
 */
public final class ImageSource {

    private final String uri;

    private ImageSource(String uri) {
        this.uri = uri;
    }

    public static ImageSource uri(String uri) {
        return new ImageSource(uri);
    }

    /**
     * The file path of the source (a "file://" prefix removed).
     */
    String getPath() {
        return uri.startsWith("file://") ? uri.substring("file://".length()) : uri;
    }
}
