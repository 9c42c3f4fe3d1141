/*
 * Toolbar activity that shows AskSubjectListFragment for one community column, passing the
 * community, the column id and a combined entrance string through the fragment bundle.
 */
package com.gh.gamecenter.qa.subject;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gh.gamecenter.common.base.activity.BaseActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.entity.CommunityEntity;

import app.qa.subject.AskSubjectListFragment;

public class CommunitySubjectActivity extends ToolBarActivity {

    public static Intent createIntent(Context context, CommunityEntity entity, String columnId, String entrance, String path) {
        Bundle bundle = new Bundle();
        // Entrance and path are merged into one string here, so the fragment sees only the joined
        // value under "entrance".
        bundle.putString("entrance", BaseActivity.joinEntranceAndPath(entrance, path));
        bundle.putString("column_id", columnId);
        bundle.putParcelable("communityData", entity);
        return createIntentWithBundle(context, CommunitySubjectActivity.class, AskSubjectListFragment.class, bundle);
    }

    @Override
    public Intent getExtraIntent() {
        // Builds a bare intent for the same activity and fragment, without the community, column
        // or entrance extras that createIntent adds.
        return ToolBarActivity.createIntent(this, CommunitySubjectActivity.class, AskSubjectListFragment.class);
    }
}
