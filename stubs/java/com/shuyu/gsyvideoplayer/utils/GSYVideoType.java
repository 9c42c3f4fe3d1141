// Stand-in for GSYVideoPlayer (not served by any registry): the render and scale type settings.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_FULL = 4;
    public static final int TEXTURE = 0;
    public static final int SUFRACE = 1;

    private static int sShowType = SCREEN_TYPE_DEFAULT;
    private static int sRenderType = TEXTURE;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void setRenderType(int renderType) {
        sRenderType = renderType;
    }

    public static int getRenderType() {
        return sRenderType;
    }
}
