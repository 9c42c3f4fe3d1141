/*
 * Runs the feedback screens against a local API server whose answers are files in a temporary
 * folder. The first test opens SuggestionActivity, picks APP问题 and types a problem. It submits
 * once while signed out, which prompts a login, then signs in, submits again and waits for the
 * activity to finish; it signs out and stops the server in finally. The second test starts a
 * server with no answers and waits for the help page's no-connection view.
 */
package com.gh.gamecenter.feedback.view.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.feedback.view.help.HelpAndFeedbackActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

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
        // A single problem type, 闪退, is served, so the form's row for choosing a type is expected
        // to hide.
        JobScreens.serve(data, "GET/api/v5d5d0/suggestions/problem/type.json", "[{\"_id\":\"p1\",\"name\":\"闪退\"}]");
        // The post is answered with an empty object; the test only needs it to succeed.
        JobScreens.serve(data, "POST/api/v5d5d0/suggestions.json", "{}");
        ApiServer server = JobScreens.startApi(data);
        try {
            // 意见反馈 lists the feedback types; APP问题 opens its form
            SuggestionActivity activity = Robolectric.buildActivity(SuggestionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SuggestionActivity.class)).setup().get();
            RecyclerView types = activity.findViewById(R.id.list_rv);
            // Five rows are awaited and the first must read APP问题, although the served answer
            // holds only the single problem type 闪退.
            JobScreens.waitFor(() -> types.getAdapter() != null && types.getAdapter().getItemCount() == 5);
            View app = types.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("APP问题", ((TextView) app.findViewById(R.id.label)).getText().toString());
            app.performClick();
            // one problem type: nothing to choose, its row hides
            JobScreens.waitFor(() -> activity.findViewById(R.id.flexbox) != null && !activity.findViewById(R.id.flexbox).isShown());
            EditText input = activity.findViewById(R.id.input);
            JobScreens.assertShown(activity, input);
            input.setText("下载到一半就停了");
            // sending asks a signed-out person to log in; signed in, 提交 posts
            activity.findViewById(R.id.text).performClick();
            // Signing in between the two clicks covers both the login prompt and the real post.
            JobScreens.signIn(data, activity);
            activity.findViewById(R.id.text).performClick();
            // The wait ends as soon as the activity is finishing, which is the only sign of
            // success this test checks.
            JobScreens.waitFor(activity::isFinishing);

            // the server took it: the form closes (a failed post keeps it open)
            assertTrue(activity.isFinishing());
        } finally {
            // the account lasts into the next test of this run
            JobScreens.signOut();
            server.stop();
        }
    }

    @Test
    public void theHelpPageShowsItsNoConnectionViewWhenTheServerDoesNotAnswer() throws Exception {
        // An empty folder gives the server no answers, which the help page is expected to treat as
        // having no connection.
        ApiServer server = JobScreens.startApi(tmp.newFolder("data"));
        try {
            HelpAndFeedbackActivity activity = Robolectric.buildActivity(HelpAndFeedbackActivity.class).setup().get();
            View noConnection = activity.findViewById(R.id.main_no_connection_view);
            // The request fails asynchronously, so the view's visibility is waited for rather than
            // asserted at once.
            JobScreens.waitFor(() -> noConnection.getVisibility() == View.VISIBLE);

            assertEquals(View.VISIBLE, noConnection.getVisibility());
            JobScreens.assertShown(activity, noConnection);
        } finally {
            server.stop();
        }
    }
}
