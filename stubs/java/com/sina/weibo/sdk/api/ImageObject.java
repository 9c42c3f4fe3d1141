// Stand-in for the Weibo SDK (not served by any registry): the picture of a share.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    public Bitmap bitmap;

    public void setImageData(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
