/*
 * Drives DialogActivity under Robolectric. A plain FragmentActivity starts it with startDialog,
 * and the started intent is captured and used to build the host. The main looper is then idled so
 * the AllFilesPermissionDialog shows. Clicking the dialog's cancel view must dismiss it and leave
 * the host finishing, and this must also hold after the host has been recreated as on a rotation.
 */
package com.fenvifen.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.dialog.AllFilesPermissionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void theDialogStaysUntilClosedAndThenTheHostCloses() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        DialogActivity.startDialog(from, AllFilesPermissionDialog.class, new Bundle());
        // The host is built from the intent that startDialog fired, so it receives the dialog
        // class and the bundle that were passed.
        DialogActivity host = Robolectric.buildActivity(DialogActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Idling runs the posted work; only after it is the dialog expected to be showing.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the dialog is not shown", dialog != null && dialog.isShowing());
        assertFalse(host.isFinishing());

        dialog.findViewById(common.R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue("the empty host stays open", host.isFinishing());
    }

    @Test
    public void afterARotationTheDialogShowsOnceAndClosingItClosesTheHost() {
        FragmentActivity from = Robolectric.setupActivity(FragmentActivity.class);
        DialogActivity.startDialog(from, AllFilesPermissionDialog.class, new Bundle());
        ActivityController<DialogActivity> controller = Robolectric.buildActivity(DialogActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate rebuilds the activity as a configuration change would. Counting the showing
        // dialogs afterwards catches a restored dialog appearing alongside a freshly shown one.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("dialogs shown after the rotation", 1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());

        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(common.R.id.cancel_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // controller.get() returns the recreated instance, so the finish check applies to the new
        // host.
        assertTrue("the empty host stays open", controller.get().isFinishing());
    }
}
