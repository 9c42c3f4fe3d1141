// Stand-in for Matisse (not served by any registry): the media types a picker can offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg"), PNG("image/png"), GIF("image/gif"), BMP("image/x-ms-bmp"), WEBP("image/webp"),
    MPEG("video/mpeg"), MP4("video/mp4"), QUICKTIME("video/quicktime"), THREEGPP("video/3gpp"),
    MKV("video/x-matroska"), WEBM("video/webm"), AVI("video/avi");

    /**
     * Matisse also gives each type a set of file extensions; this stub keeps only the name.
     */
    private final String mMimeTypeName;

    MimeType(String mimeTypeName) {
        mMimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.of(JPEG, PNG, GIF, BMP, WEBP);
    }

    public static Set<MimeType> ofVideo() {
        return EnumSet.of(MPEG, MP4, QUICKTIME, THREEGPP, MKV, WEBM, AVI);
    }

    @Override
    public String toString() {
        return mMimeTypeName;
    }
}
