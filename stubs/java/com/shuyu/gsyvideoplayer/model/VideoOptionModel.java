// Stand-in for GSYVideoPlayer (not served by any registry): one player option.
package com.shuyu.gsyvideoplayer.model;

public class VideoOptionModel {
}
