/*
 * Adapts news entities to a RecyclerView with the same three thumbnail-driven row styles, trailing
 * footer and view-type keys as NewsListAdapter. Binding dispatches on the holder's class. The
 * footer gets no click handler and no end-of-list hint resource, and three-image rows keep the
 * thumbnail sizes they already have. Item clicks go to the constructor's listener.
 * recordArticleVisit posts a visit and, on success, raises the row's read count and the cached
 * view count.
 */
package app.info.news;

import collections.ListUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BannerViewHolder;
import app.adapter.SingleImageViewHolder;
import app.adapter.ThreeImageViewHolder;
import app.analytics3.NewsUtils;
import app.installed2.ArticleVisitCache;
import app.paging.ListAdapter;
import app.util2.CountFormatter;
import app.util2.ScreenUtil;

import callback.ItemClickListener;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.NewsImage1ItemBinding;
import com.gh.gamecenter.databinding.NewsImage2ItemBinding;
import com.gh.gamecenter.databinding.NewsImage3ItemBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.Locale;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import ui.holder.FooterViewHolder;

public class NewsSimpleAdapter extends ListAdapter<NewsEntity> {
    /**
     * Passed to every row holder; the footer holder here is not given it.
     */
    public ItemClickListener listener;

    public NewsSimpleAdapter(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the row style for a position. The footer check must come first, since position size
     * has no entity.
     */
    @Override
    public int getItemViewType(int position) {
        // the position after the last item is the footer
        if (position == mEntityList.size()) {
            // For 4 entities getItemCount is 5, and position 4 equals size, matching the extra row
            // counted there.
            return VIEW_TYPE_FOOTER;
        }

        NewsEntity entity = mEntityList.get(position);

        // getThumbnail() is dereferenced unchecked, so every entity must carry thumbnails. Only
        // "4x3" with exactly three images gets the three-image row.
        if ("4x3".equals(entity.getThumbnail().getType()) && entity.getThumbnail().getUrl() != null && entity.getThumbnail().getUrl().size() == 3) {
            return VIEW_TYPE_NEWS_IMAGE_2;
        } else if ("3x1".equals(entity.getThumbnail().getType())) {
            return VIEW_TYPE_NEWS_IMAGE_3;
        } else {
            return VIEW_TYPE_NEWS_IMAGE_1;
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer only appears beneath at least one
        // entity.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unknown types return null; the keys match those from getItemViewType.
        switch (viewType) {
            case VIEW_TYPE_NEWS_IMAGE_1:
                return new SingleImageViewHolder(NewsImage1ItemBinding.inflate(mLayoutInflater, parent, false), listener);

            case VIEW_TYPE_NEWS_IMAGE_2:
                return new ThreeImageViewHolder(NewsImage2ItemBinding.inflate(mLayoutInflater, parent, false), listener);

            case VIEW_TYPE_NEWS_IMAGE_3:
                return new BannerViewHolder(NewsImage3ItemBinding.inflate(mLayoutInflater, parent, false), listener);

            case VIEW_TYPE_FOOTER:
                View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class, so the three row holder types must stay unrelated for each
        // to reach its own bind method rather than an earlier instanceof branch.
        if (holder instanceof SingleImageViewHolder) {
            bindSingleImageItem((SingleImageViewHolder) holder, position);
        } else if (holder instanceof ThreeImageViewHolder) {
            bindThreeImageItem((ThreeImageViewHolder) holder, position);
        } else if (holder instanceof BannerViewHolder) {
            bindBannerItem((BannerViewHolder) holder, position);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.reset();
            // Only the loading, network-error and finished flags are passed; no click handler is
            // given.
            footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver);
        }
    }

    @Override
    public boolean areItemsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // An empty or null old id never counts as the same item; otherwise the ids must be equal.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Only the read count decides whether contents changed.
        return oldItem.getReadCount() == newItem.getReadCount();
    }

    /**
     * Binds a single-image row. Text colours, read-label visibility and background are set on
     * every bind because holders are reused.
     */
    public final void bindSingleImageItem(final SingleImageViewHolder viewHolder, int position) {
        NewsEntity entity = mEntityList.get(position);

        viewHolder.bindData(entity);

        if (entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage1Thumb,
                    ListUtils.getFirst(entity.getThumbnail().getUrl()));
        }

        viewHolder.binding.newsImage1Title.setText(entity.getTitle());
        viewHolder.binding.newsImage1Title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.title));

        int readCount = entity.getReadCount();
        // The label is hidden at zero and made visible again otherwise, so a recycled holder does
        // not keep the previous row's visibility.
        if (readCount == 0) {
            viewHolder.binding.newsImage1Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage1Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage1Read.setText(String.format(Locale.getDefault(), "阅读 %s", CountFormatter.formatCountWan(readCount)));
        }
        viewHolder.binding.newsImage1Read.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content));

        // The tag style is chosen from the type, priority and the row's position.
        NewsUtils.setTagStyle(viewHolder.binding.newsImage1Type, entity.getType(), entity.getPriority(), position);

        viewHolder.itemView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.reuse_listview_item_style));
    }

    /**
     * Unlike bindThreeImageItem in NewsListAdapter, this version does not resize the thumbnails;
     * they keep their existing layout params.
     */
    public final void bindThreeImageItem(final ThreeImageViewHolder viewHolder, int position) {
        NewsEntity entity = mEntityList.get(position);

        viewHolder.bindData(entity);

        viewHolder.binding.newsImage2Title.setText(entity.getTitle());
        viewHolder.binding.newsImage2Title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.title));

        if (entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            // URLs 0 to 2 fill the three thumbnails. getItemViewType routes only lists of exactly
            // three URLs to this row.
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb1,
                    ListUtils.getAt(entity.getThumbnail().getUrl(), 0));
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb2,
                    ListUtils.getAt(entity.getThumbnail().getUrl(), 1));
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb3,
                    ListUtils.getAt(entity.getThumbnail().getUrl(), 2));
        }

        int readCount = entity.getReadCount();
        if (readCount == 0) {
            viewHolder.binding.newsImage2Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage2Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage2Read.setText(String.format(Locale.getDefault(), "阅读 %s", CountFormatter.formatCountWan(readCount)));
        }
        viewHolder.binding.newsImage2Read.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content));

        NewsUtils.setTagStyle(viewHolder.binding.newsImage2Type, entity.getType(), entity.getPriority(), position);

        viewHolder.itemView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.reuse_listview_item_style));
    }

    /**
     * Binds a banner row, loading its first thumbnail at the screen width minus 40dp.
     */
    public final void bindBannerItem(final BannerViewHolder viewHolder, int position) {
        NewsEntity entity = mEntityList.get(position);

        viewHolder.bindData(entity);

        viewHolder.binding.newsImage3Title.setText(entity.getTitle());
        viewHolder.binding.newsImage3Title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.title));

        if (entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            // At 1080px wide and density 2.0, 40dp is 80px, so the requested width is 1000px.
            ImageUtils.loadImageWithRatio(viewHolder.binding.newsImage3Thumb,
                    ListUtils.getFirst(entity.getThumbnail().getUrl()),
                    mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dpToPx(mContext, 40f));
        }

        int readCount = entity.getReadCount();
        if (readCount == 0) {
            viewHolder.binding.newsImage3Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage3Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage3Read.setText(String.format(Locale.getDefault(), "阅读 %s", CountFormatter.formatCountWan(readCount)));
        }
        viewHolder.binding.newsImage3Read.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content));

        NewsUtils.setTagStyle(viewHolder.binding.newsImage3Type, entity.getType(), entity.getPriority(), position);

        viewHolder.itemView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.reuse_listview_item_style));
    }

    /**
     * Posts one visit for this article. The subscription runs on the IO scheduler and delivers on
     * the main thread, so the entity update and notifyItemChanged happen there.
     */
    public void recordArticleVisit(final NewsEntity newsEntity, final int position) {
        RetrofitManager.getInstance().getApi().postArticleVisit(newsEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Empty replies are skipped, and only a status of success changes
                        // anything. A missing status key is caught and logged.
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    // Raises the local count by one and redraws the row at the
                                    // position given when the visit was posted. It then bumps
                                    // ArticleVisitCache for this id.
                                    newsEntity.setReadCount(newsEntity.getReadCount() + 1);
                                    notifyItemChanged(position);

                                    ArticleVisitCache.incrementViews(mContext, newsEntity.getId());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    /**
     * Same values as the keys in NewsListAdapter; they only need to stay distinct from each other.
     */
    private static final int VIEW_TYPE_NEWS_IMAGE_1 = 8;
    private static final int VIEW_TYPE_NEWS_IMAGE_2 = 9;
    private static final int VIEW_TYPE_NEWS_IMAGE_3 = 10;
    private static final int VIEW_TYPE_FOOTER = 14;
}
