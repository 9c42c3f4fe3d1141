/*
 * Builds the favorites screen as six tabs: answers, article favorites, collected videos, game
 * collections, toolkits and a second article list. The titles are added in the same order, so each
 * title lines up with its fragment. Each tab gets the screen's arguments, and tabs that need extra
 * keys get a copy so those keys do not reach the others.
 */
package app.collection;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui3.BaseTabsFragment;
import app.user.AccountManager;

import com.gh.gamecenter.a1.R;

import java.util.List;

public class CollectionTabFragment extends BaseTabsFragment {
    /**
     * These indexes match the first three entries of fillFragments and can be passed to
     * newInstance.
     */
    public static final int TAB_ANSWER = 0;

    public static final int TAB_ARTICLE = 1;

    public static final int TAB_VIDEO = 2;

    public static CollectionTabFragment newInstance(int checkedIndex) {
        CollectionTabFragment fragment = new CollectionTabFragment();
        // The chosen tab index is stored in the arguments under PAGE_INDEX.
        Bundle bundle = new Bundle(1);
        bundle.putInt("PAGE_INDEX", checkedIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void fillFragments(List<Fragment> fragmentList) {
        fragmentList.add(new CollectionAnswerFragment().withArguments(getArguments()));
        fragmentList.add(new ArticleCollectionFragment().withArguments(getArguments()));
        Bundle arguments;
        if (getArguments() != null) {
            // Bundle.clone makes a shallow copy, so putting videoStyle here leaves the Bundle
            // shared with the other tabs unchanged.
            arguments = (Bundle) getArguments().clone();
        } else {
            arguments = new Bundle();
        }
        arguments.putString("videoStyle", VideoHistoryFragment.VideoStyle.COLLECT.getValue());
        fragmentList.add(new VideoHistoryFragment().withArguments(arguments));
        if (getArguments() != null) {
            arguments = (Bundle) getArguments().clone();
        } else {
            arguments = new Bundle();
        }
        // The game collection tab gets the signed-in user id and type "collect"; this replaces any
        // type in the screen's arguments for that tab only.
        arguments.putString("user_id", AccountManager.getInstance().getUserId());
        arguments.putString("type", "collect");
        fragmentList.add(new GameCollectionFragment().withArguments(arguments));
        fragmentList.add(new ToolBoxFragment().withArguments(getArguments()));
        fragmentList.add(new CollectionArticleFragment().withArguments(getArguments()));
    }

    @Override
    public void fillTitles(List<String> titleList) {
        titleList.add(getString(R.string.answer));
        titleList.add(getString(R.string.collection_article));
        titleList.add(getString(R.string.video));
        titleList.add(getString(R.string.game_collection));
        titleList.add(getString(R.string.collection_toolkit));
        titleList.add(getString(R.string.collection_info));
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        Object obj = titles.get(position) + "Tab";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The divider may be absent, so it is made visible only when present.
        if (divider != null) {
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title is restored whenever the screen comes back.
        setTitle(R.string.collection_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_no_padding_tablayout_viewpager;
    }
}
