/*
 * Receiver that opens a download manager screen: the VDOWNLOAD action goes to the V download
 * manager, and any other or null action goes to the regular one.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.analytics.ExtensionsKt;
import app.analytics3.GameNavigator;
import app.util2.ToastUtils;

import kotlin.Unit;

public class DownloadReceiver extends BroadcastReceiver {

    public static Unit handleDownloadAction(Intent intent, Context context) {
        try {
            if ("com.gh.gamecenter.VDOWNLOAD".equals(intent.getAction())) {
                GameNavigator.openVDownloadManager(context, "其他", true);
            } else {
                GameNavigator.openDownloadManager(context, "(下载跳转)");
            }
        } catch (NullPointerException exception) {
            String msg = exception.getMessage();
            if (msg != null) {
                ToastUtils.showToast(msg);
            }
        }
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ExtensionsKt.runIfMatchingChannel(() -> {
            handleDownloadAction(intent, context);
            return null;
        });
    }
}
