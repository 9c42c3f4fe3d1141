/*
 * Hosts DownloadManagerFragment in a toolbar screen through three intent builders that differ only
 * in the extras they bundle: entrance alone; entrance plus a page index and package name; or
 * entrance plus a download URL. When VSpace is enabled, onCreate adds a menu. A click on that menu
 * records an analytics event and opens the VSpace download manager. Status-bar styling and the
 * tab-title theme exclusion match the other toolbar screens.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.BaseActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.vspace.VHelper;

import app.banner.ad.DownloadManagerFragment;

import app.analytics3.AnalyticsEvents;
import app.analytics3.GameNavigator;

import java.util.ArrayList;

import app.analytics.ExtensionsKt;

public class DownloadManagerActivity extends ToolBarActivity {

    public static final String TAG = "DownloadManagerActivity";

    public static Intent newIntent(Context context, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("entrance", entrance);
        return createIntentWithBundle(context, DownloadManagerActivity.class, DownloadManagerFragment.class, extras);
    }

    public static Intent newIntentForPackage(Context context, String packageName, int index, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("entrance", entrance);
        // The index is stored under the PAGE_INDEX key. PAGE_DOWNLOADING (0) and PAGE_MANAGE (1)
        // below are the named page numbers for this extra.
        extras.putInt("PAGE_INDEX", index);
        extras.putString("packageName", packageName);
        return ToolBarActivity.createIntentWithBundle(context, DownloadManagerActivity.class, DownloadManagerFragment.class, extras);
    }

    public static Intent newIntentForUrl(Context context, String downloadUrl, String entrance) {
        Bundle extras = new Bundle();
        extras.putString("url", downloadUrl);
        extras.putString("entrance", entrance);
        return ToolBarActivity.createIntentWithBundle(context, DownloadManagerActivity.class, DownloadManagerFragment.class, extras);
    }

    public static final int PAGE_DOWNLOADING = 0;
    public static final int PAGE_MANAGE = 1;

    @Override
    public Intent getExtraIntent() {
        // Builds a bare intent with no extras, so entrance, page index, package name and URL are
        // all absent from it.
        return createIntent(this, DownloadManagerActivity.class, DownloadManagerFragment.class);
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void applyThemeToView(View view) {
        ArrayList<Integer> ignore = new ArrayList<>();
        ignore.add(R.id.tab_title);

        BaseActivity.applyThemeToViews(view, ignore);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
        // The menu is inflated only when VSpace is enabled, so otherwise the toolbar carries no
        // item that could reach onMenuItemClick.
        if (VHelper.isVSpaceEnabled()) {
            inflateMenu(R.menu.menu_download_manager);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The item is never inspected, so any menu item click is handled the same way. It tracks
        // the manage-page show, then opens the VSpace download manager with the same label and a
        // false flag. Returning true marks the click as consumed.
        AnalyticsEvents.trackManageShow("下载管理");
        GameNavigator.openVDownloadManager(this, "下载管理", false);
        return true;
    }
}
