/*
 * Shows the "原创" news list through the BaseListFragment paging framework, using NewsViewModel2 as
 * its data source and NewsSimpleAdapter as its list adapter. Each show* state method first calls
 * the base class and then sets the visibility of the reusable panels in listBinding: loading, no
 * connection, no data and data exception. An item click either retries a failed footer load, or
 * reports analytics, records the visit and opens the article detail screen with a refer string
 * built from the position.
 */
package app.info.news;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.TrackingEvents;
import app.paging.ListAdapter;
import app.paging.LoadType;
import app.ui.CustomDividerItemDecoration;
import app.util2.TextUtil;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.common.databinding.FragmentListBaseBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;

public class NewsListFragment2 extends BaseListFragment<NewsEntity, NewsViewModel2> {

    /**
     * Bound from rootView in onViewCreated. The show* methods dereference it, so they rely on that
     * binding having happened first.
     */
    public FragmentListBaseBinding listBinding;

    public NewsSimpleAdapter presenter;

    @Override
    public void showContent() {
        super.showContent();
        listBinding.reuseLlLoading.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoConnection.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoneData.getRoot().setVisibility(View.GONE);
        listBinding.reuseDataException.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        super.showEmpty();
        listBinding.reuseLlLoading.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoConnection.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        listBinding.reuseDataException.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showFailed() {
        super.showFailed();
        listBinding.reuseLlLoading.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
        listBinding.reuseNoneData.getRoot().setVisibility(View.GONE);
        listBinding.reuseDataException.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Hides the loading panel during pull-to-refresh, where refreshLayout already shows
        // progress. The other panels are left as they were.
        listBinding.reuseLlLoading.getRoot().setVisibility(refreshLayout.isRefreshing() ? View.GONE : View.VISIBLE);
    }

    @Override
    public ListAdapter provideListAdapter() {
        // Creates the adapter once and returns the same instance on every later call. onItemClick
        // uses presenter directly, so it relies on this method having already run.
        if (presenter == null) {
            presenter = new NewsSimpleAdapter(getContext(), this);
        }
        return presenter;
    }

    @Override
    public void showException() {
        super.showException();
        listBinding.reuseLlLoading.getRoot().setVisibility(View.GONE);
        listBinding.reuseDataException.getRoot().setVisibility(View.VISIBLE);
        listBinding.reuseNoneData.getRoot().setVisibility(View.GONE);
        listBinding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listBinding = FragmentListBaseBinding.bind(rootView);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        // The decoration is stored in the inherited itemDecoration field. It is cast to
        // DividerItemDecoration to set the drawable, which works only because
        // CustomDividerItemDecoration is a subclass of it.
        itemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        ((DividerItemDecoration) itemDecoration).setDrawable(drawable);
        return itemDecoration;
    }

    @Override
    public void onItemClick(View v, int position, Object item) {
        super.onItemClick(v, position, item);

        // A footer tap retries only when the adapter reports a failed load; otherwise it does
        // nothing.
        if (v.getId() == R.id.footerview_item) {
            if (presenter.isLoadFailed()) {
                viewModel.loadData(LoadType.RETRY);
            }
        } else {
            // Every non-footer click is treated as an article, so item must be a NewsEntity.
            NewsEntity entity = (NewsEntity) item;
            // analytics
            TrackingEvents.reportItemClick(getContext(), "列表", "资讯-原创", entity.getTitle());
            presenter.recordArticleVisit(entity, position);

            // 当前位置作为详情页的 refer
            String referText = TextUtil.concat("(资讯:原创[" + position + "])");
            // For position 3, the string passed to TextUtil.concat is "(资讯:原创[3])".
            NewsDetailActivity.startNewsDetail(getContext(), entity, referText);
        }
    }
}
