// Stand-in for Matisse (not served by any registry): the picker settings; forResult asks the platform's content picker.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.filter.OnSelectedChecker;
import com.zhihu.matisse.internal.entity.SelectionSpec;

import java.util.Set;

public final class SelectionCreator {
    private final Matisse mMatisse;
    private final SelectionSpec mSelectionSpec;
    private int mMaxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        mMatisse = matisse;
        mSelectionSpec = SelectionSpec.getInstance();
        mSelectionSpec.mimeTypeSet = mimeTypes;
        mSelectionSpec.capture = false;
    }

    /**
     * Here this setter and the other setters with empty bodies return the creator and keep
     * nothing, where Matisse stores each value in its SelectionSpec.
     */
    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    /**
     * Matisse throws IllegalArgumentException when maxSelectable is below one; this stub takes any
     * value.
     */
    public SelectionCreator maxSelectable(int maxSelectable) {
        mMaxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        return this;
    }

    public SelectionCreator setOnSelectedListener(OnSelectedChecker checker) {
        return this;
    }

    public SelectionCreator capture(boolean enable) {
        mSelectionSpec.capture = enable;
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    /**
     * Matisse throws IllegalArgumentException for a scale outside (0, 1]; this stub ignores the
     * scale.
     */
    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mSelectionSpec.mimeTypeSet) {
            images |= type.toString().startsWith("image/");
            videos |= type.toString().startsWith("video/");
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(images == videos ? "*/*" : images ? "image/*" : "video/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, mMaxSelectable > 1);
        try {
            Fragment fragment = mMatisse.getFragment();
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                Activity activity = mMatisse.getActivity();
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
            }
        } catch (ActivityNotFoundException ignored) {
            // no picker on this device: nothing is picked
        }
    }
}
