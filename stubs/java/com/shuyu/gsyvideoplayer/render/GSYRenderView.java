// Stand-in for GSYVideoPlayer's render view (not served by any registry): there is no video frame to capture.
package com.shuyu.gsyvideoplayer.render;

import android.graphics.Bitmap;

public class GSYRenderView {
    public Bitmap initCover() {
        return null;
    }
}
