package com.gh.gamecenter.dorsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.user.AccountManager;
import com.gh.gamecenter.R;
import com.gh.gamecenter.login.entity.LoginTokenEntity;
import com.gh.gamecenter.stub.ApiServer;
import com.google.gson.Gson;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DorsaniaDetailClaimTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aGiftPackIsShownAndClaimingItGivesItsCode() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/dorsania/d1@view=digest.json",
                "{\"_id\":\"d1\",\"name\":\"新手礼包\",\"content\":\"金币x100\",\"game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}}");
        serve(data, "GET/api/v5d5d0/dorsania/d1@view=detail.json", "{\"install_required\":false,\"des\":\"进入游戏后兑换\"}");
        serve(data, "GET/api/v5d5d0/dorsania/status.json", "[{\"_id\":\"d1\",\"status\":\"ling\",\"available\":50,\"total\":100}]");
        serve(data, "GET/api/v5d5d0/games/g1@view=digest.json", "{\"_id\":\"g1\",\"name\":\"星海远征\"}");
        serve(data, "POST/api/v5d5d0/dorsania/d1:ling.json", "{\"has_same\":false,\"code\":\"GIFT2026\",\"game_apk_size\":0}");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            // the test's own sign-in: claiming asks for a logged-in user
            AccountManager.getInstance().setLoginToken(new Gson().fromJson(
                    "{\"id\":\"u9\",\"access_token\":{\"value\":\"token\",\"expire\":4102444800}}", LoginTokenEntity.class));

            // as the ghzhushou://dorsania deep link opens it
            Intent intent = DorsaniaDetailActivity.createIntentById(RuntimeEnvironment.getApplication(), "d1", "测试");
            DorsaniaDetailActivity activity = Robolectric.buildActivity(DorsaniaDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.libaodetail_rv_show);
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            assertEquals("新手礼包", ((TextView) top(list).findViewById(R.id.libaodetail_name)).getText().toString());
            waitFor(() -> "领取".contentEquals(((TextView) top(list).findViewById(R.id.libaodetail_copy_btn)).getText()));

            top(list).findViewById(R.id.libaodetail_copy_btn).performClick();
            waitFor(() -> codeShown(list).contains("GIFT2026"));
            // the claimed code is listed under the pack
            assertTrue(codeShown(list).contains("GIFT2026"));
        } finally {
            // the account lasts into the next test of this run
            AccountManager.getInstance().clear();
            server.stop();
        }
    }

    private static View top(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        View top = list.findViewHolderForAdapterPosition(0).itemView;
        // the pack is laid out on the screen as a person sees it
        assertTrue(top.isShown() && top.getHeight() > 0);
        return top;
    }

    private static String codeShown(RecyclerView list) {
        RecyclerView codes = top(list).findViewById(R.id.libaodetail_libaocode_rv);
        if (codes.getAdapter() == null || codes.getAdapter().getItemCount() == 0) return "";
        layOut(codes);
        return ((TextView) codes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dorsania_code_tv)).getText().toString();
    }

    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
