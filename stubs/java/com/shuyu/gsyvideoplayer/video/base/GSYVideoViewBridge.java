// Stand-in for GSYVideoPlayer (not served by any registry): what a player view asks its playback manager.
package com.shuyu.gsyvideoplayer.video.base;

public interface GSYVideoViewBridge {
    void prepare(String url, java.util.Map<String, String> mapHeadData, boolean loop, float speed, boolean cache, java.io.File cachePath, String overrideExtension);

    GSYMediaPlayerListener listener();

    GSYMediaPlayerListener lastListener();

    void setListener(GSYMediaPlayerListener listener);

    void setLastListener(GSYMediaPlayerListener lastListener);

    void setPlayTag(String playTag);

    void setPlayPosition(int playPosition);

    void releaseMediaPlayer();

    void stop();

    boolean isCacheFile();

    long getCurrentPosition();

    long getDuration();
}
