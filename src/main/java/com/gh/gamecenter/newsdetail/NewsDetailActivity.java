/*
 * Launches news detail screens in one of two ways: as a NewsDetailFragment inside this toolbar
 * activity, or as a web page when the news carries a link. The static builders put the entrance,
 * news id, entity and collection flag into a bundle and hand it to the base class's intent
 * factory. Once running, the activity reports the news id through getBusinessIds and rebuilds its
 * own launch intent through getExtraIntent. It also turns on the download entry and styles the
 * status bar with the surface color.
 */
package com.gh.gamecenter.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gh.base.DownloadToolbarActivity;
import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.shared.R;

import androidx.annotation.NonNull;

import kotlin.Pair;

import newsdetail.NewsDetailFragment;

import app.analytics.ExtensionsKt;

@Route(path = "/app/newsDetailActivity")
public class NewsDetailActivity extends DownloadToolbarActivity {

    @NonNull
    public static Intent newsDetailIntent(Context context, String newsId, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putString("newsId", newsId);
        return ToolBarActivity.createIntentWithBundle(context, NewsDetailActivity.class, NewsDetailFragment.class, bundle);
    }

    @NonNull
    public static Intent newsDetailIntentWithCollection(Context context, String newsId, boolean isCollectionNews, String entrance) {
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        bundle.putBoolean("isCollectionNews", isCollectionNews);
        bundle.putString("newsId", newsId);
        return ToolBarActivity.createIntentWithBundle(context, NewsDetailActivity.class, NewsDetailFragment.class, bundle);
    }

    /**
     * prepareData runs before the link check, so any link it fills in decides the route. A
     * non-empty link opens WebActivity. A null entity or an empty link falls to the fragment path,
     * where a null entity is stored under NewsEntity as it is.
     */
    public static void startNewsDetail(final Context context, NewsEntity newsEntity, String entrance) {
        if (newsEntity != null) {
            newsEntity.prepareData();
        }
        if ((newsEntity != null && !TextUtils.isEmpty(newsEntity.getLink()))) {
            context.startActivity(WebActivity.createNewsIntent(context, newsEntity, entrance));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putParcelable("NewsEntity", newsEntity);
            Intent intent = ToolBarActivity.createIntentWithBundle(context, NewsDetailActivity.class, NewsDetailFragment.class, bundle);
            // setFlags replaces whatever flags the built intent already had with NEW_TASK alone,
            // which lets this start from a non-Activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static void startCollectionNewsDetail(final Context context, NewsEntity newsEntity, String entrance) {
        if (newsEntity != null) {
            newsEntity.prepareData();
        }

        if ((newsEntity != null && !TextUtils.isEmpty(newsEntity.getLink()))) {
            context.startActivity(WebActivity.createNewsIntent(context, newsEntity, entrance));
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("entrance", entrance);
            bundle.putParcelable("NewsEntity", newsEntity);
            // Routing is the same as in startNewsDetail; only this fragment path adds the
            // collection flag, fixed to true.
            bundle.putBoolean("isCollectionNews", true);
            Intent intent = ToolBarActivity.createIntentWithBundle(context, NewsDetailActivity.class, NewsDetailFragment.class, bundle);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public Intent getExtraIntent() {
        // Rebuilds this screen's launch intent by passing the current intent's whole extras bundle
        // in as the fragment bundle.
        return ToolBarActivity.createIntentWithBundle(this, NewsDetailActivity.class, NewsDetailFragment.class, getIntent().getExtras());
    }

    @Override
    public boolean shouldShowDownload() {
        return true;
    }

    /**
     * Resolves the id in priority order: first a top-level newsId string extra, then the id of a
     * NewsEntity found in the normalFragmentBundle extra, then the parent's default. In the first
     * two cases the second element is an empty string.
     */
    @Override
    public Pair<String, String> getBusinessIds() {
        NewsEntity newsEntity = null;
        final Bundle normalFragmentBundle = getIntent().getBundleExtra("normalFragmentBundle");
        if (normalFragmentBundle != null) {
            newsEntity = normalFragmentBundle.getParcelable("NewsEntity");
        }

        if (getIntent().getStringExtra("newsId") != null) {
            return new Pair<>(getIntent().getStringExtra("newsId"), "");
        } else if (newsEntity != null) {
            return new Pair<>(newsEntity.getId(), "");
        }
        return super.getBusinessIds();
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is applied after super.onCreate here and again in refreshNightMode, so both
        // the first display and theme switches use ui_surface.
        ExtensionsKt.setStatusBarStyle(this, R.color.ui_surface, R.color.ui_surface);
    }
}
