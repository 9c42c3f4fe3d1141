/*
 * Serves an empty JSON object for the POST that unbinds user u1, then signs u1 in by setting
 * AccountManager's userInfo directly. It calls unbind on the view model and waits until
 * unbindResult holds a value, expecting true. The finally block clears the account and stops the
 * server, so the signed-in user does not carry over into other tests that share the AccountManager
 * instance.
 */
package app.userinfo;

import static org.junit.Assert.assertEquals;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.login.entity.UserInfoEntity;
import com.gh.gamecenter.stub.ApiServer;

import app.user.AccountManager;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BbsCertificationViewModelTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void unbindingThePhoneUnbindsTheSignedInUsers() throws Exception {
        File data = tmp.newFolder("data");
        // The path contains the user id u1, so this answer matches only if the request is built
        // from the signed-in user's id.
        JobScreens.serve(data, "POST/api/v5d5d0/mobile_auth/u1:unbind.json", "{}");
        ApiServer server = JobScreens.startApi(data);
        try {
            UserInfoEntity user = new UserInfoEntity();
            user.setUserId("u1");
            AccountManager.getInstance().userInfo = user;
            BbsCertificationViewModel viewModel = new BbsCertificationViewModel(RuntimeEnvironment.getApplication());

            viewModel.unbind();
            // unbind returns before the response arrives, so this polls until a value is posted.
            JobScreens.waitFor(() -> viewModel.getUnbindResult().getValue() != null);

            assertEquals(Boolean.TRUE, viewModel.getUnbindResult().getValue());
        } finally {
            AccountManager.getInstance().clear();
            server.stop();
        }
    }
}
