/*
 * Shows a game's news as a RecyclerView with fixed slots: a search box at position 0, a type-tab
 * grid at 1, articles from 2, and a footer last. loadNews fetches 20 articles per request, with a
 * type filter unless newsType equals the "all" label. It drops entries already listed on the io
 * thread, then appends on the main thread and notifies only the changed ranges. The loading,
 * hasError and noMore flags drive the footer, and page advances after each successful response.
 * focusSearchInput sets needFocus, so the next bind of the search row focuses the field and
 * toggles the soft keyboard.
 */
package app.article;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewsViewHolder;
import app.adapter.GameNewsSearchViewHolder;
import app.adapter.GameNewsTypeViewHolder;

import com.gh.gamecenter.NewsSearchActivity;
import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.GameNewsSearchItemBinding;
import com.gh.gamecenter.databinding.GameNewsTypeItemBinding;
import com.gh.gamecenter.databinding.NewsTextItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.newsdetail.NewsDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.analytics.RichTextHelper;

import app.adapter.BaseRecyclerAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

import ui.holder.FooterViewHolder;

import app.analytics3.NewsUtils;
import app.analytics3.TrackingEvents;

import io.reactivex.functions.Function;

import app.util2.PairJoiner;
import app.util2.ScreenUtil;
import app.util2.TextUtil;

import retrofit2.HttpException;

public class NewsListAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The next page to request; it starts at 1 and is incremented only after a successful
     * response.
     */
    public int page;
    /**
     * Labels for the tab grid; their count also sets the grid's height.
     */
    public List<String> typeNames;
    public ArrayList<NewsEntity> news;
    public String gameId;
    public String newsType;
    public String entrance;
    public LinearLayout noDataLayout;
    /**
     * needFocus is consumed once by the next bind of the search row.
     */
    public boolean loading, hasError, noMore, needFocus;
    public RecyclerView newsList;

    public NewsListAdapter(Context context, List<String> tList, RecyclerView mGameNewsList, String id, String type, String entrance, LinearLayout noDataLl) {
        super(context);
        this.newsList = mGameNewsList;
        this.noDataLayout = noDataLl;
        this.news = new ArrayList<>();
        this.typeNames = tList;
        this.gameId = id;
        this.newsType = type;
        this.entrance = entrance;
        this.loading = false;
        this.noMore = false;
        this.hasError = false;
        this.needFocus = false;
        this.page = 1;
        // The first page is requested as soon as the adapter is built.
        this.loadNews();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types identify row kinds (see getItemViewType), so the holder class is chosen from
        // the view type.
        if (viewType == 0) {
            return new GameNewsSearchViewHolder(GameNewsSearchItemBinding.inflate(mLayoutInflater, parent, false));
        } else if (viewType == 1) {
            return new GameNewsTypeViewHolder(GameNewsTypeItemBinding.inflate(mLayoutInflater, parent, false));
        } else if (viewType == 2) {
            return new NewsViewHolder(NewsTextItemBinding.inflate(mLayoutInflater, parent, false));
        } else {
            View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(footerView);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GameNewsTypeViewHolder) {
            GameNewsTypeViewHolder typeViewHolder = (GameNewsTypeViewHolder)holder;
            ViewGroup.LayoutParams layoutParams = typeViewHolder.binding.gameNewsTypeList.getLayoutParams();
            // Rows of 5 tabs, each 35dp high, plus 12dp. For example, 7 types give ceil(1.4) = 2
            // rows, so 70dp + 12dp = 82dp, converted to pixels.
            layoutParams.height = (int)Math.ceil(typeNames.size() / 5f) * ScreenUtil.dpToPx(mContext, 35) + ScreenUtil.dpToPx(mContext, 12);
            typeViewHolder.binding.gameNewsTypeList.setLayoutParams(layoutParams);
            // The grid is set up only on a holder's first bind; later binds keep its existing
            // TypeTabAdapter.
            if (typeViewHolder.binding.gameNewsTypeList.getAdapter() == null) {
                typeViewHolder.binding.gameNewsTypeList.setHasFixedSize(true);
                typeViewHolder.binding.gameNewsTypeList.setLayoutManager(new GridLayoutManager(mContext, 5));
                typeViewHolder.binding.gameNewsTypeList.setAdapter(new TypeTabAdapter(mContext, typeNames, newsType));
            }
        } else if (holder instanceof NewsViewHolder) {
            final NewsViewHolder newsViewHolder = (NewsViewHolder)holder;
            newsViewHolder.binding.newsTextType.setVisibility(View.GONE);
            // Articles start after the search and type rows, so position 2 shows news[0].
            final int index = position - 2;
            // The first article hides its divider line; every later one shows it.
            if (index == 0) {
                ((NewsViewHolder)holder).binding.newsTextLine.setVisibility(View.GONE);
            } else {
                ((NewsViewHolder)holder).binding.newsTextLine.setVisibility(View.VISIBLE);
            }
            final NewsEntity newsEntity = news.get(index);
            newsViewHolder.binding.newsTextType.setBackgroundResource(NewsUtils.getTagDrawable(newsEntity.getType()));
            newsViewHolder.binding.newsTextType.setText(newsEntity.getType());
            newsViewHolder.binding.newsTextTitle.setText(Html.fromHtml(newsEntity.getTitle()));

            newsViewHolder.binding.getRoot().setOnClickListener(v -> {
                TrackingEvents.reportItemClick(mContext, newsType, "游戏新闻列表",
                        newsEntity.getTitle());
                NewsUtils.recordArticleVisit(newsEntity.getId());
                // The entrance path is extended with the list name and the current type before it
                // is passed on.
                NewsDetailActivity.startNewsDetail(mContext, newsEntity, TextUtil.concat(entrance, "+(游戏新闻列表[", newsType + "])"));
            });
        } else if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // The footer is cleared, then rebuilt from the current flags; its retry tap goes to
            // onRetryClick.
            footerViewHolder.reset();
            footerViewHolder.initFooterViewHolder(loading, hasError, noMore, R.string.load_over_hint, v -> onRetryClick(v));
        } else if (holder instanceof GameNewsSearchViewHolder) {
            // Cleared right after use, so the focus and keyboard happen only on the first bind
            // after focusSearchInput.
            if (needFocus) {
                ((GameNewsSearchViewHolder)holder).binding.gameNewsEtSearch.requestFocus();
                ((InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                needFocus = false;
            }

            ((GameNewsSearchViewHolder)holder).binding.gameNewsTvSearch.setOnClickListener(v -> onSearchClick(holder, v));

            // Caps the search input at 50 characters; going over shows the limit toast.
            RichTextHelper.limitTextLength(((GameNewsSearchViewHolder)holder).binding.gameNewsEtSearch, 50, () ->
                    showSearchLimitHint((GameNewsSearchViewHolder)holder)
            );
        }
    }

    public static void showSearchLimitHint(GameNewsSearchViewHolder holder) {
        AppUtils.showToastText(holder.binding.gameNewsEtSearch.getContext(), "最多输入50个字");
    }

    private void onRetryClick(View v) {
        // Retry acts only after a failed load: it clears the error, redraws the footer and
        // requests the same page again, since page did not advance.
        if (hasError) {
            hasError = false;
            notifyItemChanged(getItemCount() - 1);
            loadNews();
        }
    }

    /**
     * 点击搜索，进入搜索结果页
     */
    private void onSearchClick(RecyclerView.ViewHolder holder, View view) {
        GameNewsSearchViewHolder viewHolder = (GameNewsSearchViewHolder)holder;
        final String key = viewHolder.binding.gameNewsEtSearch.getText().toString().trim();
        // The trimmed key must have at least one character.
        if (key.length() >= 1) {
            Intent searchIntent = NewsSearchActivity.newIntent(mContext, "搜索结果", key, gameId, TextUtil.concat(entrance, "+(游戏新闻列表[", newsType, "])"));
            mContext.startActivity(searchIntent);
        } else {
            // 未输入任何字符，不进行搜索，并提示信息
            AppUtils.showToastById(mContext, R.string.search_hint);
        }
    }

    public void loadNews() {
        // Ignores the call while a request is already running.
        if (loading) return;
        loading = true;
        // Redraws the footer so it shows the loading state.
        notifyItemChanged(getItemCount() - 1);
        // A one-element array lets the map step on the io thread pass the raw page size to the
        // main-thread callback.
        final int[] pageSize = new int[1];
        (mContext.getString(R.string.news_all).equals(newsType)
                ? RetrofitManager.getInstance().getApi().getNewsList(
                        PairJoiner.joinPairs(
                                "game_id", gameId
                        ),
                        20, page
                )
                : RetrofitManager.getInstance().getApi().getNewsList(
                        PairJoiner.joinPairs(
                                "game_id", gameId,
                                "type", newsType
                        ),
                        20, page
                ))
                .subscribeOn(Schedulers.io())
                .map(new Function<List<NewsEntity>, List<NewsEntity>>() {
                    @Override
                    public List<NewsEntity> apply(List<NewsEntity> newsList) {
                        // Records the size before duplicates are dropped; this raw size decides
                        // noMore.
                        pageSize[0] = newsList.size();
                        // Drops entries already held in news, so a shifted page does not repeat
                        // articles.
                        return NewsUtils.removeDuplicates(news, newsList);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> newsEntities) {
                        if (page == 1) {
                            news.clear();
                        }
                        // An empty or fully duplicated page inserts nothing; noMore is set only if
                        // the raw page was short.
                        if (newsEntities.size() == 0) {
                            noMore = pageSize[0] < 20;
                            NewsListAdapter.this.notifyItemChanged(getItemCount() - 1);
                        } else {
                            news.addAll(newsEntities);
                            // New items start after the old items plus the two header rows. For
                            // example, 20 old and 5 new give an insert at position 22 with a count
                            // of 5.
                            NewsListAdapter.this.notifyItemRangeInserted((news.size() - newsEntities.size()) + 2, newsEntities.size());
                            // Points at the row just before the inserted ones. With 20 old and 5
                            // new, 28 - 5 - 2 = 21, which is the former last article.
                            NewsListAdapter.this.notifyItemChanged(getItemCount() - newsEntities.size() - 2);
                            // A page shorter than 20 items, counted before duplicates are
                            // removed, ends paging.
                            if (pageSize[0] < 20) {
                                noMore = true;
                                NewsListAdapter.this.notifyItemChanged(getItemCount() - 1);
                            }
                        }
                        // On the first page only: the list scrolls to the type row and switches to
                        // the no-data layout when nothing came back.
                        if (NewsListAdapter.this.page == 1) {
                            newsList.scrollToPosition(1);
                            if (news.size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                newsList.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                newsList.setVisibility(View.VISIBLE);
                            }
                        }
                        // Advances even when every entry was a duplicate, so the next call moves
                        // on.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // The page stays the same on failure, so a retry fetches it again.
                        loading = false;
                        hasError = true;
                        NewsListAdapter.this.notifyItemChanged(getItemCount() - 1);
                    }
                });
    }

    public ArrayList<NewsEntity> getNewsData() {
        return news;
    }

    @Override
    public int getItemCount() {
        // Three fixed rows: search, type grid and footer.
        return news.size() + 3;
    }

    @Override
    public int getItemViewType(int position) {
        // 0 is search, 1 is type grid, 2 is an article and 3 is the footer.
        if (position == 0) return 0;
        if (position == 1) return 1;
        // For example, with 3 articles, positions 2 to 4 are articles and 5 is the footer.
        if (position <= news.size() + 1) return 2;
        return 3;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean isNoMore() {
        return noMore;
    }

    public void focusSearchInput() {
        needFocus = true;
        // Rebinds row 0 so onBindViewHolder runs the focus code.
        notifyItemChanged(0);
    }



}
