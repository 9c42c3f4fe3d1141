/*
 * Writes a device row through the content resolver and reads it back, the way another app would.
 * It then checks that the app's own device registration goes through the same provider. That
 * registration replaces the stored row, so the table still holds one row, now with the new gid.
 */
package com.gh.gamecenter.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import app.analytics3.DeviceRegistrar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GhContentProviderTest {

    @Test
    public void anotherAppReadsBackTheDeviceRowThroughTheProvider() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri device = Uri.parse("content://com.gh.gamecenter.a1.provider/device");

        ContentValues values = new ContentValues();
        values.put("gid", "gid-1");
        values.put("android_id", "a1b2c3");
        // Insert returns the row's uri with its id appended; in this fresh table the first row
        // gets id 1.
        assertEquals(Uri.parse("content://com.gh.gamecenter.a1.provider/device/1"), resolver.insert(device, values));

        // try-with-resources closes each cursor even when an assertion inside fails.
        try (Cursor cursor = resolver.query(device, null, null, null, null)) {
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("gid-1", cursor.getString(cursor.getColumnIndexOrThrow("gid")));
            assertEquals("a1b2c3", cursor.getString(cursor.getColumnIndexOrThrow("android_id")));
        }

        // the app's own device registration goes through the same provider
        DeviceRegistrar.saveDeviceInfo("gid-2");
        try (Cursor cursor = resolver.query(device, null, null, null, null)) {
            // one device row: the new registration replaces it
            assertEquals(1, cursor.getCount());
            assertTrue(cursor.moveToFirst());
            assertEquals("gid-2", cursor.getString(cursor.getColumnIndexOrThrow("gid")));
        }
    }
}
