package com.gh.gamecenter.toolbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolBoxTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theToolboxListsTheServedToolsAndATappedToolOpensIt() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/new-api/toolkit.json", "[{\"_id\":\"c1\",\"name\":\"攻略工具\",\"data\":["
                + "{\"_id\":\"t1\",\"name\":\"伤害计算器\",\"des\":\"算出每招的伤害\",\"url\":\"https://tools.example/calc\","
                + "\"link_type\":\"web\",\"link_id\":\"https://tools.example/calc\",\"link_text\":\"伤害计算器\"}]}]");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ToolBoxActivity.createIntent(app, "测试");
            ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class, intent).setup().get();
            RecyclerView blocks = activity.findViewById(R.id.toolbox_rv);
            RecyclerView tools = null;
            for (int i = 0; i < 100 && (tools == null || tools.getAdapter().getItemCount() < 1); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                layOut(blocks);
                RecyclerView.ViewHolder block = blocks.findViewHolderForAdapterPosition(0);
                tools = block == null ? null : block.itemView.findViewById(R.id.toolboxRv);
            }
            RecyclerView.ViewHolder block = blocks.findViewHolderForAdapterPosition(0);
            assertEquals("攻略工具", ((TextView) block.itemView.findViewById(R.id.titleTv)).getText().toString());
            layOut(tools);
            View tool = tools.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("伤害计算器", ((TextView) tool.findViewById(R.id.toolbox_item_title)).getText().toString());
            assertTrue(tool.isShown() && tool.getHeight() > 0);

            tool.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://tools.example/calc", next.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }

    private static void layOut(RecyclerView list) {
        // the whole screen, laid out as on a phone: a row is shown only if the layout gives its list room
        View screen = list.getRootView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
