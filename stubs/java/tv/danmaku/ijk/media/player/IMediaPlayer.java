// Stand-in for GSYVideoPlayer (not served by any registry): the ijkplayer media-player interface, only the type.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
