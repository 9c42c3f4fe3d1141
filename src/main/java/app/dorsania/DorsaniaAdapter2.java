/*
 * Shows the signed-in user's saved gift codes in a RecyclerView, with one footer row after the
 * gifts that reflects paging state. loadGifts fetches one page at a time into mItems.
 * removeUnavailable then drops inactive entries, tells the listener whether the list is empty and
 * redraws. fetchDetails asks for fresh statuses of the page's gifts and applies them across
 * mItems. Binding wires each row to copy, open-detail and delete actions. A delete passes through
 * a confirmation dialog and a network call, then marks the matching entry inactive so
 * removeUnavailable removes it. mItems, page and the loading, failed and end flags are shared by
 * all of these paths.
 */
package app.dorsania;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.GiftViewHolder;

import app.analytics.Analytics;
import app.analytics.CommonDialogs;
import app.analytics.ExtensionsKt;

import app.analytics3.DorsaniaUtils;

import app.adapter.BaseRecyclerAdapter;

import app.gameitem.GameItemViewHolder;

import app.platform.PlatformManager;

import app.ui.BasePopupWindow;

import app.util2.DateUtils;

import app.util.AppUtils;

import app.user.AccountManager;

import ui.holder.FooterViewHolder;

import callback.ConcernListener;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.DorsaniaItemBinding;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import retrofit2.HttpException;

public class DorsaniaAdapter2 extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    /**
     * Holds only gift rows; the footer is an extra position that getItemCount adds, not an entry
     * in this list.
     */
    public List<DorsaniaEntity> mItems;
    public ConcernListener listener;
    /**
     * Binding shows the expiry label only while the filter equals this exact value; the
     * constructor replaces it with the caller's filter.
     */
    public String filter = "expires:false";
    public String entrance;

    public DorsaniaAdapter2(Context context, ConcernListener listener, String filter, String entrance) {
        super(context);
        this.listener = listener;
        this.entrance = entrance;
        this.mItems = new ArrayList<>();
        // The first loadGifts call requests page 1, and a page-1 load clears mItems before the
        // request.
        this.page = 1;
        this.filter = filter;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GiftViewHolder) {
            GiftViewHolder giftHolder = (GiftViewHolder) holder;
            DorsaniaEntity dorsania = mItems.get(position);
            ExtensionsKt.setBackgroundColorRes(giftHolder.binding.getRoot(), R.color.ui_surface);
            giftHolder.binding.dorsaniaName.setText(dorsania.getName());
            giftHolder.binding.dorsaniaGameIcon.loadIcon(dorsania.getIconUrl(), dorsania.getGameKey(), dorsania.getGame().getIconFloat());

            // The expiry label needs both the unexpired filter and a positive timestamp; the
            // timestamp is formatted as month.day, so a zero or negative value hides the label.
            if (filter.equals("expires:false") && dorsania.getExpires() > 0) {
                giftHolder.binding.expiresTime.setVisibility(View.VISIBLE);
                giftHolder.binding.expiresTime.setText(String.format(Locale.CHINA, "%s过期", DateUtils.formatTimestamp(dorsania.getExpires(), "MM.dd")));
            } else {
                giftHolder.binding.expiresTime.setVisibility(View.GONE);
            }

            giftHolder.binding.moreIv.setVisibility(View.VISIBLE);
            giftHolder.binding.moreIv.setOnClickListener(v -> onMoreClick(dorsania, v));

            if (TextUtils.isEmpty(dorsania.getPlatform())) {
                giftHolder.binding.dorsaniaGameName.setText(dorsania.getGame().getShortName());
            } else {
                giftHolder.binding.dorsaniaGameName.setText(dorsania.getGame().getShortName() + " - " + PlatformManager.getInstance(mContext).getPlatformName(dorsania.getPlatform()));
            }

            // When a code exists, the status is rewritten on the entity: "ling" or "linged"
            // becomes "linged" and any other value becomes "taoed". onCopyClick and its analytics
            // later read this rewritten status.
            if (dorsania.getCode() != null) {
                Spanned spanned;
                if ("ling".equals(dorsania.getStatus()) || "linged".equals(dorsania.getStatus())) {
                    dorsania.setStatus("linged");
                    spanned = Html.fromHtml(mContext.getString(R.string.linged_code, dorsania.getCode()));
                } else {
                    dorsania.setStatus("taoed");
                    spanned = Html.fromHtml(mContext.getString(R.string.taoed_code, dorsania.getCode()));
                }
                giftHolder.binding.dorsaniaDes.setText(spanned);
                giftHolder.binding.dorsaniaBtnStatus.setOnClickListener(v -> onCopyClick(dorsania, v));
            } else {
                // Holders are recycled, so the text and copy listener are cleared here; otherwise
                // a code-less gift would keep a previous row's code and copy action.
                giftHolder.binding.dorsaniaDes.setText("");
                giftHolder.binding.dorsaniaBtnStatus.setOnClickListener(null);
            }

            // Listeners are set again on every bind because each lambda captures this position's
            // entity, and a recycled holder would otherwise act on an old gift.
            giftHolder.itemView.setOnClickListener(v -> onItemClick(dorsania, v));
            giftHolder.itemView.setOnLongClickListener(v -> onItemLongClick(dorsania, v));
            giftHolder.binding.dorsaniaBtnStatus.setText("复制");
            giftHolder.binding.dorsaniaBtnStatus.setBackgroundResource(R.drawable.button_normal_round_style);
            GameItemViewHolder.applySubtitleWithCallback(dorsania.getGame().toGameEntity(), giftHolder.binding.gameSubtitleTv, null, null, false, null, false, null);
        } else if (holder instanceof FooterViewHolder) {
            bindFooter((FooterViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns 0 only for the last position, which is where the footer sits.
        if (viewType == 0) {
            return new FooterViewHolder(mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false));
        } else {
            View view = mLayoutInflater.inflate(R.layout.dorsania_item, parent, false);
            return new GiftViewHolder(DorsaniaItemBinding.bind(view));
        }
    }

    /**
     * Joins the gift ids with "-" to make one status request. For example, ids A, B and C become
     * "A-B-C" after the trailing dash is removed. On success the returned statuses are applied
     * across all of mItems and every row is rebound. On error nothing changes.
     */
    public final void fetchDetails(List<DorsaniaEntity> ids) {
        final int size = ids.size();
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < size; i++) {
            sb.append(ids.get(i).getId()).append("-");
        }
        // An empty list builds an empty string, and without this early return deleteCharAt(-1)
        // would throw.
        if (sb.length() == 0) {
            return;
        }
        sb.deleteCharAt(sb.length() - 1);
        DorsaniaUtils.requestDorsaniaStatus(sb.toString(), new DorsaniaUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                DorsaniaUtils.applyDorsaniaStatuses((List) result, mItems);
                // The whole range is refreshed because the statuses are applied across mItems, not
                // to known positions.
                notifyItemRangeChanged(0, getItemCount());
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    private void onMoreClick(DorsaniaEntity dorsania, View v) {
        showPopupMenu(v, dorsania);
    }

    /**
     * Always copies the code. The success dialog appears only when the gift names a package that
     * is installed. Both analytics events are logged either way, with the gift type taken from the
     * status that binding normalised.
     */
    private void onCopyClick(DorsaniaEntity dorsania, View v) {
        DorsaniaUtils.copyToClipboard(dorsania.getCode(), mContext);
        if (!TextUtils.isEmpty(dorsania.getPackageName()) && DorsaniaUtils.isPackageInstalled(mContext, dorsania.getPackageName())) {
            Spanned spanned;
            if ("ling".equals(dorsania.getStatus()) || "linged".equals(dorsania.getStatus())) {
                spanned = Html.fromHtml(mContext.getString(R.string.linged_copy_dialog, dorsania.getCode()));
            } else {
                spanned = Html.fromHtml(mContext.getString(R.string.taoed_copy_dialog, dorsania.getCode()));
            }
            DorsaniaUtils.showCopySuccessDialog(mContext, spanned, dorsania);
        }
        // For example, status "linged" maps to 普通礼包, while "taoed" or any other status maps to
        // 淘号礼包.
        String giftType = "ling".equals(dorsania.getStatus()) || "linged".equals(dorsania.getStatus()) ? "普通礼包" : "淘号礼包";
        Analytics.logEvent("GameGiftDraw", "gift_type", giftType,
                "game_name", dorsania.getGame().getShortName(),
                "game_id", dorsania.getGame().getId(),
                "gift_id", dorsania.getId(),
                "gift_name", dorsania.getName(),
                "source_entrance", "礼包中心-存号箱");
        Analytics.logEvent("GameGiftDrawResult", "draw_result", "成功",
                "gift_type", giftType,
                "game_name", dorsania.getGame().getShortName(),
                "game_id", dorsania.getGame().getId(),
                "gift_id", dorsania.getId(),
                "gift_name", dorsania.getName(),
                "source_entrance", "礼包中心-存号箱");
    }

    private void onItemClick(DorsaniaEntity dorsania, View v) {
        // The detail screen opens only when both the gift and its game are active; otherwise the
        // tap does nothing. The entrance string is passed on with a fixed suffix as the source.
        if (dorsania.getDorsaniaActive() && dorsania.getGame().getActive()) {
            String source = entrance + "+(礼包中心:存号箱)";
            mContext.startActivity(DorsaniaDetailActivity.createIntent(mContext, dorsania, source));
        }
    }

    private boolean onItemLongClick(DorsaniaEntity dorsania, View v) {
        confirmDelete(dorsania);
        // Returning true marks the long press as consumed, so the row's click handler does not
        // also fire.
        return true;
    }

    /**
     * Confirming runs deleteGift; the cancel action has no callback, so cancelling just closes the
     * dialog.
     */
    public final void confirmDelete(DorsaniaEntity dorsania) {
        CommonDialogs.showCallbackDialog(mContext, "删除礼包",
                Html.fromHtml(mContext.getString(R.string.dorsania_delete_dialog)),
                "取消",
                "确定删除",
                () -> deleteGift(dorsania),
                null);
    }

    /**
     * Builds a popup holding a single delete option, sized to its content, and shows it next to
     * the anchor via showPopupAboveOrBelow.
     */
    public final void showPopupMenu(View anchor, DorsaniaEntity dorsania) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_container, null);
        BasePopupWindow popupWindow = new BasePopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout container = popupView.findViewById(R.id.container);

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_popup_option_icon_item, container, false);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the width; the height is fixed at 50dp
        // converted to pixels.
        container.addView(itemView, -2, ExtensionsKt.dpToPx(50.0f));
        ImageView icon = itemView.findViewById(R.id.icon);
        TextView textView = itemView.findViewById(R.id.hint_text);
        textView.setText("删除");
        icon.setImageDrawable(ExtensionsKt.getDrawableById(R.drawable.ic_dorsania_delete));
        itemView.setOnClickListener(v -> onDeleteConfirm(dorsania, popupWindow, v));

        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);

        ExtensionsKt.showPopupAboveOrBelow(popupWindow, anchor, 0, 0);
    }

    private void onDeleteConfirm(DorsaniaEntity dorsania, BasePopupWindow popupWindow, View v) {
        confirmDelete(dorsania);
        // The confirmation dialog is opened first and the popup is closed afterwards.
        popupWindow.dismiss();
    }

    /**
     * Returns Unit so the confirm lambda in confirmDelete can use this call as its value; the
     * value actually returned is null.
     */
    private Unit deleteGift(DorsaniaEntity dorsania) {
        // The server request is keyed by the gift's code, while the local entry to remove is
        // matched by id.
        DorsaniaUtils.redeemExchangeCode(dorsania.getCode(), new DorsaniaUtils.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                AppUtils.showToastText(mContext, "删除成功");
                // Only the first entry with a matching id is marked inactive. The break is needed
                // because removeUnavailable changes mItems, and continuing this for-each
                // afterwards would throw ConcurrentModificationException.
                for (DorsaniaEntity item : mItems) {
                    if (dorsania.getId().equals(item.getId())) {
                        item.setActive(false);
                        removeUnavailable();
                        break;
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors that are not HttpException show no toast and leave the list unchanged.
                if (throwable instanceof HttpException) {
                    // 返回 400 时按删除成功处理
                    int code = ((HttpException) throwable).code();
                    if (code == HttpURLConnection.HTTP_BAD_REQUEST) {
                        AppUtils.showToastText(mContext, "删除成功code-null");
                        for (DorsaniaEntity item : mItems) {
                            if (dorsania.getId().equals(item.getId())) {
                                item.setActive(false);
                                removeUnavailable();
                                break;
                            }
                        }
                    } else {
                        AppUtils.showToastText(mContext, "删除失败，请检查网络状态");
                    }
                }
            }
        });
        return null;
    }

    /**
     * Removes inactive entries in place. Decrementing after a removal keeps the index on the
     * element that shifted down into the freed slot. For example, with [A active, B inactive, C
     * inactive], B is removed at index 1, C moves to index 1 and is checked next, and then it is
     * removed too.
     */
    public final void removeUnavailable() {
        int i = 0;
        while (i < mItems.size()) {
            DorsaniaEntity entity = mItems.get(i);
            if (!entity.isActive()) {
                mItems.remove(i);
                i--;
            }
            i++;
        }

        // The listener hears onEmpty or onLoaded from the list as it stands after removal,
        // followed by a full redraw.
        if (mItems.size() == 0) {
            listener.onEmpty();
        } else {
            listener.onLoaded();
        }
        notifyDataSetChanged();
    }

    public final void bindFooter(FooterViewHolder holder) {
        // The holder is reset before each state is applied, because a recycled footer may still
        // carry the previous state's views and click setting.
        holder.reset();
        // Failure takes priority over end. A tap clears the flag and rebinds the last position,
        // which then shows the loading state.
        if (failed) {
            holder.getLoading().setVisibility(View.GONE);
            holder.getHint().setText(R.string.loading_failed_retry);
            holder.itemView.setClickable(true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    failed = false;
                    notifyItemChanged(getItemCount() - 1);
                }
            });
        } else if (end) {
            holder.getLoading().setVisibility(View.GONE);
            holder.getHint().setText(R.string.load_over_hint);
            holder.itemView.setClickable(false);
        } else {
            holder.getLoading().setVisibility(View.VISIBLE);
            holder.getHint().setText(R.string.loading);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position. For example, three gifts give a count of 4, and
        // position 3 is the footer.
        if (position == getItemCount() - 1) {
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // With no gifts the adapter reports zero rows, so not even the footer is shown.
        if (mItems.size() == 0) {
            return 0;
        } else {
            return mItems.size() + 1;
        }
    }

    /**
     * loading blocks overlapping requests. failed and end choose the footer state, and end is set
     * once a page returns fewer than 20 gifts.
     */
    public boolean loading;
    public boolean failed;
    public boolean end;
    /**
     * The next page number to request; it advances only after a successful response.
     */
    public int page;

    public boolean isLoading() {
        return loading;
    }

    public boolean isFailed() {
        return failed;
    }

    public boolean isEnd() {
        return end;
    }

    /**
     * Only one page request runs at a time; the flag is set before the login check and cleared
     * when login is required and in both response callbacks.
     */
    public void loadGifts() {
        if (loading) {
            return;
        }
        loading = true;
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccessToken())) {
            loading = false;
            // No request is sent and mItems stays untouched; the listener handles the login
            // prompt.
            listener.onLoginRequired(null);
            return;
        }
        // Page 1 means a fresh list, so existing rows are dropped before the new ones arrive.
        if (page == 1) {
            mItems.clear();
        }

        // The request runs on the IO scheduler, and its callbacks are delivered on the main
        // thread, so mItems and the adapter notifications are only touched on the UI thread.
        RetrofitManager.getInstance().getApi()
                .getUserDorsaniaCodes(AccountManager.getInstance().getUserId(), page, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<DorsaniaEntity>>() {
                    @Override
                    public void onResponse(List<DorsaniaEntity> libaos) {
                        super.onResponse(libaos);
                        // Each gift receives a MeEntity holding a single UserDataDorsaniaEntity
                        // built from that gift's own code, status and time.
                        for (DorsaniaEntity dorsaniaEntity : libaos) {
                            MeEntity mMe = new MeEntity();
                            ArrayList<UserDataDorsaniaEntity> mUserDataDorsania = new ArrayList<>();
                            mUserDataDorsania.add(new UserDataDorsaniaEntity(dorsaniaEntity.getCode(), dorsaniaEntity.getStatus(), dorsaniaEntity.getTime()));
                            mMe.setUserDataDorsaniaList(mUserDataDorsania);
                            dorsaniaEntity.setMe(mMe);
                        }
                        mItems.addAll(libaos);
                        listener.onLoaded();
                        // A full page is taken to be 20 gifts; a page of 12, for example, marks
                        // the list as ended.
                        if (libaos.size() < 20) end = true;
                        if (mItems.size() == 0) {
                            listener.onEmpty();
                        } else {
                            listener.onLoaded();
                        }
                        // Strips inactive entries from the combined list, notifies the listener
                        // again and redraws every row.
                        removeUnavailable();
                        if (libaos.size() > 0) {
                            // Only this page's raw results are sent for a status check; the
                            // statuses are then applied against whatever remains in mItems.
                            fetchDetails(libaos);
                        }
                        // The page number advances only here, so a failed page is requested again
                        // with the same number.
                        page++;
                        loading = false;
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        super.onFailure(e);
                        // With nothing loaded the listener shows a whole-screen error. Otherwise
                        // only the footer switches to its retry state, and that footer is rebound
                        // at the last position.
                        if (mItems.isEmpty()) {
                            listener.onError();
                        } else {
                            failed = true;
                            notifyItemChanged(getItemCount() - 1);
                        }
                        loading = false;
                    }
                });
    }
}
