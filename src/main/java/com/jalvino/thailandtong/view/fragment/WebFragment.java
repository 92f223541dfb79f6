/*
 * Shows an HTML string in a WebView that it creates itself. The string can arrive before or after
 * the view exists, and whichever of onCreateView and passArgument runs second loads it. The
 * WebView is destroyed with the fragment's view, and a later onCreateView builds a new one and
 * reloads the kept HTML.
 */
package com.jalvino.thailandtong.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A page that shows an HTML text (the introduction of a course). The text can come before the
 * page has its view; it is shown as soon as the view exists.
 */
public class WebFragment extends Fragment {

    private WebView webView;
    private String html;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getActivity());
        if (html != null) {
            show();
        }
        return webView;
    }

    /**
     * The HTML to show.
     */
    public void passArgument(String html) {
        this.html = html;
        if (webView != null) {
            show();
        }
    }

    private void show() {
        // The HTML is loaded as data with a null base URL, so relative links in it have no page
        // address to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            // Nulling the field after destroy means passArgument only keeps the HTML until the
            // next view is created.
            webView.destroy();
            webView = null;
        }
    }
}
