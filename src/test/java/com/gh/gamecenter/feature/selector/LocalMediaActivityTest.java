/*
 * Exercises the local media picker with a media store provider that returns one photo in the album
 * 相机 for any query. openThePreviewOfAPhoto registers the provider, opens the picker for images
 * with a limit of nine, waits for the grid's single item and taps it. One test then checks that
 * the preview fragment is shown; the other pops back and checks that the album popup lists two
 * entries.
 */
package com.gh.gamecenter.feature.selector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;

import app.localmedia.MediaType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalMediaActivityTest {

    /** The phone's media store: one photo in the album 相机. */
    public static class OnePhoto extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns are whatever projection the picker asks for; addRow throws unless there
            // are exactly seven columns, so the values have to follow the picker's column order.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{1L, "p1.jpg", "image/jpeg", 100L, 0L, "b1", "相机"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Opens the picker for up to nine photos and taps the first photo of its grid. */
    private static LocalMediaActivity openThePreviewOfAPhoto() throws InterruptedException {
        // create("media") registers the provider under the authority media, which MediaStore URIs
        // use, so the picker's queries reach OnePhoto.
        Robolectric.buildContentProvider(OnePhoto.class).create("media");
        LocalMediaActivity activity = Robolectric.buildActivity(LocalMediaActivity.class,
                LocalMediaActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), MediaType.IMAGE, 9, "测试")).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The grid fills asynchronously; a single item means the provider's row has reached it.
        JobScreens.waitFor(() -> grid.getAdapter().getItemCount() == 1);
        JobScreens.assertShown(activity, grid);
        // The grid's first child is the photo's cell, and tapping it is expected to open the
        // preview.
        grid.getChildAt(0).performClick();
        // Draining the main looper lets the fragment transaction for the preview finish before the
        // caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tappingAPhotoOpensItsPreview() throws Exception {
        LocalMediaActivity activity = openThePreviewOfAPhoto();
        // The preview is expected to be the fragment currently in fragmentContainer.
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(shown + " is shown", shown instanceof LocalMediaPreviewFragment);
        JobScreens.assertShown(activity, shown.getView());
    }

    @Test
    public void backFromThePreviewTheAlbumsStillList() throws Exception {
        LocalMediaActivity activity = openThePreviewOfAPhoto();
        // popBackStackImmediate removes the preview synchronously, so the grid can be looked up
        // again right afterwards.
        activity.getSupportFragmentManager().popBackStackImmediate();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The test waits until the grid again holds the one photo before it uses the title.
        JobScreens.waitFor(() -> grid.getAdapter().getItemCount() == 1);

        JobScreens.assertShown(activity, activity.findViewById(R.id.titleText));
        // Tapping the title is expected to open the album list as a popup window.
        activity.findViewById(R.id.titleText).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric's application shadow keeps the latest popup window, and its content view is
        // the album ListView.
        ListView albums = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Two entries are expected: one for all photos and one for the album 相机 named in the
        // provider's row.
        assertEquals("all photos and 相机", 2, albums.getAdapter().getCount());
    }
}
