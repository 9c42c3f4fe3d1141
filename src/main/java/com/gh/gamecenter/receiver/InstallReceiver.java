/*
 * Handles an install broadcast that carries a package file path and its download URL. It finds the
 * matching download record, flags it as install-triggered and logs the install start. It then
 * either runs the installer or opens DownloadManagerActivity, directly or through the splash
 * screen while privacy terms are not yet accepted. Whether the file can be installed, the Android
 * version, foreground state, the current activity and the privacy flag decide which branch runs.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.gh.gamecenter.DownloadManagerActivity;
import com.gh.gamecenter.SplashScreenActivity;
import com.gh.gamecenter.common.eventbus.EBMiPush;
import com.fenrovio.assistant.HaloApp;

import app.analytics.Analytics;
import app.analytics.AnalyticsKt;
import app.analytics.EventLogger;
import app.analytics.ExtensionsKt;
import app.analytics3.InstallHelper;
import app.analytics3.PackageUtils;
import app.download3.DownloadManager;
import app.util2.ActivityTracker;
import download2.DownloadEntity;
import download2.EntityStore;

import org.greenrobot.eventbus.EventBus;

import kotlin.Unit;

public class InstallReceiver extends BroadcastReceiver {

    private Unit handleInstall(Intent intent, Context context) {
        // Get extra data included in the Intent
        String filePath = intent.getStringExtra("path");
        String url = intent.getStringExtra("url");
        // The record may be missing; each later step handles a null entity, logging an empty id
        // and name and leaving out the extras that come from the entity.
        DownloadEntity entity = EntityStore.getInstance(context).getByUrl(url);
        markTriggeredInstallation(entity);
        if (entity != null) {
            EventLogger.INSTANCE.logGameInstall(entity.getGameId(), entity.getName(), "自动安装");
            AnalyticsKt.gameStartInstall(entity.getGameId(), entity.getName(), "自动安装");
        } else {
            EventLogger.INSTANCE.logGameInstall("", "", "自动安装");
            AnalyticsKt.gameStartInstall("", "", "自动安装");
        }
        if (PackageUtils.canInstall(context, filePath)) {
            // On Android 10 and later with the app in the background, the installer is not called
            // here; DownloadManagerActivity is started instead, with the package path under
            // key_path_of_package_to_install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !PackageUtils.isAppOnForeground(context)) {
                Intent newIntent = new Intent();
                newIntent.setAction(Intent.ACTION_MAIN);
                newIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                ComponentName comp = new ComponentName(context, DownloadManagerActivity.class);
                newIntent.setComponent(comp);

                newIntent.putExtra("key_path_of_package_to_install", filePath);
                newIntent.putExtra("entrance", "(安装跳转)");

                // REORDER_TO_FRONT brings an existing DownloadManagerActivity forward instead of
                // stacking a new one, and NEW_TASK is required because a receiver context is not
                // an Activity.
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(newIntent);
            } else {
                if (entity != null) {
                    // With a record, installation goes through the entity; without one, only the
                    // file path is passed.
                    InstallHelper.installEntry(context, entity);
                } else {
                    InstallHelper.installPackage(context, false, filePath, null);
                }
            }
        } else {
            if (HaloApp.getInstance().privacyAccepted) {
                // When the download manager is already on screen, it is brought to the front and
                // told through an EBMiPush event carrying the possibly null entity, rather than
                // relaunched with extras.
                if (ActivityTracker.getCurrentActivity() instanceof DownloadManagerActivity) {
                    Intent nIntent = new Intent();
                    nIntent.setAction(Intent.ACTION_MAIN);
                    nIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    ComponentName componentName = new ComponentName(context, DownloadManagerActivity.class);
                    nIntent.setComponent(componentName);
                    nIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                            | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    context.startActivity(nIntent);
                    EventBus.getDefault().post(new EBMiPush("plugin_install", entity));
                } else {
                    Intent downloadIntent = new Intent(context, DownloadManagerActivity.class);
                    downloadIntent.putExtra("index", 0);
                    downloadIntent.putExtra("path", filePath);
                    if (entity != null) {
                        downloadIntent.putExtra("plugin", entity.getPluginDesc());
                    }
                    downloadIntent.putExtra("entrance", "(安装跳转)");
                    downloadIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(downloadIntent);
                }
            } else {
                // Before privacy is accepted, the target travels as a "to" extra through
                // SplashScreenActivity, the same key ActivitySkipReceiver reads, along with game
                // details when a record exists.
                Bundle bundleExtras = new Bundle();
                bundleExtras.putString("to", "DownloadManagerActivity");
                bundleExtras.putInt("index", 0);
                bundleExtras.putString("path", filePath);
                if (entity != null) {
                    bundleExtras.putString("game_id", entity.getGameId());
                    bundleExtras.putString("game_name", entity.getName());
                    bundleExtras.putString("game_type", ExtensionsKt.getCategoryChinese(entity));
                    bundleExtras.putString("platform", entity.getPlatform());
                }
                bundleExtras.putString("entrance", "(安装跳转)");
                context.startActivity(SplashScreenActivity.createIntent(context, bundleExtras));
            }
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ExtensionsKt.runIfMatchingChannel(() -> {
            handleInstall(intent, context);
            return null;
        });
    }

    /**
     * Writes triggered_installation=YES into the record's meta map and saves it through
     * DownloadManager. A null entity is skipped, and any exception is printed and swallowed so the
     * install flow still runs.
     */
    public final void markTriggeredInstallation(DownloadEntity entity) {
        if (entity != null) {
            try {
                entity.getMeta().put("triggered_installation", "YES");
                DownloadManager.getInstance().updateEntryRecord(entity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
