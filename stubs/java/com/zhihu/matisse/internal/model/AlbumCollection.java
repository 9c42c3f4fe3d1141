// Stand-in for Matisse (not served by any registry): loads the albums (all media, then one row a bucket) from MediaStore off the main thread.
package com.zhihu.matisse.internal.model;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.FragmentActivity;

import com.zhihu.matisse.internal.entity.Album;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AlbumCollection {
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private Context mContext;
    private AlbumCallbacks mCallbacks;
    private int mCurrentSelection;
    private volatile boolean mDestroyed;

    public void onCreate(FragmentActivity context, AlbumCallbacks callbacks) {
        mContext = context.getApplicationContext();
        mCallbacks = callbacks;
    }

    public void onDestroy() {
        mDestroyed = true;
        if (mCallbacks != null) {
            mCallbacks.onAlbumReset();
        }
        mCallbacks = null;
    }

    /**
     * This runs one query on the shared background thread and posts the cursor to the main thread
     * once. Matisse loads through a CursorLoader, which calls onAlbumLoad again when the media
     * store changes; nothing here watches for changes.
     */
    public void loadAlbums() {
        final Context context = mContext;
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            Cursor albums = queryAlbums(context);
            main.post(() -> {
                if (mDestroyed || mCallbacks == null) {
                    albums.close();
                } else {
                    mCallbacks.onAlbumLoad(albums);
                }
            });
        });
    }

    public int getCurrentSelection() {
        return mCurrentSelection;
    }

    public void setStateCurrentSelection(int currentSelection) {
        mCurrentSelection = currentSelection;
    }

    private static Cursor queryAlbums(Context context) {
        MatrixCursor albums = new MatrixCursor(new String[]{"bucket_id", "bucket_display_name", "uri", "count", "_id"});
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Uri allCover = null;
        long total = 0;
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor media = context.getContentResolver().query(files, MediaQuery.MEDIA_PROJECTION,
                MediaQuery.mediaSelection(), null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (media != null && media.moveToNext()) {
                Uri cover = ContentUris.withAppendedId(files, media.getLong(0));
                String bucketId = media.getString(5);
                Object[] row = buckets.get(bucketId);
                if (row == null) {
                    row = new Object[]{bucketId, media.getString(6), cover.toString(), 0L, buckets.size() + 1L};
                    buckets.put(bucketId, row);
                }
                row[3] = (Long) row[3] + 1;
                if (allCover == null) {
                    allCover = cover;
                }
                total++;
            }
        } catch (SecurityException e) {
            // no permission to read media: only the empty "all" album
        }
        albums.addRow(new Object[]{Album.ALBUM_ID_ALL, Album.ALBUM_NAME_ALL, allCover == null ? null : allCover.toString(), total, 0L});
        for (Object[] row : buckets.values()) {
            albums.addRow(row);
        }
        return albums;
    }

    public interface AlbumCallbacks {
        void onAlbumLoad(Cursor cursor);

        void onAlbumReset();
    }
}
