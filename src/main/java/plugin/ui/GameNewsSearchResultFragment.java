/*
 * Shows a game's articles for a search key and pages through them. loadNews is the single entry
 * for requests: loading allows one at a time, and each request asks for 20 rows of the current
 * page. On success it appends them, advances page, and sets noMore when fewer than 20 came back. A
 * new search resets the paging state and bumps searchCount, so a reply still running for the old
 * key is ignored when it lands.
 */
package plugin.ui;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.FragmentGameNewsSearchResultBinding;
import com.gh.gamecenter.databinding.NewsTextItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseRecyclerAdapter;
import app.adapter.NewsViewHolder;
import app.analytics3.NewsUtils;
import app.analytics3.TrackingEvents;
import app.ui3.ToolbarFragment;
import app.util.AppUtils;
import app.util2.PairJoiner;
import app.util2.TextUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * Articles of one game that match the search key (NewsSearchActivity). The search bar on top
 * runs a new search; the list loads 20 articles a page as it scrolls to the end.
 */
public class GameNewsSearchResultFragment extends ToolbarFragment {

    public FragmentGameNewsSearchResultBinding binding;
    public LinearLayoutManager layoutManager;
    public ResultAdapter adapter;
    public String gameId;
    public String searchKey;
    /**
     * The next page to request, starting at 1. It only advances after a successful reply, so a
     * failed page is asked for again on the next load.
     */
    public int page = 1;
    /**
     * loading lets one request run at a time; noMore stops paging once a short page has arrived.
     */
    public boolean loading, noMore;
    // Counts the searches run, so an answer to an earlier search is told apart even for the same key.
    public int searchCount;

    @Override
    public View getContentView() {
        binding = FragmentGameNewsSearchResultBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindClickListeners(View view) {
        super.bindClickListeners(view);
        gameId = requireArguments().getString("gameId");
        searchKey = requireArguments().getString("searchKey");
        String gameName = requireArguments().getString("gameName");
        if (getActivity() instanceof ToolBarActivity && gameName != null) {
            ((ToolBarActivity) getActivity()).setNavigationTitle(gameName);
        }

        binding.etSearch.setText(searchKey);
        binding.tvSearch.setOnClickListener(this::onSearchClick);

        adapter = new ResultAdapter(requireContext());
        layoutManager = new LinearLayoutManager(requireContext());
        binding.gamedetailNewsRv.setLayoutManager(layoutManager);
        binding.gamedetailNewsRv.setAdapter(adapter);
        binding.gamedetailNewsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging starts only when a scroll comes to rest with the last row visible. It
                // does not start while a request runs or after the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading && !noMore
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loadNews();
                }
            }
        });

        // Loads the first page for the key passed in the arguments.
        loadNews();
    }

    private void onSearchClick(View v) {
        // Input is trimmed first, so whitespace-only input counts as empty.
        String key = binding.etSearch.getText().toString().trim();
        if (key.isEmpty()) {
            AppUtils.showToastById(requireContext(), R.string.search_hint);
            return;
        }
        searchKey = key;
        searchCount++;
        page = 1;
        noMore = false;
        // loading is cleared even if a request is still running. The bumped searchCount makes that
        // request's reply return before touching loading, so it cannot clear the flag of the new
        // request.
        loading = false;
        adapter.news.clear();
        // The old rows are cleared before the first page of the new key is requested.
        adapter.notifyDataSetChanged();
        loadNews();
    }

    public void loadNews() {
        if (loading) return;
        loading = true;
        // The loading view shows only for the first page of a search.
        if (page == 1) binding.gamedetailNewsLlLoading.setVisibility(View.VISIBLE);
        final String key = searchKey;
        // search is captured now and compared in the reply, since searchCount can change before
        // the reply arrives.
        final int search = searchCount;
        RetrofitManager.getInstance().getApi().getNewsList(PairJoiner.joinPairs("game_id", gameId, "keyword", key), 20, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        // An answer for an earlier search is dropped.
                        if (search != searchCount) return;
                        loading = false;
                        if (!isAdded()) return;
                        binding.gamedetailNewsLlLoading.setVisibility(View.GONE);
                        // A short page ends paging: after pages of 20 and 7 rows, noMore is set
                        // and the list holds 27 rows. An empty first page also shows a toast; an
                        // empty later page only ends paging.
                        if (response == null || response.size() < 20) noMore = true;
                        if (response != null && !response.isEmpty()) {
                            // New rows go after the existing ones, so only that range is
                            // announced.
                            int start = adapter.news.size();
                            adapter.news.addAll(response);
                            adapter.notifyItemRangeInserted(start, response.size());
                        } else if (page == 1) {
                            AppUtils.showToastById(requireContext(), R.string.content_empty);
                        }
                        // page advances even on an empty reply; noMore already stops further loads
                        // in that case.
                        page++;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (search != searchCount) return;
                        loading = false;
                        if (!isAdded()) return;
                        binding.gamedetailNewsLlLoading.setVisibility(View.GONE);
                        // page is left as it was, so the next scroll to the end retries the same
                        // page.
                        AppUtils.showToastById(requireContext(), R.string.loading_error_network);
                    }
                });
    }

    /**
     * One row per article: its type tag and title; a tap opens the article.
     */
    public class ResultAdapter extends BaseRecyclerAdapter<NewsViewHolder> {

        public final List<NewsEntity> news = new ArrayList<>();

        public ResultAdapter(Context context) {
            super(context);
        }

        @Override
        public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new NewsViewHolder(NewsTextItemBinding.inflate(mLayoutInflater, parent, false));
        }

        @Override
        public void onBindViewHolder(NewsViewHolder holder, int position) {
            final NewsEntity newsEntity = news.get(position);
            // The divider line is hidden on the first row only.
            holder.binding.newsTextLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            holder.binding.newsTextType.setBackgroundResource(NewsUtils.getTagDrawable(newsEntity.getType()));
            holder.binding.newsTextType.setText(newsEntity.getType());
            // Titles go through Html.fromHtml, so markup in them is rendered rather than shown as
            // text.
            holder.binding.newsTextTitle.setText(Html.fromHtml(newsEntity.getTitle()));
            holder.binding.getRoot().setOnClickListener(v -> {
                // Uses searchKey as it stands at tap time, both for the click report and for the
                // entrance text passed to the detail screen.
                TrackingEvents.reportItemClick(mContext, searchKey, "游戏新闻搜索", newsEntity.getTitle());
                NewsUtils.recordArticleVisit(newsEntity.getId());
                NewsDetailActivity.startNewsDetail(mContext, newsEntity, TextUtil.concat(entrance, "+(游戏新闻搜索[", searchKey, "])"));
            });
        }

        @Override
        public int getItemCount() {
            return news.size();
        }
    }
}
