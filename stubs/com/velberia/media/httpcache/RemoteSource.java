// Stand-in for com.velberia.media.httpcache.RemoteSource (KSY media HTTP cache), written from its
// callers (ResponseWriter, ProxyCache): the original URL read over HTTP from a byte offset, with
// its length (-1 when the server gives none, as for a live stream) and MIME type.
package com.velberia.media.httpcache;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class RemoteSource {

    private final String url;
    private boolean probed;
    private long length = -1;
    private String mime;
    private HttpURLConnection connection;
    private InputStream input;
    private long bytesRead;

    RemoteSource(String url) {
        this.url = url;
    }

    /** A fresh reader of the same URL that already knows its length and type. */
    RemoteSource(RemoteSource other) {
        this.url = other.url;
        this.probed = other.probed;
        this.length = other.length;
        this.mime = other.mime;
    }

    String getUrl() {
        return url;
    }

    long length() throws ProxyException {
        if (!probed) {
            open(0);
            close();
        }
        return length;
    }

    String getMime() throws ProxyException {
        length();
        return mime;
    }

    long getBytesRead() {
        return bytesRead;
    }

    void open(long offset) throws ProxyException {
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (offset > 0) {
                connection.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new IOException("HTTP " + code);
            }
            long contentLength = connection.getContentLength();
            if (!probed) {
                length = contentLength < 0 ? -1 : (code == HttpURLConnection.HTTP_PARTIAL ? offset + contentLength : contentLength);
                mime = connection.getContentType();
                probed = true;
            }
            input = connection.getInputStream();
        } catch (IOException e) {
            close();
            throw new ProxyException("can't open " + url, e);
        }
    }

    int read(byte[] buffer) throws ProxyException {
        try {
            int n = input.read(buffer);
            if (n > 0) {
                bytesRead += n;
            }
            return n;
        } catch (IOException e) {
            throw new ProxyException("can't read " + url, e);
        }
    }

    void close() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException ignored) {
        }
        if (connection != null) {
            connection.disconnect();
        }
        input = null;
        connection = null;
    }
}
