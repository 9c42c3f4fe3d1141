/*
 * Lists articles from favorites or from browsing history in the shared base list fragment, chosen
 * by the "type" argument, which defaults to favorites. onCreate reads the type and createViewModel
 * copies it into CollectionArticleViewModel. The type also decides what onItemClick does: a
 * favorite whose article is no longer active prompts its removal, and anything else opens the
 * article detail with a tracking event and then records the visit through NewsAdapter. Article
 * favorite-change events refresh the list, and selection-mode changes go to the adapter.
 */
package app.collection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.CollectionHelper;
import app.analytics3.TrackingEvents;
import app.paging.ListAdapter;
import app.paging.LoadType;
import app.ui.CustomDividerItemDecoration;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;

import androidx.annotation.Nullable;

import game.history.option.HistoryOption;
import game.history.option.OptionReceiver;

import app.analytics.CommonDialogs;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

public class CollectionArticleFragment extends BaseListFragment<NewsEntity, CollectionArticleViewModel> implements OptionReceiver {


    /**
     * These are the values of the "type" argument; the view model compares against COLLECTION_TYPE
     * to choose between network favorites and local history.
     */
    public static String COLLECTION_TYPE = "collection";

    public static String HISTORY_TYPE = "history";


    public NewsAdapter articleAdapter;

    /**
     * Cached so repeated createViewModel calls return the same instance; it is also passed to the
     * adapter.
     */
    public CollectionArticleViewModel articleViewModel;

    public String type;

    @Override
    public ListAdapter<NewsEntity> provideListAdapter() {
        if (articleAdapter == null) {
            // Created once and reused across calls.
            articleAdapter = new NewsAdapter(getContext(), articleViewModel, this);
        }
        return articleAdapter;
    }

    @Override
    public CollectionArticleViewModel createViewModel() {
        if (articleViewModel == null) {
            // The base class builds the model only the first time; the type is reapplied on every
            // call.
            articleViewModel = super.createViewModel();
        }
        articleViewModel.type = type;
        return articleViewModel;
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        rootView.post(this::setupBackground);
    }

    public final void setupBackground() {
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the type is already set whenever createViewModel copies
        // it into the view model.
        type = getArguments().getString("type", COLLECTION_TYPE);
        super.onCreate(savedInstanceState);
        setupBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged eb) {
        if (eb.getCollectionType().equals(CollectionHelper.CollectionType.ARTICLE)) {
            viewModel.loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void applyOption(@NotNull HistoryOption option) {
        articleAdapter.setOption(option);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.divider_item_line_space_16);
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        decoration.setDrawable(drawable);
        itemDecoration = decoration;
        return itemDecoration;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The click data is the clicked article, cast to NewsEntity.
        NewsEntity entity = (NewsEntity) data;
        // Favorites and history report different list labels and pass different source labels to
        // the detail page; the history branch never checks whether the article is active.
        if (COLLECTION_TYPE.equals(type)) {
            if (!entity.isActive()) {
                //内容已经被删除，但未取消收藏，提示取消
                confirmCancelCollection(entity.getId());
                // Returns early, so a deleted favorite is not recorded as visited.
                return;
            } else {
                TrackingEvents.reportItemClick(getContext(), "列表", "收藏-文章", entity.getTitle());
                NewsDetailActivity.startCollectionNewsDetail(getContext(), entity, "(收藏:文章)");
            }
        } else {
            TrackingEvents.reportItemClick(getContext(), "列表", "浏览记录-文章", entity.getTitle());
            NewsDetailActivity.startCollectionNewsDetail(getContext(), entity, "(浏览记录:文章)");
        }
        // Runs after the detail page opens, for both favorites and history.
        articleAdapter.recordArticleVisit(entity, position);
    }

    public static void onDialogCancel() {
    }

    private void cancelCollection(String entityId) {
        CollectionHelper.INSTANCE.removeCollection(entityId, CollectionHelper.CollectionType.ARTICLE, new CollectionHelper.CollectionListener() {
            @Override
            public void onSuccess() {
                // A successful removal triggers a refresh so the dead entry disappears.
                showToastRes(R.string.collection_cancel);
                viewModel.loadData(LoadType.REFRESH);
            }

            @Override
            public void onError() {
                showToastRes(R.string.collection_cancel_failure);
            }
        });
    }

    public final void confirmCancelCollection(String entityId) {
        CommonDialogs.showLegacyDialog(requireContext(),
                "提示",
                "内容已被删除，是否取消收藏？",
                "取消收藏",
                "暂不",
                () -> {
                    // Kotlin callbacks must return Unit; the "not now" choice does nothing.
                    cancelCollection(entityId);
                    return Unit.INSTANCE;
                },
                () -> {
                    onDialogCancel();
                    return Unit.INSTANCE;
                });
    }
}
