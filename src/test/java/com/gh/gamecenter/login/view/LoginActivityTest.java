package com.gh.gamecenter.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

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

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        AccountManager.getInstance().clear();
    }

    @Test
    public void loggingInWithAPhoneAndItsCodeStoresTheUser() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "POST/api/v5d5d0/login/mobile@step=1.json", "{\"service_id\":\"sv1\"}");
        serve(data, "POST/api/v5d5d0/login/mobile@step=2.json",
                "{\"access_token\":{\"value\":\"at1\",\"expire\":4102444800},\"refresh_token\":{\"value\":\"rt1\",\"expire\":4102444800}}");
        serve(data, "POST/api/v5d5d0/tokens:validate.json", "{\"_id\":\"u1\",\"name\":\"林间\",\"login_mobile\":\"13800138000\"}");
        // the hosts are read once per test run: a later test serves on the port the first one named
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, LoginActivity.createIntent(app, "测试")).setup().get();

            activity.findViewById(R.id.login_check_image).performClick();
            ((EditText) activity.findViewById(R.id.login_phone_edit)).setText("13800138000");
            TextView sendCode = activity.findViewById(R.id.login_forgot_text);
            sendCode.performClick();
            // the countdown starts once the server has issued the code
            waitFor(() -> sendCode.getText().toString().endsWith("s"));
            ((EditText) activity.findViewById(R.id.login_input_edit)).setText("123456");
            activity.findViewById(R.id.login_text).performClick();
            waitFor(() -> "u1".equals(AccountManager.getInstance().getUserId()));

            assertEquals("at1", AccountManager.getInstance().getAccessToken());
            assertEquals("林间", AccountManager.getInstance().getUserInfo().getName());
            assertTrue(activity.isFinishing());
        } finally {
            // the account lasts into the next test of this run
            AccountManager.getInstance().clear();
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
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请检查是否安装微信客户端", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        activity.findViewById(R.id.login_weibo_icon).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微博登录需要客户端支持，请先安装微博", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
