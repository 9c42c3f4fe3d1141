// Stand-in for Matisse (not served by any registry): loads one album's media from MediaStore off the main thread.
package com.zhihu.matisse.internal.model;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

public class AlbumMediaCollection {
    private Context mContext;
    private AlbumMediaCallbacks mCallbacks;
    private volatile boolean mDestroyed;

    public void onCreate(FragmentActivity context, AlbumMediaCallbacks callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        mDestroyed = true;
        if (mCallbacks != null) {
            mCallbacks.onAlbumMediaReset();
        }
        mCallbacks = null;
    }

    /**
     * This queries once and delivers once, giving an empty cursor if media access is denied.
     * Matisse's loader-based version reloads when the media store changes, which nothing here
     * does.
     */
    public void load(Album target) {
        final Context context = mContext;
        final String selection = MediaQuery.mediaSelection() + (target.isAll() ? "" : " AND bucket_id=?");
        final String[] args = target.isAll() ? null : new String[]{target.getId()};
        Handler main = new Handler(Looper.getMainLooper());
        AlbumCollection.EXECUTOR.execute(() -> {
            Cursor cursor;
            try {
                cursor = context.getContentResolver().query(MediaStore.Files.getContentUri("external"),
                        MediaQuery.MEDIA_PROJECTION, selection, args, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            } catch (SecurityException e) {
                cursor = null;
            }
            final Cursor media = cursor != null ? cursor : new MatrixCursor(MediaQuery.MEDIA_PROJECTION);
            main.post(() -> {
                if (mDestroyed || mCallbacks == null) {
                    media.close();
                } else {
                    mCallbacks.onAlbumMediaLoad(media);
                }
            });
        });
    }

    public interface AlbumMediaCallbacks {
        void onAlbumMediaLoad(Cursor cursor);

        void onAlbumMediaReset();
    }
}
