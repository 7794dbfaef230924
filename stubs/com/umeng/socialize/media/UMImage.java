/*
 * Plain stand-in for UMeng's share service (see ShareAction): an image to share.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
