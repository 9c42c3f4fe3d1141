/*
 * Shows a paged list of news articles in a RecyclerView, using one of three card layouts per
 * article and one footer row after them, with a multi-select delete mode on top. getItemViewType
 * picks each card's layout from its thumbnail. onCreateViewHolder sends every card tap into
 * onItemClicked, and onBindViewHolder fills the card and, for history lists, adds a long-press
 * delete dialog. setOption switches modes: in OPTION_MANAGER taps go to the outside listener, and
 * in any other mode taps toggle ids in selectedIds while a bottom popup shows the count,
 * select-all and delete. Each change to selectedIds is followed by updateOptionBar so the popup
 * matches the rows.
 */
package app.collection;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BannerViewHolder;
import app.adapter.SingleImageViewHolder;
import app.adapter.ThreeImageViewHolder;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.retrofit.JSONObjectResponse;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.NewsImage1ItemBinding;
import com.gh.gamecenter.databinding.NewsImage2ItemBinding;
import com.gh.gamecenter.databinding.NewsImage3ItemBinding;
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.analytics.CommonDialogs;
import app.analytics.ExtensionsKt;

import app.ui.DrawableFactory;

import app.util2.CountFormatter;
import app.util2.ScreenUtil;

import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

import ui.holder.FooterViewHolder;

import game.history.option.HistoryOption;

import app.analytics3.NewsUtils;

import app.installed2.ArticleVisitCache;

import app.paging.ListAdapter;

import callback.ItemClickListener;

import collections.ListUtils;

public class NewsAdapter extends ListAdapter<NewsEntity> {


    /**
     * Deletions go through this view model instead of editing mEntityList here, and its type
     * decides whether long-press delete is offered.
     */
    public CollectionArticleViewModel viewModel;

    /**
     * Receives taps only while mode is OPTION_MANAGER; in other modes taps change the selection
     * instead.
     */
    public ItemClickListener listListener;

    /**
     * OPTION_MANAGER hides every check icon and forwards taps. Any other value shows the icons and
     * makes taps toggle selection.
     */
    public HistoryOption mode = HistoryOption.OPTION_MANAGER;

    /**
     * Stays null until showOptionPopup first runs, so updateOptionBar returns early before then.
     */
    public PopupHistoryOptionBinding optionBinding;
    /**
     * Set by showOptionPopup and set back to null when setOption returns to OPTION_MANAGER, so
     * null means no popup is open.
     */
    public PopupWindow popupWindow;
    /**
     * Ids of the checked articles, compared by getId(). Both the check icons and the popup's count
     * and select-all state read this list.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();


    public NewsAdapter(Context context, CollectionArticleViewModel viewModel, ItemClickListener itemListener) {
        super(context);
        this.viewModel = viewModel;
        listListener = itemListener;
    }


    /**
     * Serves as the cancel action of the long-press dialog, which simply closes.
     */
    public static void doNothing() {}

    /**
     * Deletion goes through the view model. The list updates from the view model's data, not from
     * anything done here.
     */
    private void deleteArticle(NewsEntity article) {
        viewModel.removeArticle(article);
    }

    /**
     * Only the dialog's confirm action deletes, and it deletes just this one article. Each
     * callback returns Unit.INSTANCE because the dialog takes Kotlin functions that return Unit.
     */
    private boolean onItemLongClick(RecyclerView.ViewHolder holder, NewsEntity article, View view) {

        String content = "删除浏览记录将不可恢复，确定删除吗？";
        CommonDialogs.showLegacyDialog(holder.itemView.getContext(), "删除记录", content, "确定", "取消",
                () -> {
                    deleteArticle(article);
                    return Unit.INSTANCE;
                }, () -> {
                    doNothing();
                    return Unit.INSTANCE;
                });

        // Returning true consumes the long press, so no tap fires when the finger is lifted.
        return true;
    }

    /**
     * The checkbox has already changed state when its click arrives. Checking it clears the list
     * first and then adds every id, so ids picked earlier are not added twice. For example, with 5
     * articles selectedIds ends with 5 ids and the bar shows "(5)".
     */
    private void onSelectAllChanged(View view) {
        if (optionBinding.checkAllCb.isChecked()) {
            selectedIds.clear();
            for (NewsEntity e : mEntityList) {
                selectedIds.add(e.getId());
            }
        } else {
            selectedIds.clear();
        }
        updateOptionBar();
        // mEntityList.size() leaves out the footer row, so only article rows rebind to show their
        // check state.
        notifyItemRangeChanged(0, mEntityList.size());
    }

    /**
     * Outside OPTION_MANAGER a tap toggles membership. Tapping the same article twice adds its id
     * and then removes it, and only that one row rebinds.
     */
    public final void onItemClicked(View view, int position, NewsEntity data) {
        if (mode == HistoryOption.OPTION_MANAGER) {
            listListener.onItemClick(view, position, data);
            return;
        }

        if (selectedIds.contains(data.getId())) {
            selectedIds.remove(data.getId());
        } else {
            selectedIds.add(data.getId());
        }
        updateOptionBar();
        notifyItemChanged(position);
    }

    /**
     * Each call inflates a new binding, which replaces the old one, and opens a popup 56dp tall
     * across the bottom of the activity window. mContext must be an AppCompatActivity, or the cast
     * throws. Listeners are attached before the final updateOptionBar so the new bar matches the
     * current selection.
     */
    public final void showOptionPopup() {
        this.optionBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(this.mContext));

        optionBinding.getRoot().setFocusable(true);
        optionBinding.getRoot().setFocusableInTouchMode(true);

        popupWindow = new PopupWindow(optionBinding.getRoot(), RelativeLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(56));
        popupWindow.showAtLocation(((AppCompatActivity) this.mContext).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        optionBinding.itemDelete.setOnClickListener(new View.OnClickListener() {
            // The ids are handed to the view model before the selection is cleared. The update
            // that follows disables the delete button again.
            private void deleteSelected() {
                viewModel.removeArticles(selectedIds);
                selectedIds.clear();
                updateOptionBar();
            }

            @Override
            public void onClick(View v) {
                // The count in the prompt is read at tap time, so it matches the ids
                // deleteSelected will pass on.
                String content = "是否删除" + selectedIds.size() + "条记录？";
                CommonDialogs.showMtaConfirmDialog(mContext, content, "提示：删除记录将不可恢复", "删除", "取消", () -> deleteSelected(), () -> cancel(), false, "", "");

            }

            public void cancel() {
                // nothing
            }

        });
        // The selector drawable is set as the checkbox's left drawable and shows its checked or
        // unchecked state.
        optionBinding.checkAllCb.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(this.mContext), null, null, null);
        optionBinding.checkAllCb.setOnClickListener(view -> onSelectAllChanged(view));

        updateOptionBar();

    }

    /**
     * The request runs on the io scheduler, and its result is handled on the main thread, where
     * notifyItemChanged may be called. The read count goes up by one, and the visit cache is
     * updated, only when the response's status is "success". position is captured at call time, so
     * if the list changes before the reply arrives, a different row may be rebound.
     */
    public void recordArticleVisit(final NewsEntity article, final int position) {
        RetrofitManager.getInstance()
                .getApi()
                .postArticleVisit(article.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new JSONObjectResponse() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // An empty JSON object is ignored here instead of reaching getString,
                        // which would throw on the missing "status" key.
                        if (response.length() == 0) return;
                        try {
                            if ("success".equals(response.getString("status"))) {
                                article.setReadCount(article.getReadCount() + 1);
                                notifyItemChanged(position);
                                ArticleVisitCache.incrementViews(NewsAdapter.this.mContext, article.getId());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions below mEntityList.size() are articles, and the long-press listener is set
        // again on each bind because holders are reused.
        int itemType = getItemViewType(position);
        switch (itemType) {
            case 10:
                bindBannerImage((BannerViewHolder) holder, position);
                bindLongClickListener(holder, mEntityList.get(position));
                break;
            case 8:
                bindSingleImage((SingleImageViewHolder) holder, position);
                bindLongClickListener(holder, mEntityList.get(position));
                break;
            case 9:
                bindThreeImages((ThreeImageViewHolder) holder, position);
                bindLongClickListener(holder, mEntityList.get(position));
                break;
            case 14:
                // The footer is reset and then redrawn from the adapter's loading, network-error
                // and end-of-list flags.
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.reset();
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // These view types must match what getItemViewType returns. An unknown type gives a null
        // holder.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 8:

                // All three card types send taps into onItemClicked, which applies the current
                // mode before any outside listener sees them.
                holder = new SingleImageViewHolder(NewsImage1ItemBinding.inflate(mLayoutInflater, parent, false), new ItemClickListener() {
                    @Override
                    public <T> void onItemClick(View v, int position, T data) {
                        onItemClicked(v, position, (NewsEntity) data);
                    }
                });
                break;

            case 9:
                holder = new ThreeImageViewHolder(NewsImage2ItemBinding.inflate(mLayoutInflater, parent, false), new ItemClickListener() {
                    @Override
                    public <T> void onItemClick(View v, int position, T data) {
                        onItemClicked(v, position, (NewsEntity) data);
                    }
                });
                break;

            case 10:
                holder = new BannerViewHolder(NewsImage3ItemBinding.inflate(mLayoutInflater, parent, false), new ItemClickListener() {
                    @Override
                    public <T> void onItemClick(View v, int position, T data) {
                        onItemClicked(v, position, (NewsEntity) data);
                    }
                });
                break;

            case 14:
                holder = new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
                break;

            default:
                holder = null;
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // The footer row is added only when at least one article exists, so a null or empty list
        // shows nothing at all. For example, 3 articles give 4 rows, and position 3 is the footer.
        return mEntityList == null || mEntityList.isEmpty()? 0 : mEntityList.size() + 1;
    }

    /**
     * A long-press listener is set only when the view model's type equals the history type.
     * Otherwise none is set.
     */
    public final void bindLongClickListener(RecyclerView.ViewHolder holder, NewsEntity newsEntity) {
        if (CollectionArticleFragment.HISTORY_TYPE.equals(viewModel.type)) {
            holder.itemView.setOnLongClickListener(view -> onItemLongClick(holder, newsEntity, view));
        }
    }

    @Override
    public boolean areItemsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Items with a null or empty id never match, so DiffUtil treats them as removed and
        // inserted, not updated.
        return !TextUtils.isEmpty(oldItem.getId()) && oldItem.getId().equals(newItem.getId());
    }

    @Override
    public boolean areContentsTheSame(NewsEntity oldItem, NewsEntity newItem) {
        // Only the read count is compared, so a change to any other field of an item with the same
        // id is not seen as a content change here.
        return oldItem.getReadCount() == newItem.getReadCount();
    }

    // 14: footer, 8: single image, 9: three images, 10: banner
    @Override
    public int getItemViewType(int position) {
        // The footer is the position equal to the article count. For example, thumbnail type "4x3"
        // with 3 urls gives 9, "4x3" with 2 urls gives 8, "3x1" gives 10, and a null thumbnail or
        // any other type gives 8.
        if (position == mEntityList.size()) {
            return 14;
        }
        NewsEntity news = mEntityList.get(position);
        if (news.getThumbnail() == null) return 8;
        if ("4x3".equals(news.getThumbnail().getType())) {
            if (news.getThumbnail().getUrl() == null || news.getThumbnail().getUrl().size() != 3) return 8; else return 9;
        } else if ("3x1".equals(news.getThumbnail().getType())) {
            return 10;
        } else {
            return 8;
        }
    }

    /**
     * Going back to OPTION_MANAGER clears the selection and closes the popup, if one exists. Any
     * other option opens a popup unless one is already showing.
     */
    public void setOption(HistoryOption option) {
        this.mode = option;

        if (option == HistoryOption.OPTION_MANAGER) {

            if (this.popupWindow != null) {
                selectedIds.clear();
                this.popupWindow.dismiss();
                this.popupWindow = null;
            }

        } else {

            // The popup is rebuilt only when none exists or the existing one is no longer showing.
            if (this.popupWindow == null || !this.popupWindow.isShowing()) {
                showOptionPopup();
            }

        }
        // Every article row rebinds so the check icons appear or disappear for the new mode. The
        // footer row is not included.
        notifyItemRangeChanged(0, mEntityList.size());
    }

    /**
     * With nothing selected, the count text is empty and delete is disabled. Otherwise the text is
     * "(n)". Select-all is checked only when the selection size equals the list size, for example
     * 4 of 4, and so it is also checked when both are 0.
     */
    public final void updateOptionBar() {
        if (optionBinding == null) return;
        optionBinding.selectNumTv.setText(selectedIds.isEmpty() ? "" : "(" + selectedIds.size() + ")");
        optionBinding.itemDelete.setBackground(ExtensionsKt.getDrawableById(selectedIds.isEmpty() ? R.drawable.bg_shape_f5_radius_999 : R.drawable.download_button_normal_style));
        optionBinding.itemDelete.setTextColor(ExtensionsKt.getColorById(selectedIds.isEmpty() ? R.color.text_instance : R.color.white));
        optionBinding.itemDelete.setEnabled(!selectedIds.isEmpty());
        optionBinding.checkAllCb.setChecked(selectedIds.size() == mEntityList.size());
    }

    /**
     * Shows the first thumbnail url, or a placeholder when the thumbnail or its url list is null.
     */
    public final void bindSingleImage(final SingleImageViewHolder viewHolder, final int position) {
        NewsEntity news = mEntityList.get(position);

        viewHolder.bindData(news);

        // thumb
        if (news.getThumbnail() == null || news.getThumbnail().getUrl() == null) {
            ImageUtils.setImageRes(viewHolder.binding.newsImage1Thumb, R.drawable.message_image_placeholder);
        } else {
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage1Thumb, ListUtils.getFirst(news.getThumbnail().getUrl()));
        }

        viewHolder.binding.selectIv.setVisibility(mode == HistoryOption.OPTION_MANAGER ? View.GONE : View.VISIBLE);
        viewHolder.binding.selectIv.setChecked(selectedIds.contains(news.getId()));

        // title
        viewHolder.binding.newsImage1Title.setText(news.getTitle());
        // setFlags replaces all paint flags, so the active branch also removes the strike-through
        // a recycled view may still carry from an inactive article.
        if (news.isActive()) {
            viewHolder.binding.newsImage1Title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.binding.newsImage1Title.setTextColor(ContextCompat.getColor(mContext, R.color.title));
        } else {
            viewHolder.binding.newsImage1Title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.binding.newsImage1Title.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        }

        // read
        int readCount = news.getReadCount();
        // A count of 0 hides the label. Any other count is formatted by CountFormatter after a
        // fixed prefix.
        if (readCount == 0) {
            viewHolder.binding.newsImage1Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage1Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage1Read.setText(String.format(Locale.getDefault(), "阅读  %s", CountFormatter.formatCountWan(readCount)));
        }

        // tag
        NewsUtils.setTagStyle(viewHolder.binding.newsImage1Type, news.getType(), news.getPriority(), position);
    }

    public final void bindThreeImages(final ThreeImageViewHolder viewHolder, int position) {
        NewsEntity news = mEntityList.get(position);

        viewHolder.bindData(news);

        // thumb
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Three thumbnails share the screen width minus 56dp and keep a 4:3 shape. For example, a
        // 1080px screen at density 3 has 168px taken off, so each thumbnail is 304px wide and
        // 228px tall. The second and third get an 8dp left margin.
        int width = (dm.widthPixels - ScreenUtil.dpToPx(mContext, 56)) / 3;
        int height = (int) (width * 3 / 4.0f);
        LinearLayout.LayoutParams thumb1Lp = new LinearLayout.LayoutParams(width, height);
        viewHolder.binding.newsImage2Thumb1.setLayoutParams(thumb1Lp);
        LinearLayout.LayoutParams thumb2Lp = new LinearLayout.LayoutParams(width, height);
        thumb2Lp.leftMargin = ScreenUtil.dpToPx(mContext, 8);
        viewHolder.binding.newsImage2Thumb2.setLayoutParams(thumb2Lp);
        LinearLayout.LayoutParams thumb3Lp = new LinearLayout.LayoutParams(width, height);
        thumb3Lp.leftMargin = ScreenUtil.dpToPx(mContext, 8);
        viewHolder.binding.newsImage2Thumb3.setLayoutParams(thumb3Lp);

        viewHolder.binding.selectIv.setVisibility(mode == HistoryOption.OPTION_MANAGER ? View.GONE : View.VISIBLE);
        viewHolder.binding.selectIv.setChecked(selectedIds.contains(news.getId()));

        // title
        viewHolder.binding.newsImage2Title.setText(news.getTitle());
        if (news.isActive()) {
            viewHolder.binding.newsImage2Title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.binding.newsImage2Title.setTextColor(ContextCompat.getColor(mContext, R.color.title));
        } else {
            viewHolder.binding.newsImage2Title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.binding.newsImage2Title.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        }

        // The three images load only when a url list exists, and ListUtils.getAt fetches each one
        // by index.
        if (news.getThumbnail() != null && news.getThumbnail().getUrl() != null) {
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb1, ListUtils.getAt(news.getThumbnail().getUrl(), 0));
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb2, ListUtils.getAt(news.getThumbnail().getUrl(), 1));
            ImageUtils.loadImageSimple(viewHolder.binding.newsImage2Thumb3, ListUtils.getAt(news.getThumbnail().getUrl(), 2));
        }

        // read
        int readCount = news.getReadCount();
        if (readCount == 0) {
            viewHolder.binding.newsImage2Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage2Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage2Read.setText(String.format(Locale.getDefault(), "阅读  %s", CountFormatter.formatCountWan(readCount)));
        }

        // tag
        NewsUtils.setTagStyle(viewHolder.binding.newsImage2Type, news.getType(), news.getPriority(), position);
    }

    public final void bindBannerImage(final BannerViewHolder viewHolder, int position) {
        NewsEntity news = mEntityList.get(position);

        viewHolder.bindData(news);

        viewHolder.binding.newsImage3Title.setText(news.getTitle());

        if (news.isActive()) {
            viewHolder.binding.newsImage3Title.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            viewHolder.binding.newsImage3Title.setTextColor(ContextCompat.getColor(mContext, R.color.title));
        } else {
            viewHolder.binding.newsImage3Title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.binding.newsImage3Title.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        }

        viewHolder.binding.selectIcon.setVisibility(mode == HistoryOption.OPTION_MANAGER ? View.GONE : View.VISIBLE);
        viewHolder.binding.selectIcon.setChecked(selectedIds.contains(news.getId()));

        if (news.getThumbnail() != null && news.getThumbnail().getUrl() != null) {
            // The banner image is sized to the screen width minus 40dp, and loadImageWithRatio
            // uses that width to size the image.
            int imageWidth = mContext.getResources().getDisplayMetrics().widthPixels - ScreenUtil.dpToPx(mContext, 40);
            ImageUtils.loadImageWithRatio(viewHolder.binding.newsImage3Thumb, ListUtils.getFirst(news.getThumbnail().getUrl()), imageWidth);
        }

        // read
        int readCount = news.getReadCount();
        if (readCount == 0) {
            viewHolder.binding.newsImage3Read.setVisibility(View.GONE);
        } else {
            viewHolder.binding.newsImage3Read.setVisibility(View.VISIBLE);
            viewHolder.binding.newsImage3Read.setText(String.format(Locale.getDefault(), "阅读  %s",CountFormatter.formatCountWan(readCount)));
        }

        // tag
        NewsUtils.setTagStyle(viewHolder.binding.newsImage3Type, news.getType(), news.getPriority(), position);
    }

}
