/*
 * Checks that when the section picker adapter gets a three-item list and then a one-item list, the
 * RecyclerView ends with a single row view after it is laid out again.
 */
package app.activitypicker;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.entity.ForumDetailEntity;

import java.util.Arrays;
import java.util.Collections;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SectionChooseAdapterTest {

    @Test
    public void aShorterListOfSectionsLeavesOnlyItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // An empty Section and a callback that does nothing; the lambda returns Unit.INSTANCE
        // because it stands in for a Kotlin function.
        SectionChooseAdapter adapter = new SectionChooseAdapter(activity, new ForumDetailEntity.Section(), () -> Unit.INSTANCE);
        list.setAdapter(adapter);
        // Attaching the list to the activity's window lets the forced measure and layout create
        // its row views.
        activity.setContentView(list);

        adapter.setSectionList(Arrays.asList(section("s1", "攻略"), section("s2", "讨论"), section("s3", "公告")));
        layout(list);
        adapter.setSectionList(Collections.singletonList(section("s1", "攻略")));
        layout(list);

        // getChildCount counts row views actually attached, so rows left over from the three-item
        // list would make it larger than 1.
        assertEquals(1, list.getChildCount());
    }

    private static ForumDetailEntity.Section section(String id, String name) {
        return new ForumDetailEntity.Section(id, name, "", "", "");
    }

    /**
     * Exact 1080 by 1920 specs give the list a fixed size, so it lays out its rows at once without
     * waiting for a frame.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
