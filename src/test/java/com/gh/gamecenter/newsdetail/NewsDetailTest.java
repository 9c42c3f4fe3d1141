package com.gh.gamecenter.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.R;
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
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anArticleOpenedByIdShowsItsTitleAndContent() throws Exception {
        File data = tmp.newFolder("data");
        serve(data, "GET/api/v5d5d0/articles/n1@view=digest.json", "{\"_id\":\"n1\",\"title\":\"新版本前瞻\",\"type\":\"攻略\"}");
        serve(data, "GET/api/v5d5d0/articles/n1@view=detail.json", "{\"_id\":\"n1\",\"title\":\"新版本前瞻\",\"author\":\"编辑部\",\"time\":1700000000,\"content\":\"<p>三名新角色登场</p>\"}");
        String host = System.getProperty("api.host");
        ApiServer server = ApiServer.start(data, host == null ? 0 : URI.create(host).getPort());
        try {
            System.setProperty("api.host", server.host());
            Application app = RuntimeEnvironment.getApplication();

            // a phone has a WebView package; the article body is a web view
            PackageInfo webView = new PackageInfo();
            webView.packageName = "com.android.webview";
            ShadowWebView.setCurrentWebViewPackage(webView);
            Intent intent = NewsDetailActivity.newsDetailIntent(app, "n1", "测试");
            NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.news_detail_rv_show);
            for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            shadowOf(Looper.getMainLooper()).idle();

            View content = list.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(content.isShown() && content.getHeight() > 0);
            assertEquals("新版本前瞻", ((TextView) content.findViewById(R.id.newsdetail_item_tv_title)).getText().toString());
            assertEquals("编辑部", ((TextView) content.findViewById(R.id.newsdetail_item_tv_author)).getText().toString());
            RichEditor body = content.findViewById(R.id.newsdetail_item_wv_content);
            assertEquals("<p>三名新角色登场</p>", body.getHtml());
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
