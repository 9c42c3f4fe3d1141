// Stand-in for GSYVideoPlayer (not served by any registry): state changes.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYStateUiListener {
    void onStateChanged(int state);
}
