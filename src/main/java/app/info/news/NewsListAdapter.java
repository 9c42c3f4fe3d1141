/*
 * Adapts a list of news entities to a RecyclerView with three row styles plus a trailing footer.
 * getItemViewType picks the style from each entity's thumbnail type and image count.
 * onCreateViewHolder inflates the matching binding, and onBindViewHolder routes each row to one
 * bind method per style. All rows share the constructor's ItemClickListener, which also receives
 * footer taps. recordArticleVisit reports a read to the server and, on success, raises the
 * in-memory read count and redraws that row.
 */
package app.info.news;

import collections.ListUtils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

public class NewsListAdapter extends ListAdapter<NewsEntity> {
    /**
     * Receives row and footer clicks, and is handed to every row holder created here.
     */
    public ItemClickListener listener;

    public NewsListAdapter(Context context, ItemClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // the last position is the footer
        if (position == getItemCount() - 1) {
            // With 5 entities getItemCount is 6, so position 5 maps here and never reaches
            // mEntityList.get.
            return VIEW_TYPE_FOOTER;
        }

        NewsEntity entity = mEntityList.get(position);

        // A "4x3" layout gets the three-image row only with exactly three images. Any other image
        // count falls through to the single-image row. "3x1" gets the banner. getThumbnail() is
        // dereferenced without a null check, so every entity that reaches this point must carry
        // thumbnails.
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
        // A null or empty list gives no rows at all, so a lone footer is never shown. Otherwise
        // one extra row is counted for the footer.
        return mEntityList == null || mEntityList.isEmpty() ? 0 : mEntityList.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keys must match the values getItemViewType returns; an unknown type yields null.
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
        // The casts below hold because RecyclerView binds a holder created for the type that
        // getItemViewType returned for this position.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_FOOTER: {
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.reset();
                // Footer taps go to the click listener so that they reach onItemClick, which
                // checks for the footerview_item id.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint,
                        v -> listener.onItemClick(v, position, null));
                break;
            }

            case VIEW_TYPE_NEWS_IMAGE_1: {
                bindSingleImageItem((SingleImageViewHolder) holder, position);
                break;
            }

            case VIEW_TYPE_NEWS_IMAGE_2: {
                bindThreeImageItem((ThreeImageViewHolder) holder, position);
                break;
            }

            case VIEW_TYPE_NEWS_IMAGE_3: {
                bindBannerItem((BannerViewHolder) holder, position);
                break;
            }
        }
    }

    @Override
    public boolean areItemsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Two entities are the same item only when the old id is non-empty and equal to the new
        // id. An empty or null old id never matches, even against itself.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Contents count as unchanged whenever the read counts match, whatever the other fields
        // hold, so a read-count change is what marks a row as changed.
        return oldItem.getReadCount() == newItem.getReadCount();
    }

    /**
     * Fills a single-image row with the first thumbnail URL, title, read label and tag style. Text
     * colours and background are set on every bind because holders are reused across positions.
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
        // Visibility is set on both branches, so a reused holder that once hid the label shows it
        // again for a row that has reads.
        if (readCount == 0) {
            viewHolder.binding.newsImage1Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage1Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage1Read.setText(String.format(Locale.getDefault(), "阅读 %s", CountFormatter.formatCountWan(readCount)));
        }
        viewHolder.binding.newsImage1Read.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.content));

        // The tag view's look depends on the entity's type, priority and list position.
        NewsUtils.setTagStyle(viewHolder.binding.newsImage1Type, entity.getType(), entity.getPriority(), position);

        viewHolder.itemView.setBackground(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.reuse_listview_item_style));
    }

    /**
     * Fills a three-image row, sizing the three thumbnails at runtime so they split the screen
     * width at a 4:3 ratio.
     */
    public final void bindThreeImageItem(final ThreeImageViewHolder viewHolder, int position) {
        NewsEntity entity = mEntityList.get(position);

        viewHolder.bindData(entity);

        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        // Each thumbnail gets a third of what is left after 56dp is taken off, of which the two
        // 8dp left margins below use 16dp. For example, at 1080px wide and density 3, (1080 - 168)
        // / 3 = 304px wide, and 304 * 3 / 4 = 228px tall.
        int width = (metrics.widthPixels - ScreenUtil.dpToPx(mContext, 56f)) / 3;
        int height = (int) (width * 3 / 4f);

        // Each view gets its own LayoutParams object. Only the second and third carry an 8dp left
        // margin, which makes the gaps between the images.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        viewHolder.binding.newsImage2Thumb1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(width, height);
        layoutParams2.leftMargin = ScreenUtil.dpToPx(mContext, 8f);
        viewHolder.binding.newsImage2Thumb2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(width, height);
        layoutParams3.leftMargin = ScreenUtil.dpToPx(mContext, 8f);
        viewHolder.binding.newsImage2Thumb3.setLayoutParams(layoutParams3);

        viewHolder.binding.newsImage2Title.setText(entity.getTitle());
        viewHolder.binding.newsImage2Title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.title));

        if (entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            // Indices 0 to 2 line up with the three-URL rule in getItemViewType, which sends only
            // three-image lists to this row.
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
     * Fills a banner row whose single image is loaded at nearly full screen width.
     */
    public final void bindBannerItem(final BannerViewHolder viewHolder, int position) {
        NewsEntity entity = mEntityList.get(position);

        viewHolder.bindData(entity);

        viewHolder.binding.newsImage3Title.setText(entity.getTitle());
        viewHolder.binding.newsImage3Title.setTextColor(ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.title));

        if (entity.getThumbnail() != null && entity.getThumbnail().getUrl() != null) {
            // The target width is the screen width minus 40dp, for example 1080 - 120 = 960px at
            // density 3. loadImageWithRatio receives that width along with the first URL.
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
     * Reports one visit for the article and mirrors it locally only after the server answers. The
     * request runs on the IO scheduler, and the callback runs on the main thread, where the entity
     * update and the adapter notification take place.
     */
    public void recordArticleVisit(final NewsEntity newsEntity, final int position) {
        RetrofitManager.getInstance().getApi().postArticleVisit(newsEntity.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty JSON object is ignored. Any status other than success leaves
                        // the count untouched, and a missing status key ends in the logged
                        // JSONException.
                        if (response.length() != 0) {
                            try {
                                if ("success".equals(response.getString("status"))) {
                                    // The in-memory count goes up by one, and the row at the
                                    // position captured when the request was made is redrawn.
                                    // ArticleVisitCache then records the view for this id.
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
     * Row type keys shared by getItemViewType and onCreateViewHolder; they only need to be
     * distinct.
     */
    private static final int VIEW_TYPE_NEWS_IMAGE_1 = 8;
    private static final int VIEW_TYPE_NEWS_IMAGE_2 = 9;
    private static final int VIEW_TYPE_NEWS_IMAGE_3 = 10;
    private static final int VIEW_TYPE_FOOTER = 14;
}
