/*
 * Holds script text that a WebView can run inside the page it shows. The caller loads the returned
 * string as a URL to run it.
 */
package com.video.xiaoai.future.video.activity;

/**
 * Scripts that the web page runs in the page it shows.
 */
public class BrowserJsInjector {

    /**
     * The back key in landscape: leaves the page's full-screen video (the standard call, else the
     * WebKit ones on the document or on the page's first video) instead of leaving the page.
     */
    public String getBackPressedJs(String url) {
        // The javascript: prefix makes a WebView loadUrl run the code in the current page. The
        // function wrapper keeps d and v out of the page's global scope. If none of the three exit
        // calls exists, the script does nothing.
        return "javascript:(function(){var d=document;"
                + "if(d.exitFullscreen){d.exitFullscreen();}"
                + "else if(d.webkitExitFullscreen){d.webkitExitFullscreen();}"
                + "else{var v=d.getElementsByTagName('video')[0];if(v&&v.webkitExitFullscreen){v.webkitExitFullscreen();}}"
                + "})()";
    }
}
