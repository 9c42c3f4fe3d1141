/*
 * Broadcast receiver that sends a skip-action broadcast to the activity named in its "to" extra.
 * It falls back to the splash screen while privacy terms are not accepted or when the broadcast
 * has no extras.
 */
package com.gh.gamecenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.gh.gamecenter.SplashScreenActivity;
import com.fenrovio.assistant.HaloApp;

import app.analytics.ExtensionsKt;
import app.util2.ActivityLoader;

import kotlin.Unit;

public class ActivitySkipReceiver extends BroadcastReceiver {

    public static final String ACTIVITY_SKIP_ACTION = "com.gh.gamecenter.ACTIVITYSKIP";

    public static Unit skipActivity(Intent intent, Context context) {
        if (ACTIVITY_SKIP_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            // Both cases go to the splash screen with the bundle as it is, which may be null.
            if (!HaloApp.getInstance().privacyAccepted || bundle == null) {
                context.startActivity(SplashScreenActivity.createIntent(context, bundle));
                return null;
            }

            String activityName = bundle.getString("to");
            if (TextUtils.isEmpty(activityName)) {
                return null;
            }

            // An empty name, or a name ActivityLoader cannot resolve, ends the call without
            // starting anything or reporting it.
            Class clazz = ActivityLoader.loadActivityClass(activityName);
            if (clazz == null) {
                return null;
            }

            Intent newIntent = new Intent(context, clazz);
            // The receiver's context is not an Activity, so Android needs a new task to start one;
            // all extras, "to" included, are copied to the target.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            newIntent.putExtras(bundle);
            context.startActivity(newIntent);
        }
        // Every path returns null; the Unit type carries no result.
        return null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ExtensionsKt.runIfMatchingChannel(() -> {
            skipActivity(intent, context);
            return null;
        });
    }
}
