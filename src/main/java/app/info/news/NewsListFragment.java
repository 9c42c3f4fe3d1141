/*
 * Shows the news list with a skeleton placeholder. getContentView inflates the skeleton layout,
 * and onViewCreated binds a non-shimmering skeleton into it. The content, empty, failed and
 * load-finished states each hide that skeleton. Row taps arrive in onItemClick, which either
 * retries a failed load from the footer or records a visit and opens the article.
 */
package app.info.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics3.TrackingEvents;
import app.paging.ListAdapter;
import app.paging.LoadType;
import app.ui.DividerItemDecoration;
import app.util2.TextUtil;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.databinding.FragmentListBaseSkeletonBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

public class NewsListFragment extends BaseListFragment<NewsEntity, NewsViewModel> {
    public NewsListAdapter adapter;
    public FrameLayout skeletonContainer;
    public SkeletonScreen stateLayout;
    /**
     * Set in getContentView, which must have run before onViewCreated reads listSkeleton from it.
     */
    public FragmentListBaseSkeletonBinding skeletonBinding;

    @Override
    public void showContent() {
        super.showContent();
        // stateLayout is assigned in onViewCreated, so these state callbacks assume the view has
        // already been created.
        stateLayout.hide();
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        stateLayout.hide();
    }

    @Override
    public void showFailed() {
        super.showFailed();
        stateLayout.hide();
    }

    @Override
    public View getContentView() {
        skeletonBinding = FragmentListBaseSkeletonBinding.inflateWithoutParent(getLayoutInflater());
        return skeletonBinding.getRoot();
    }

    @Override
    public ListAdapter provideListAdapter() {
        // Created once with this fragment as the click listener, so later calls return the same
        // adapter.
        if (adapter == null) {
            adapter = new NewsListAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    public void onLoadFinish() {
        super.onLoadFinish();
        stateLayout.hide();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        skeletonContainer = skeletonBinding.listSkeleton;
        stateLayout =
                Skeleton.bind(skeletonContainer).shimmer(false).load(R.layout.fragment_zixun_skeleton).show();
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        // The four flags are passed as given to DividerItemDecoration, and the result is also kept
        // in the inherited itemDecoration field.
        itemDecoration = new DividerItemDecoration(requireContext(), false, false, true, false);
        ((DividerItemDecoration) itemDecoration).setDrawable(drawable);

        return itemDecoration;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        if (v.getId() == R.id.footerview_item) {
            // A footer tap acts only when the adapter reports a failed load, and then retries with
            // LoadType.RETRY. In other footer states it does nothing.
            if (adapter.isLoadFailed()) {
                viewModel.loadData(LoadType.RETRY);
            }
            return;
        }

        NewsEntity entity = (NewsEntity)item;
        TrackingEvents.reportItemClick(getContext(), "列表", "资讯-资讯", entity.getTitle());

        // The visit is recorded before the detail page opens, and its result updates the row later
        // through the adapter.
        adapter.recordArticleVisit(entity, position);

        NewsDetailActivity.startNewsDetail(getContext(), entity, TextUtil.concat("(资讯:资讯[" + position + "])"));
    }
}
