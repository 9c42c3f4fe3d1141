/*
 * Checks the toolbox screen from the served data to a tap. toolkit.json holds one category with
 * one web tool. The outer list, toolbox_rv, shows one block per category with its title, and each
 * block's nested toolboxRv lists that category's tools. The test checks that both levels are
 * shown, clicks the tool and expects WebActivity with the tool's URL.
 */
package com.gh.gamecenter.toolbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.stub.ApiServer;

import java.io.File;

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
        // The tool's url and link_id hold the same address, so the assertion on the "url" extra
        // below cannot tell which of the two fields the tap passes on.
        JobScreens.serve(data, "GET/new-api/toolkit.json", "[{\"_id\":\"c1\",\"name\":\"攻略工具\",\"data\":["
                + "{\"_id\":\"t1\",\"name\":\"伤害计算器\",\"des\":\"算出每招的伤害\",\"url\":\"https://tools.example/calc\","
                + "\"link_type\":\"web\",\"link_id\":\"https://tools.example/calc\",\"link_text\":\"伤害计算器\"}]}]");
        ApiServer server = JobScreens.startApi(data);
        try {
            Application app = RuntimeEnvironment.getApplication();

            Intent intent = ToolBoxActivity.createIntent(app, "测试");
            ToolBoxActivity activity = Robolectric.buildActivity(ToolBoxActivity.class, intent).setup().get();
            RecyclerView blocks = activity.findViewById(R.id.toolbox_rv);
            // One item is enough: the single category block.
            JobScreens.waitFor(() -> blocks.getAdapter() != null && blocks.getAdapter().getItemCount() >= 1);
            // a row is shown only if the layout gives its list room
            JobScreens.assertShown(activity, blocks);
            // Position 0 is the only block; the nested tool list is found inside its itemView, not
            // through the activity.
            RecyclerView.ViewHolder block = blocks.findViewHolderForAdapterPosition(0);
            assertEquals("攻略工具", ((TextView) block.itemView.findViewById(R.id.titleTv)).getText().toString());
            RecyclerView tools = block.itemView.findViewById(R.id.toolboxRv);
            JobScreens.assertShown(activity, tools);
            // findViewHolderForAdapterPosition returns null for a position that is not laid out,
            // so this line needs the inner list to have been given room.
            View tool = tools.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("伤害计算器", ((TextView) tool.findViewById(R.id.toolbox_item_title)).getText().toString());
            JobScreens.assertShown(activity, tool);

            tool.performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // A link_type of "web" leads to WebActivity; the URL travels as a plain "url" extra,
            // not inside a bundle.
            assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("https://tools.example/calc", next.getStringExtra("url"));
        } finally {
            server.stop();
        }
    }
}
