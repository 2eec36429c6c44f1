// Stand-in for the Umeng social SDK share image (com.umeng.socialize.media.UMImage): keeps the URL
// and the requested size.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;
    private int width;
    private int height;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
