// Stand-in for Matisse (not served by any registry): the media-store query the album loaders share.
package com.zhihu.matisse.internal.model;

import android.provider.MediaStore;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

final class MediaQuery {
    static final String[] MEDIA_PROJECTION = {
            MediaStore.Files.FileColumns._ID,
            MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.MIME_TYPE,
            MediaStore.MediaColumns.SIZE,
            "duration",
            "bucket_id",
            "bucket_display_name"};

    private MediaQuery() {
    }

    /** Images, videos or both, as the current selection's mime types ask; never empty files. */
    static String mediaSelection() {
        Set<MimeType> types = SelectionSpec.getInstance().mimeTypeSet;
        boolean images = types == null;
        boolean videos = types == null;
        if (types != null) {
            for (MimeType type : types) {
                images |= type.toString().startsWith("image/");
                videos |= type.toString().startsWith("video/");
            }
        }
        String image = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        String video = MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        String type = images && !videos ? image : videos && !images ? video : "(" + image + " OR " + video + ")";
        return type + " AND " + MediaStore.MediaColumns.SIZE + ">0";
    }
}
