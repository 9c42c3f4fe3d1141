/*
 * Drives the login screen under Robolectric against a local API stub. A phone number and code must
 * log in and leave the returned tokens and user in AccountManager. Each of the two third-party
 * buttons must toast its own message when its app is absent. Each title in the agreement line must
 * start a web page with its own url. The tearDown signs out so a session stored by one test cannot
 * be seen by the next.
 */
package com.gh.gamecenter.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

import app.user.AccountManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit makes a fresh folder for each test and deletes it afterwards, so canned responses
     * never carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        // AccountManager.getInstance() is shared state, so this runs after every test, including
        // those that never log in.
        JobScreens.signOut();
    }

    @Test
    public void loggingInWithAPhoneAndItsCodeStoresTheUser() throws Exception {
        File data = tmp.newFolder("data");
        // The three responses follow the login order: step 1 answers the code request with a
        // service_id, step 2 returns the access and refresh tokens, and tokens:validate returns
        // the user whose id and name are asserted below.
        JobScreens.serve(data, "POST/api/v5d5d0/login/mobile@step=1.json", "{\"service_id\":\"sv1\"}");
        JobScreens.serve(data, "POST/api/v5d5d0/login/mobile@step=2.json",
                "{\"access_token\":{\"value\":\"at1\",\"expire\":4102444800},\"refresh_token\":{\"value\":\"rt1\",\"expire\":4102444800}}");
        JobScreens.serve(data, "POST/api/v5d5d0/tokens:validate.json", "{\"_id\":\"u1\",\"name\":\"林间\",\"login_mobile\":\"13800138000\"}");
        ApiServer server = JobScreens.startApi(data);
        // The finally block stops the stub even when an assertion or a waitFor fails.
        try {
            Application app = RuntimeEnvironment.getApplication();
            // setup() drives the activity through create, start and resume, so its views exist and
            // are laid out before they are looked up.
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app, "测试")).setup().get();
            EditText phone = activity.findViewById(R.id.login_phone_edit);
            JobScreens.assertShown(activity, phone);
            JobScreens.assertShown(activity, activity.findViewById(R.id.login_text));

            activity.findViewById(R.id.login_check_image).performClick();
            phone.setText("13800138000");
            // The send-code control is the view with id login_forgot_text; its text later ends in
            // "s" while the countdown runs.
            TextView sendCode = activity.findViewById(R.id.login_forgot_text);
            sendCode.performClick();
            // the countdown starts once the server has issued the code
            JobScreens.waitFor(() -> sendCode.getText().toString().endsWith("s"));
            ((EditText) activity.findViewById(R.id.login_input_edit)).setText("123456");
            activity.findViewById(R.id.login_text).performClick();
            // Login finishes asynchronously, so the test waits until the validated user id "u1" is
            // stored before reading the token and name.
            JobScreens.waitFor(() -> "u1".equals(AccountManager.getInstance().getUserId()));

            assertEquals("at1", AccountManager.getInstance().getAccessToken());
            assertEquals("林间", AccountManager.getInstance().getUserInfo().getName());
            // A successful login makes the activity finish itself.
            assertTrue(activity.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void eachThirdPartyButtonStartsItsOwnSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app, "测试")).setup().get();
        activity.findViewById(R.id.login_check_image).performClick();

        // neither app is installed on this device: each sign-in says which one is missing
        activity.findViewById(R.id.login_wechat_icon).performClick();
        // The toast is posted to the main looper; idling runs the pending work so getLatestToast
        // returns the toast from this click.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查是否安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        // getLatestToast returns the newest toast, so this second check sees the message from the
        // second button and not the first.
        activity.findViewById(R.id.login_weibo_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微博登录需要客户端支持，请先安装微博", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void eachTitleInTheAgreementLineOpensItsOwnPage() {
        Application app = RuntimeEnvironment.getApplication();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app, "测试")).setup().get();
        TextView line = activity.findViewById(R.id.login_agreement_text);
        // The agreement text is a Spanned that carries a ClickableSpan over each title.
        Spanned text = (Spanned) line.getText();
        String[][] pages = {{"用户协议", app.getString(R.string.userAgreementUrl)}, {"隐私政策", app.getString(R.string.privacyPolicyUrl)}};
        for (String[] page : pages) {
            // Each title is found by its first occurrence, and the spans covering its first
            // character are fetched; for example, a title starting at index 7 is looked up over
            // [7, 8), and the first span found is clicked.
            int at = text.toString().indexOf(page[0]);
            text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(line);
            // getNextStartedActivity pops the intent that the click just started, and its url
            // extra must equal that title's string resource.
            Intent web = shadowOf(activity).getNextStartedActivity();
            assertEquals(page[1], web.getStringExtra("url"));
        }
    }
}
