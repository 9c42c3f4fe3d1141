package com.gh.gamecenter.feedback.view.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.gh.gamecenter.feedback.view.help.HelpAndFeedbackActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import feedback.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionActivityTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sendingAppFeedbackPostsItAndThanksTheUser() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/suggestions/problem/type.json", "[{\"_id\":\"p1\",\"name\":\"闪退\"}]");
        serve(data, "POST/api/v5d5d0/suggestions.json", "{}");
        // the hosts are read once a run: a later server takes the port the first one had
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Intent intent = SuggestionActivity.Companion.createAppIntent(RuntimeEnvironment.getApplication(), false, "", "", "", false, "");

            SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class, intent).setup().get();
            // one problem type: nothing to choose, its row hides
            idleUntil(() -> !activity.findViewById(R.id.flexbox).isShown(), 5000);
            ((EditText) activity.findViewById(R.id.input)).setText("下载到一半就停了");
            activity.findViewById(R.id.text).performClick();
            idleUntil(activity::isFinishing, 5000);

            // the server took it: the form closes (a failed post keeps it open)
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theHelpPageShowsItsNoConnectionViewWhenTheServerDoesNotAnswer() throws Exception {
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(tmp.newFolder("data"), host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            HelpAndFeedbackActivity activity = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
            View noConnection = activity.findViewById(R.id.main_no_connection_view);
            idleUntil(() -> noConnection.getVisibility() == View.VISIBLE, 5000);

            assertEquals(View.VISIBLE, noConnection.getVisibility());
        } finally {
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static void idleUntil(java.util.function.BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
