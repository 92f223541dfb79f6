// Stand-in for com.opensource.downloader.DownloadListener (an Android multi-thread downloader),
// written from its callers: told the bytes received so far and the file's full size.
package com.opensource.downloader;

public interface DownloadListener {

    void onDownloadSize(int currentSize, int totalSize);
}
