/*
 * Opens a news article by id against a local API stub that serves both a digest view and a detail
 * view of it. A WebView package is registered first, so the article body can be shown. The test
 * then checks that the first list row shows the title, author and HTML content from the detail
 * response.
 */
package com.gh.gamecenter.newsdetail;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.common.view.RichEditor;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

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
        JobScreens.serve(data, "GET/api/v5d5d0/articles/n1@view=digest.json", "{\"_id\":\"n1\",\"title\":\"新版本前瞻\",\"type\":\"攻略\"}");
        // Only the detail response carries the author and content, so the asserted author and body
        // come from this second response.
        JobScreens.serve(data, "GET/api/v5d5d0/articles/n1@view=detail.json", "{\"_id\":\"n1\",\"title\":\"新版本前瞻\",\"author\":\"编辑部\",\"time\":1700000000,\"content\":\"<p>三名新角色登场</p>\"}");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            // a phone has a WebView package; the article body is a web view
            PackageInfo webView = new PackageInfo();
            webView.packageName = "com.android.webview";
            // The package must be set before the activity is built, since the body's web view is
            // created during setup.
            ShadowWebView.setCurrentWebViewPackage(webView);
            Intent intent = NewsDetailActivity.newsDetailIntent(app, "n1", "测试");
            NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.news_detail_rv_show);
            // Any loaded item ends the wait; only row 0, the article itself, is inspected.
            JobScreens.waitFor(() -> list.getAdapter().getItemCount() > 0);
            JobScreens.assertShown(activity, list);

            View content = list.findViewHolderForAdapterPosition(0).itemView;
            JobScreens.assertShown(activity, content);
            assertEquals("新版本前瞻", ((TextView) content.findViewById(R.id.newsdetail_item_tv_title)).getText().toString());
            assertEquals("编辑部", ((TextView) content.findViewById(R.id.newsdetail_item_tv_author)).getText().toString());
            RichEditor body = content.findViewById(R.id.newsdetail_item_wv_content);
            // getHtml must return the served content unchanged, tags included.
            assertEquals("<p>三名新角色登场</p>", body.getHtml());
        } finally {
            server.stop();
        }
    }
}
