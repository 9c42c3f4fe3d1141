// Stand-in for GSYVideoPlayer's orientation helper (not served by any registry): turns the activity to landscape and back on request.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;
    private final StandardGSYVideoPlayer mVideoPlayer;
    private boolean mEnable = true;
    /** 0 portrait, 1 landscape. */
    private int mIsLand;

    public OrientationUtils(Activity activity, StandardGSYVideoPlayer gsyVideoPlayer) {
        mActivity = activity;
        mVideoPlayer = gsyVideoPlayer;
    }

    /** Switches between landscape and portrait, as a tap on the fullscreen button does. */
    public void resolveByClick() {
        if (mIsLand == 0) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIsLand = 1;
        } else {
            backToProtVideo();
        }
    }

    /** Back to portrait; returns 0 when already portrait, else the delay before the switch (none here). */
    public int backToProtVideo() {
        if (mIsLand == 0) {
            return 0;
        }
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mIsLand = 0;
        return 0;
    }

    public boolean isEnable() {
        return mEnable;
    }

    public void setEnable(boolean enable) {
        mEnable = enable;
    }

    public int getIsLand() {
        return mIsLand;
    }
}
