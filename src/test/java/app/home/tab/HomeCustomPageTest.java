package app.home.tab;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.MainActivity;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import app.util2.SettingsStore;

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
public class HomeCustomPageTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void theHomeTabShowsItsCustomPageCardsAndATappedGameOpensItsDetail() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/new-api/app/bottom_tab/diverter.json", "[]");
        serve(data, "GET/new-api/app/data_union.json", "{\"bottom_tab\":[{\"_id\":\"b1\",\"name\":\"首页\",\"default\":true,"
                + "\"link\":{\"type\":\"custom_page\",\"link\":\"p1\",\"text\":\"推荐\"}}]}");
        serve(data, "GET/new-api/app/custom_page/p1.json", "{\"title\":\"推荐\",\"link_custom_page\":["
                + "{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g1\",\"name\":\"星海远征\"}},"
                + "{\"link\":{\"type\":\"game\"},\"link_game\":{\"_id\":\"g2\",\"name\":\"王城守卫\"}}]}");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            // what the splash screen does before it opens the main screen
            SettingsStore.putBoolean("brand_new_user", false);
            HaloApp.getInstance().start(true);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
            RecyclerView list = null;
            for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                list = main.findViewById(R.id.game_list);
            }
            // two game cards and the footer
            assertEquals(3, list.getAdapter().getItemCount());
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            View card = list.findViewHolderForAdapterPosition(1).itemView;
            assertEquals("王城守卫", ((TextView) card.findViewById(R.id.game_name)).getText().toString());

            card.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(GameDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("g2", next.getStringExtra("gameId"));
        } finally {
            server.stop();
        }
    }

    private static void serve(File data, String path, String json) throws Exception {
        File file = new File(data, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }
}
