// Stand-in for GSYVideoPlayer (not served by any registry): what a playback manager tells its player view.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYMediaPlayerListener {
    void onAutoCompletion();

    void onCompletion();

    void onSeekComplete();

    void onError(int what, int extra);

    void onVideoPause();

    void onVideoResume(boolean seek);

    void onBackFullscreen();
}
