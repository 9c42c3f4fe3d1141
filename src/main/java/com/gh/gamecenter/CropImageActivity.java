/*
 * Shows a picture in CropImageCustom, lets the user crop it to a fixed ratio and hands back the
 * saved crop. The intent factories write the path, ratio, flag, assist layout and entrance extras
 * that onCreate reads back. onCreate also adds the confirm item to the toolbar menu. Pressing
 * confirm saves the crop in the cache directory and finishes; it sets RESULT_OK and the path only
 * when saving succeeded.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionMenuView;

import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.view.CropImageCustom;

import java.io.File;

/**
 * Crops the picture of the "path" extra to the "imageCropRatio" (height / width) frame, optionally
 * with an assist layout centred over it; on confirm it saves the crop in the cache folder and
 * returns the file's path as "result_clip_path".
 */
public class CropImageActivity extends ToolBarActivity {

    public static final String RESULT_CLIP_PATH = "result_clip_path";

    public CropImageCustom cropImageCustom;

    public static Intent getIntent(Context context, String picturePath, float cropRatio, String entrance) {
        // Passes flag false and assist id 0, so no assist view is added.
        return createIntentWithAssist(context, picturePath, cropRatio, false, 0, entrance);
    }

    /**
     * assistLayoutId, when not 0, is a layout shown centred in the crop frame. The flag is passed on
     * as the "crop_flag" extra.
     */
    public static Intent createIntentWithAssist(Context context, String picturePath, float cropRatio, boolean flag, int assistLayoutId, String entrance) {
        Intent intent = new Intent(context, CropImageActivity.class);
        intent.putExtra("path", picturePath);
        intent.putExtra("imageCropRatio", cropRatio);
        intent.putExtra("crop_flag", flag);
        intent.putExtra("assistLayoutId", assistLayoutId);
        intent.putExtra("entrance", entrance);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cropimage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cropImageCustom = findViewById(R.id.cropimage_custom);
        // A missing ratio defaults to 1.0, which as height over width is a square frame.
        cropImageCustom.setCropRatio(getIntent().getFloatExtra("imageCropRatio", 1.0f));
        int assistLayoutId = getIntent().getIntExtra("assistLayoutId", 0);
        if (assistLayoutId != 0) {
            // The crop view is passed as parent so the assist view gets layout params, but false
            // keeps it unattached, because addCenteredView adds it.
            View assist = LayoutInflater.from(this).inflate(assistLayoutId, cropImageCustom, false);
            cropImageCustom.addCenteredView(assist);
        }
        String path = getIntent().getStringExtra("path");
        // Without a path no bitmap is set. decodeFile returns null for an unreadable file, and
        // that null is passed to setBitmap.
        if (path != null) {
            cropImageCustom.setBitmap(BitmapFactory.decodeFile(path));
        }
        ActionMenuView menuView = getActionMenuView();
        // The confirm item is added only when the toolbar has a menu view.
        if (menuView != null) {
            menuView.getMenu().add(Menu.NONE, R.id.layout_menu_positive, Menu.NONE, R.string.confirm)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.layout_menu_positive) {
            // The file is named by the current time in milliseconds, for example 1234567890123.jpg
            // inside the cache directory.
            String clipPath = getCacheDir() + File.separator + System.currentTimeMillis() + ".jpg";
            if (cropImageCustom.saveBitmap(clipPath)) {
                Intent data = new Intent();
                data.putExtra(RESULT_CLIP_PATH, clipPath);
                setResult(RESULT_OK, data);
            }
            // finish runs even when saving fails; the caller then gets the default RESULT_CANCELED
            // with no data.
            finish();
            return true;
        }
        return super.onMenuItemClick(item);
    }
}
