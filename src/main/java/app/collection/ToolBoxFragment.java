/*
 * Lists the current user's favorite toolkits page by page, reloads them when a toolkit collection
 * change event arrives, and opens each entry when tapped. BaseListFragment drives the loading
 * through pageObservable and shows the rows with the adapter this class supplies. A tap opens the
 * in-app article screen when the entry's url contains the article path, and otherwise opens a web
 * page.
 */
package app.collection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.WebActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.common.baselist.BaseListViewModel;
import com.gh.gamecenter.common.entity.ToolBoxEntity;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.ui.CustomDividerItemDecoration;

import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.paging.ListAdapter;
import app.paging.LoadType;

import app.user.AccountManager;

import app.analytics3.CollectionHelper;

public class ToolBoxFragment extends BaseListFragment<ToolBoxEntity, BaseListViewModel> {


    /**
     * Created once on first request and reused, so every call to provideListAdapter returns the
     * same instance.
     */
    public ToolBoxAdapter adapter;

    @Override
    public ListAdapter provideListAdapter() {
        if (adapter == null) {
            // The fragment itself is the click listener, so row taps arrive in onItemClick.
            adapter = new ToolBoxAdapter(getContext(), this);
        }
        return adapter;
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();

        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));

        // The first decoration is replaced so its divider drawable is loaded again for the new
        // theme. Nothing is added when no decoration exists.
        if (recyclerView != null && recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
            recyclerView.addItemDecoration(createItemDecoration());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged event) {
        // Only toolkit collection changes cause a full refresh. Other collection types are
        // ignored.
        if (event.getCollectionType().equals(CollectionHelper.CollectionType.TOOLKIT)) {
            viewModel.loadData(LoadType.REFRESH);
        }
    }

    @Override
    public Observable<List<ToolBoxEntity>> pageObservable(int page) {
        // Each page is requested for the account's current user id.
        return RetrofitManager.getInstance().getApi().getFavoriteToolkits(AccountManager.getInstance().getUserId(), page);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider drawable is set on CustomDividerItemDecoration, and the base list adds that
        // decoration to its RecyclerView.
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);

        DividerItemDecoration itemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        itemDecoration.setDrawable(drawable);

        return itemDecoration;
    }

    @Override
    public void onItemClick(View v, int position, Object data) {
        // The data is assumed to be a ToolBoxEntity, and the cast throws otherwise. A null url, or
        // one without the article path, falls through to the web page.
        ToolBoxEntity toolBoxEntity = (ToolBoxEntity) data;

        String toolboxUrl = toolBoxEntity.getUrl();

        String defaultToolBoxUrl = "www.articles.example/article/";
        if (toolboxUrl != null && toolboxUrl.contains(defaultToolBoxUrl)) {
            // The id starts just after the last slash, so it is always the final path segment.
            int startIndex = toolboxUrl.lastIndexOf("/") + 1;
            // A trailing ".html" is dropped when present. For example, ".../article/abc.html" gives the
            // id "abc". A URL without that suffix uses its whole last segment as the id.
            int endIndex = toolboxUrl.endsWith(".html") ? toolboxUrl.length() - ".html".length() : toolboxUrl.length();
            String articleId = toolboxUrl.substring(startIndex, endIndex);
            // The extracted id and a collection-source label are passed to the article detail
            // screen.
            startActivity(NewsDetailActivity.newsDetailIntentWithCollection(getContext(), articleId, true, "(收藏:工具箱)"));
        } else {
            startActivity(WebActivity.createToolBoxIntent(getContext(), toolBoxEntity, true));
        }
    }
}
