/*
 * Stand-in for Crosswalk's XWalkDownloadListener (see XWalkView): told of a download a page starts.
 */
package org.xwalk.core;

import android.content.Context;

public abstract class XWalkDownloadListener {
    public XWalkDownloadListener(Context context) {
    }

    public abstract void onDownloadStart(String url, String userAgent, String contentDisposition,
            String mimetype, long contentLength);
}
