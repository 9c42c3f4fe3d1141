/*
 * Opens and lists plugin assets. When the AssetManager cannot open a path, the file of the same
 * relative path is read from a redirected_plugin folder under the app's files directory instead.
 * Listing replaces an empty or null result for gdt_plugin with a single fixed jar name.
 */
package com.gh.gamecenter.core.utils;

import android.content.res.AssetManager;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import app.config.AppHolder;

@Keep
public class PluginRedirectHelper {
    private static final String TAG = "PluginRedirectHelper";
    private static final String ASSET_DIR = "/redirected_plugin/";

    public static String getAssetDir() {
        // Creates the folder on every call, so callers can write into the returned path straight
        // away.
        String pluginDir = AppHolder.getApp().getFilesDir() + "/redirected_plugin/";
        File dir = new File(pluginDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return AppHolder.getApp().getFilesDir() + "/redirected_plugin/";
    }

    private static String findAsset(String path) {
        // Returns the absolute path whether or not the file exists; a file that is not there
        // surfaces as FileNotFoundException from the FileInputStream in openAsset.
        File assetDir = new File(getAssetDir());
        File file = new File(assetDir, path);
        file.exists();
        return file.getAbsolutePath();
    }

    public static InputStream openAsset(AssetManager mgr, String path) throws FileNotFoundException {
        try {
            return mgr.open(path);
        } catch (IOException e) {
            e.printStackTrace();
            path = findAsset(path);
            // The fallback stream is wrapped by Sentry's file instrumentation factory, so reads
            // are tracked the way Sentry tracks file I/O.
            return SentryFileInputStream.Factory.create(new FileInputStream(path), path);
        }
    }

    @Nullable
    public static String[] listAsset(AssetManager mgr, String path) {
        try {

            String[] names = mgr.list(path);
            // The substitution applies only to the exact path gdt_plugin; any other empty or null
            // listing is returned as is, and an IOException returns null.
            if ((names == null || names.length == 0) && "gdt_plugin".equals(path)) {
                names = new String[]{"gdtadv2.jar"};
            }
            return names;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
