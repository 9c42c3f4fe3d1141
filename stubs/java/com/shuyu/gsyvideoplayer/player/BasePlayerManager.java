// Stand-in for GSYVideoPlayer (not served by any registry): the base of a playback engine, telling a listener when it is set up.
package com.shuyu.gsyvideoplayer.player;

import com.shuyu.gsyvideoplayer.model.GSYModel;

public abstract class BasePlayerManager implements IPlayerManager {
    protected PlayerInitSuccessListener mPlayerInitSuccessListener;

    public void setPlayerInitSuccessListener(PlayerInitSuccessListener listener) {
        mPlayerInitSuccessListener = listener;
    }

    protected void initSuccess(GSYModel gsyModel) {
        if (mPlayerInitSuccessListener != null) {
            mPlayerInitSuccessListener.onPlayerInitSuccess(getMediaPlayer(), gsyModel);
        }
    }

    public interface PlayerInitSuccessListener {
        void onPlayerInitSuccess(tv.danmaku.ijk.media.player.IMediaPlayer player, GSYModel model);
    }
}
