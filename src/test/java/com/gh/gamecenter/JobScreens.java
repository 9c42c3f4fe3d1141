package com.gh.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gh.gamecenter.login.view.LoginActivity;
import com.gh.gamecenter.stub.ApiServer;

import app.user.UserRepository;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

/** What the job tests share: the API stand-in's answers and its start, waiting for the app, signing in, and the screen laid out as on a phone. */
public final class JobScreens {

    private JobScreens() {
    }

    /** Writes the stand-in's answer to a request, e.g. {@code GET/new-api/app/custom_page/p1.json}. */
    public static void serve(File data, String path, String json) throws IOException {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Starts the API stand-in on this run's port (the app reads its hosts once per run) and points the app at it. */
    public static ApiServer startApi(File data) throws IOException {
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        System.setProperty("api.host", server.host());
        return server;
    }

    /** Lets the app's threads and main looper run until done, at most ten seconds. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Lays the whole window out as on a 1080x1920 phone and checks that the view is shown with a height. */
    public static void assertShown(Activity activity, View view) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(view + " is not shown", view.isShown() && view.getHeight() > 0);
    }

    /**
     * Signs in on the login page that {@code from} has just opened, as a person does: phone 13800138000, the agreement
     * ticked, 获取验证码, code 123456, 登录; the stand-in answers login/mobile?step=1, ?step=2 and tokens:validate.
     * Returns once the login page has closed and the page under it is quiet. The account stays until {@link #signOut()}.
     */
    public static void signIn(File data, Activity from) throws IOException, InterruptedException {
        serve(data, "POST/api/v5d5d0/login/mobile@step=1.json", "{\"service_id\":\"s1\"}");
        serve(data, "POST/api/v5d5d0/login/mobile@step=2.json",
                "{\"access_token\":{\"value\":\"tok-u1\",\"expire\":4102444800},\"refresh_token\":{\"value\":\"ref-u1\",\"expire\":4102444800}}");
        serve(data, "POST/api/v5d5d0/tokens:validate.json", "{\"_id\":\"u1\",\"name\":\"林间小鹿\"}");
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.login_phone_edit)).setText("13800138000");
        login.findViewById(R.id.login_check_image).performClick();
        TextView getCode = login.findViewById(R.id.login_forgot_text);
        getCode.performClick();
        waitFor(() -> getCode.getText().toString().endsWith("s"));
        ((EditText) login.findViewById(R.id.login_input_edit)).setText("123456");
        login.findViewById(R.id.login_text).performClick();
        waitFor(login::isFinishing);
        assertTrue("the login page stays open", login.isFinishing());
        // the page under it loads again for the signed-in person: until the stand-in and the looper are quiet for 0.5 s
        for (int i = 0, quiet = 0; i < 200 && quiet < 25; i++) {
            quiet = ApiServer.open() == 0 && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Signs out as the app does (its repository keeps the account across tests otherwise). */
    public static void signOut() {
        UserRepository.getInstance().logout();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
