/*
 * Shows a paged list of news digest entries from the "攻略" type group, followed by one footer row
 * that reports loading, network error or the end of the list. loadNextPage requests the current
 * page on an IO thread and filters it against the entries already shown using
 * NewsUtils.removeDuplicates. It then appends the result on the main thread and advances page. The
 * flags loading, loadError and loadComplete are shared by the request callbacks, the footer
 * binding and canLoadMore. canLoadMore returns false while a request is running, after a page has
 * failed, or after the last page. ConcernListener receives the empty, content and failed outcomes,
 * and ItemClickListener is passed to every article holder.
 */
package app.info.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NewsFooterViewHolder;
import app.adapter.NewsViewHolder;
import app.analytics3.NewsUtils;
import app.util2.PairJoiner;

import app.adapter.BaseRecyclerAdapter;

import callback.ConcernListener;
import callback.ItemClickListener;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.NewsFooterItemBinding;
import com.gh.gamecenter.databinding.NewsTextItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.List;
import retrofit2.HttpException;

/**
 * 资讯-攻略列表的Adapter
 */
public class NewsListAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Entries accumulated across all loaded pages. Adapter position i shows items.get(i), and
     * position items.size() is always the footer.
     */
    public List<NewsEntity> items;

    public boolean loadComplete;

    public boolean loading;

    public boolean loadError;

    /**
     * Next page number to request, starting at 1. It is incremented only on a successful response,
     * so a failed page is requested again with the same number.
     */
    public int page;

    public ConcernListener callback;

    public ItemClickListener listListener;

    public NewsListAdapter2(Context context, ConcernListener callback, ItemClickListener listListener) {
        super(context);
        this.callback = callback;
        this.listListener = listListener;
        items = new ArrayList<>();
        loading = false;
        loadComplete = false;
        loadError = false;
        page = 1;
    }

     /**
      * Runs inside the map operator on the IO thread. It passes the accumulated items and the
      * fresh page to NewsUtils.removeDuplicates, and onResponse appends whatever that call
      * returns.
      */
     private List<NewsEntity> mergeItems(List<NewsEntity> list) throws Exception{
         return NewsUtils.removeDuplicates(items,list);
     }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 is an article row. Any other type is the footer, which getItemViewType reports as
        // 0 for the last position.
        if (viewType == 1) {
            return new NewsViewHolder(NewsTextItemBinding.inflate(mLayoutInflater, parent, false),listListener);
        } else {
            return new NewsFooterViewHolder(NewsFooterItemBinding.inflate(mLayoutInflater, parent, false));
        }
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder1, int position) {

        if (holder1 instanceof NewsViewHolder) {
            NewsViewHolder holder = (NewsViewHolder) holder1;

            NewsEntity entity = items.get(position);
            holder.bindData(entity);

            //置顶或者热门
            if (!TextUtils.isEmpty(entity.getType())) {
                // Only the entry at position 0 with a nonzero top status is labelled "top". A
                // nonzero top status at any other position is labelled "hot"; for example, top
                // status 1 at position 3 shows article_hot. Both labels are also written to the
                // entity through setTag.
                if (position == 0 && entity.getTopStatus() != 0) {
                    holder.binding.newsTextType.setText(R.string.article_top);
                    entity.setTag(mContext.getString(R.string.article_top));
                } else if (entity.getTopStatus() != 0) {
                    holder.binding.newsTextType.setText(R.string.article_hot);
                    entity.setTag(mContext.getString(R.string.article_hot));
                } else {
                    holder.binding.newsTextType.setText(entity.getType());
                }
                holder.binding.newsTextType.setVisibility(View.VISIBLE);
            } else {
                holder.binding.newsTextType.setVisibility(View.GONE);
            }
            // Reads the label back from the view, so the background chosen by
            // NewsUtils.getTagDrawable matches whatever text the branches above left displayed.
            String label = holder.binding.newsTextType.getText().toString();
            holder.binding.newsTextType.setBackgroundResource(NewsUtils.getTagDrawable(label));
            holder.binding.newsTextType.setText(label);
            holder.binding.newsTextTitle.setText(entity.getTitle());
            holder.binding.newsTextTitle.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.title));
            holder.binding.newsTextLine.setBackgroundColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.cutting_line));
            holder.itemView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.reuse_listview_item_style));
        } else {

            final NewsFooterViewHolder footerHolder = (NewsFooterViewHolder) holder1;

            footerHolder.binding.newsFooterHint.setTextColor(ContextCompat.getColor(footerHolder.itemView.getContext(), R.color.content));

            // loadComplete wins over loadError. Only when neither is set does the footer show the
            // spinner with the loading text.
            if (loadComplete) {
                footerHolder.binding.newsFooterHint.setText(R.string.loading_complete);
                footerHolder.binding.newsFooterLoading.setVisibility(View.GONE);
            } else if (loadError) {
                footerHolder.binding.newsFooterHint.setText(R.string.loading_error_network);
                footerHolder.binding.newsFooterLoading.setVisibility(View.GONE);
            } else {
                footerHolder.binding.newsFooterHint.setText(R.string.loading);
                footerHolder.binding.newsFooterLoading.setVisibility(View.VISIBLE);
            }
            // A tap on the footer has an effect only after an error. It clears loadError, puts the
            // footer back into its loading look at once, and requests the same page again.
            footerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (loadError) {
                        loadError = false;
                        footerHolder.binding.newsFooterHint.setText(R.string.loading);
                        footerHolder.binding.newsFooterLoading.setVisibility(View.VISIBLE);
                        loadNextPage();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, so an empty list still reports a count of 1.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 5 items the count is 6: position 5 is the footer (type 0) and
        // positions 0 to 4 are articles (type 1).
        return position == getItemCount() - 1 ? 0 : 1;
    }

    public void loadNextPage() {

        loading = true;
        // A one-element array lets the lambda record the raw page size, because a lambda can only
        // capture effectively final locals. The value is read later in onResponse.
        final int[] pageSize = new int[1];

        RetrofitManager.getInstance().getApi()
                .getNewsDigest(PairJoiner.joinPairs("type_group", "攻略"), page)
                .map(list -> {
                    pageSize[0] = list.size();
                    return mergeItems(list);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<NewsEntity>>() {
                    @Override
                    public void onResponse(List<NewsEntity> response) {
                        if (response.size() != 0) {
                            items.addAll(response);
                            // While the list holds at most 20 entries the whole list is redrawn.
                            // Beyond that, only the new range is inserted. For example, going from
                            // 20 to 35 entries with 15 new ones inserts 15 rows at 20. The next
                            // call then refreshes index 36 - 15 - 2 = 19, the last entry that was
                            // shown before the new ones.
                            if (items.size() <= 20) {
                                notifyDataSetChanged();
                            } else {
                                notifyItemRangeInserted(items.size() - response.size(), response.size());
                            }
                            //刷新新数据之前的最后一条
                            notifyItemChanged(getItemCount() - response.size() - 2);
                        }
                        // A page shorter than 20, counted before duplicates are removed, ends
                        // paging and refreshes the footer to its complete text.
                        if (pageSize[0] < 20) {    // 少于 20 条表示最后一页
                            loadComplete = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        // Empty or content is reported after every successful response, including
                        // a page whose entries were all filtered out.
                        if (items.size() == 0) {
                            callback.onEmpty();
                        } else {
                            callback.onContent();
                        }
                        // The page number advances even when the response added nothing, so the
                        // next call asks for the following page.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        loading = false;
                        // A failure on the first page goes to ConcernListener.onFailed. A failure
                        // on a later page puts the footer into its error state, and canLoadMore
                        // then stays false until the footer is tapped.
                        if (page == 1) {
                            callback.onFailed();
                        } else {
                            loadError = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    //是否可以加载下一页
    public boolean canLoadMore() {
        if (loadError || loading || loadComplete) {
            return false;
        } else {
            return true;
        }
    }

}
