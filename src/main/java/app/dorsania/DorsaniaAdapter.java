/*
 * Shows the signed-in user's followed entries as a paged RecyclerView list, with one footer row
 * after them. loadPage fetches the current page for the current user and drops entries that are
 * already loaded. It appends the rest, advances the page counter, and passes the new entries to
 * fetchItemDetails. That method asks for their statuses and rebinds every row. The loading,
 * showRetry and noMoreData flags are shared between loadPage and bindFooter, so the footer always
 * reflects the last request. The ConcernListener receives the login-required, empty, error and
 * done outcomes.
 */
package app.dorsania;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.BaseRecyclerAdapter;
import app.analytics.ExtensionsKt;
import app.analytics3.DorsaniaUtils;
import ui.holder.FooterViewHolder;
import app.gameitem.GameItemViewHolder;
import app.platform.PlatformManager;
import app.user.AccountManager;
import app.adapter.GiftViewHolder;

import callback.ConcernListener;
import callback.ItemClickListener;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.DorsaniaItemBinding;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import java.util.ArrayList;
import java.util.List;

public class DorsaniaAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * Prefix for the tracking strings passed to the status button; bindItem appends a fixed suffix
     * to it.
     */
    private String entrance;

    private ConcernListener listener;
    private ItemClickListener listListener;

    /**
     * Accumulates entries across pages and is never cleared here; row i shows items.get(i), and
     * the footer sits at index items.size().
     */
    private List<DorsaniaEntity> items;

    /**
     * Holds -1 until setClickedPosition stores a row; nothing in this class reads it.
     */
    private int clickedPosition;

    /**
     * Page number sent to the server, starting at 1; it only moves forward after a successful
     * response.
     */
    private int page;
    /**
     * Set while a request is in flight, so repeated loadPage calls return early instead of
     * fetching the same page twice.
     */
    private boolean loading;
    /**
     * Size of the last server page before duplicates were removed; loadPage uses it to decide
     * whether more data exists.
     */
    private int rawPageSize;
    /**
     * True after a failed load that left rows on screen; the footer then offers a retry that
     * onRetryClick consumes.
     */
    private boolean showRetry;
    /**
     * Becomes true once a page comes back with fewer than 20 entries and is never reset, so the
     * footer keeps showing the end hint.
     */
    private boolean noMoreData;

    public DorsaniaAdapter(Context context,
                        ConcernListener listener,
                        ItemClickListener listListener,
                        String entrance) {
        super(context);
        this.listener = listener;
        this.listListener = listListener;
        this.entrance = entrance;
        items = new ArrayList<>();
        clickedPosition = -1;
        this.page = 1;
        this.loading = false;
        this.showRetry = false;
        this.noMoreData = false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // View type 14 is what getItemViewType returns for the last position, which makes the
        // footer exactly one row.
        if (viewType == 14) {
            View itemView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
            return new FooterViewHolder(itemView);
        } else {
            View itemView = mLayoutInflater.inflate(R.layout.dorsania_item, parent, false);
            return new GiftViewHolder(DorsaniaItemBinding.bind(itemView), listListener);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof GiftViewHolder){
            bindItem(((GiftViewHolder) holder), position);
        } else if(holder instanceof FooterViewHolder){
            bindFooter(((FooterViewHolder) holder));
        }
    }

    @Override
    public int getItemCount() {
        // Both branches give items.size() + 1: an empty list shows just the footer (1 row), and 3
        // entries give 4 rows.
        return items.size() == 0 ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position gets the footer type; with 3 entries, positions 0–2 are type 15
        // and position 3 is type 14.
        if (position == getItemCount() - 1) return 14;
        return 15;
    }

    private void bindFooter(FooterViewHolder holder) {
        // Holders are recycled, so the footer is reset before the current flags are applied.
        holder.reset();
        holder.initFooterViewHolder(loading, showRetry, noMoreData, R.string.load_over_hint, v -> onRetryClick(v));
    }

    private void bindItem(final GiftViewHolder holder, final int position) {
        // Safe indexing because the footer is always the last row, so any GiftViewHolder position
        // is below items.size().
        final DorsaniaEntity dorsaniaEntity = items.get(position);

        holder.bindData(dorsaniaEntity);
        ExtensionsKt.setBackgroundColorRes(holder.binding.getRoot(), R.color.ui_surface);

        holder.binding.dorsaniaName.setText(dorsaniaEntity.getName());
        holder.binding.dorsaniaGameIcon.loadIcon(dorsaniaEntity.getIconUrl(), dorsaniaEntity.getGameKey(), dorsaniaEntity.getGame().getIconFloat());


        // TextUtils.isEmpty treats null as empty, so a missing platform shows only the short game
        // name.
        if (TextUtils.isEmpty(dorsaniaEntity.getPlatform())) {
            holder.binding.dorsaniaGameName.setText(dorsaniaEntity.getGame().getShortName());
        } else {
            // The result is "<short name> - <platform name>", with the platform name looked up
            // from the platform key.
            holder.binding.dorsaniaGameName.setText(dorsaniaEntity.getGame().getShortName() + " - " + PlatformManager.getInstance(mContext).getPlatformName(dorsaniaEntity.getPlatform()));
        }

        // Each "<br/>" becomes a space, e.g. "Code<br/>Expires soon" shows as "Code Expires soon";
        // getContent() must be non-null here.
        String text = dorsaniaEntity.getContent().contains("<br/>") ? dorsaniaEntity.getContent().replaceAll("<br/>", " ") : dorsaniaEntity.getContent();
        holder.binding.dorsaniaDes.setText(text);

        // Statuses arrive later from fetchItemDetails, so the button stays unbound until that pass
        // rebinds the rows.
        if (dorsaniaEntity.getStatus() != null) {
            DorsaniaUtils.bindDorsaniaButton(
                    mContext,
                    holder.binding.dorsaniaBtnStatus,
                    dorsaniaEntity,
                    false,
                    null,
                    true,
                    entrance + "+(礼包中心:关注)",
                    "礼包中心-关注",
                    new DorsaniaUtils.DoneListener() {
                        @Override
                        public void onDone() {
                            // Redraws the row at the position captured when it was bound.
                            notifyItemChanged(position);
                        }
                    });
            // Only entries with a package name route the button click to the list listener,
            // replacing the click set by bindDorsaniaButton.
            if (dorsaniaEntity.getPackageName() != null && !dorsaniaEntity.getPackageName().isEmpty()) {
                holder.binding.dorsaniaBtnStatus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listListener.onItemClick(holder.binding.dorsaniaBtnStatus, position, dorsaniaEntity);
                    }
                });
            }
        }

        // Fills the subtitle from the game converted to a game entity; the remaining arguments are
        // passed as null or false.
        GameItemViewHolder.applySubtitleWithCallback(
                dorsaniaEntity.getGame().toGameEntity(), holder.binding.gameSubtitleTv,
                null, null, false, null,
                false, null
        );
    }

    private void onRetryClick(View view) {
        // Returns unless the last load failed with rows present; the retry state is cleared and
        // the footer redrawn before the new request.
        if (!showRetry) return;

        showRetry = false;
        notifyItemChanged(getItemCount() - 1);
        loadPage();
    }

    public void loadPage() {
        // With no access token, the request is skipped and the listener is asked for a login; the
        // flags and page stay unchanged.
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())) {
            listener.onLoginRequired(null);
            return;
        }

        if (loading) return;
        loading = true;
        // Redraws the footer so it shows the loading state while the request runs.
        notifyItemChanged(getItemCount() - 1);

        RetrofitManager.getInstance().getApi()
                .getFollowedDorsania(AccountManager.getInstance().getUserId(), page)
                .map(new Function<List<DorsaniaEntity>, List<DorsaniaEntity>>() {
                    @Override
                    public List<DorsaniaEntity> apply(List<DorsaniaEntity> dorsaniaEntities) {
                        // Compares the page against everything loaded so far.
                        List<DorsaniaEntity> dorsaniaFullList = DorsaniaAdapter.this.items; // 已加载的所有礼包
                        // Recorded before de-duplication, so the end test counts the server's
                        // page. For example, 20 returned with 5 duplicates leaves 15 rows, but
                        // rawPageSize is 20, so loading continues.
                        rawPageSize = dorsaniaEntities.size();

                        // 去重
                        return DorsaniaUtils.removeDuplicateLibaos(dorsaniaFullList, dorsaniaEntities);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<DorsaniaEntity>>() {

                    @Override
                    public void onResponse(List<DorsaniaEntity> response) {
                        items.addAll(response);

                        listener.onLoadDone();
                        // A short raw page means the server has no more data; e.g. 12 entries sets
                        // noMoreData.
                        if (rawPageSize < 20) {
                            noMoreData = true;
                        }

                        // Empty here means nothing has been loaded on any page, not just that this
                        // page came back empty.
                        if (items.size() == 0) {
                            listener.onLoadEmpty();
                        } else {
                            listener.onLoadDone();
                        }

                        loading = false;
                        // The new rows and the footer's new state are announced.
                        notifyDataSetChanged();
                        // Advances even when every entry was a duplicate, so the next call asks
                        // for the following page.
                        page++;
                        // Only the newly appended entries are sent for a status lookup.
                        if (response.size() != 0) {
                            fetchItemDetails(response);
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // The page is not advanced, so a retry asks for the same page again. With
                        // no rows the listener shows the error; otherwise the footer offers a
                        // retry.
                        loading = false;
                        if (items.size() == 0) {
                            listener.onLoadError();
                        } else {
                            showRetry = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                    }
                });
    }

    /**
     * Counts entries only, unlike getItemCount, which adds the footer row.
     */
    public int countItems() {
        return items.size();
    }

    private void fetchItemDetails(List<DorsaniaEntity> response) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = response.size(); i < size; i++) {
            // Joins the IDs with "-": IDs 7, 9 and 12 become "7-9-12-", and the trailing dash is
            // removed below.
            builder.append(response.get(i).getId()).append("-");
        }
        // Guards the trailing-dash removal when the list is empty.
        if (builder.length() == 0) return;

        builder.deleteCharAt(builder.length() - 1);

        DorsaniaUtils.requestDorsaniaStatus(builder.toString(), new DorsaniaUtils.ResultCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Statuses are matched against the whole items list, and then every row, footer
                // included, is rebound. An error leaves the rows without statuses.
                DorsaniaUtils.applyDorsaniaStatuses((List<DorsaniaStatusEntity>) obj, items);
                notifyItemRangeChanged(0, getItemCount());
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    public int getClickedPosition() {
        return clickedPosition;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isShowRetry() {
        return showRetry;
    }

    public boolean isNoMoreData() {
        return noMoreData;
    }

    public void setClickedPosition(int clickedPosition) {
        this.clickedPosition = clickedPosition;
    }
}
