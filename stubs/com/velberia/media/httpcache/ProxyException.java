// Stand-in for com.velberia.media.httpcache.ProxyException (KSY media HTTP cache), written from its
// callers (ResponseWriter): a failure reading the remote source or the local cache.
package com.velberia.media.httpcache;

public class ProxyException extends Exception {

    public ProxyException(String message, Throwable cause) {
        super(message, cause);
    }
}
