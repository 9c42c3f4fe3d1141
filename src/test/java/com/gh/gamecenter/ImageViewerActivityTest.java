/*
 * Checks the image viewer end to end, opened the way a message list opens it. Three small PNG
 * files are written to a temporary folder, and the viewer is requested through its ARouter path
 * with their file URIs. The Intent that ARouter started is then replayed into a Robolectric-built
 * ImageViewerActivity. The test reads the page indicator before and after moving the ViewPager,
 * then lays the window out to confirm the second picture has a visible height.
 */
package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void swipingToTheNextImageMovesTheIndicator() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            File png = tmp.newFile("shot" + i + ".png");
            // A 4x4 RGB image is enough for ImageIO to write real PNG bytes, so each URI points at
            // a file that can be decoded and is not empty.
            ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", png);
            urls.add(Uri.fromFile(png).toString());
        }
        // as the message list opens it: through the viewer's ARouter path
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Navigating from a plain Activity only records the started Intent, with extras urls,
        // current and entrance; idling the main looper first flushes any work ARouter posted, so
        // getNextStartedActivity can read that Intent.
        ARouter.getInstance().build("/app/imageViewerActivity")
                .withStringArrayList("urls", urls)
                .withInt("current", 0)
                .withString("entrance", "(消息中心-系统)")
                .navigation(from);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();

        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView indicator = activity.findViewById(R.id.image_indicator_tv);
        ViewPager pager = activity.findViewById(R.id.image_detail_page);
        assertEquals(3, pager.getAdapter().getCount());
        // The indicator is one-based: index 0 of three pictures reads 1/3, so after moving to
        // index 1 it must read 2/3.
        assertEquals("1/3", indicator.getText().toString());

        pager.setCurrentItem(1);
        // The page change is delivered through the main looper, so it is idled before the
        // indicator text is read again.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2/3", indicator.getText().toString());
        // the second picture fills its page on the laid-out screen
        JobScreens.assertShown(activity, pager.findViewWithTag(1).findViewById(R.id.viewimage_iv_show));
    }
}
