/*
 * Drives a three-row RecyclerView for one gift: a top row with game, remaining stock, claim button
 * and the user's codes; a content row with text, claim window, reward condition and HTML
 * description; and a footer with a tappable feedback link. The rows appear only after loadDetail
 * stores the fetched detail and triggers a full rebind. State is shared through public fields:
 * dorsania, mDorsaniaDetail and game are read by the binders and changed by setters, network
 * callbacks and addUserData. Changes to codes or status are shown by rebinding row 0, and outcomes
 * are reported through ConcernListener and ScrollLockListener.
 */
package app.article;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DorsaniaContentHolder;
import app.adapter.DorsaniaTopHolder;
import app.analytics.ExtensionsKt;
import app.analytics.HtmlImageGetter;
import app.analytics3.GameNavigator;
import app.analytics3.DorsaniaUtils;
import app.adapter.BaseRecyclerAdapter;
import app.gameitem.GameItemViewHolder;
import app.helpfeedback.HelpAndFeedbackHelper;
import app.platform.PlatformManager;
import app.util2.ListTagHandler;
import app.util2.ScreenUtil;
import app.util2.SpanBuilder;
import app.util2.TextUtil;
import ui.holder.FooterViewHolder;

import callback.ConcernListener;

import com.gh.gamecenter.GameDetailActivity;
import com.gh.gamecenter.resource.R;
import com.gh.gamecenter.common.entity.SimpleGameEntity;
import com.gh.gamecenter.common.entity.SuggestType;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.LibaodetailItemContentBinding;
import com.gh.gamecenter.databinding.LibaodetailItemTopBinding;
import com.gh.gamecenter.entity.DorsaniaDetailEntity;
import com.gh.gamecenter.feature.entity.GameEntity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity;
import com.gh.gamecenter.feature.entity.MeEntity;
import com.gh.gamecenter.feature.entity.SimpleGame;
import com.gh.gamecenter.feature.entity.UserDataDorsaniaEntity;
import com.gh.gamecenter.feature.view.DownloadButton;
import com.gh.gamecenter.retrofit.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import retrofit2.HttpException;

public class DorsaniaDetailAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder> {
    public static final int MAX_VISIBLE_ITEMS = 3;
    /**
     * View type for the last row. It is kept apart from the position-based types 0 and 1 that
     * getItemViewType returns for the other rows.
     */
    public final int FOOTER_DATAEMPTY = 100;

    public DorsaniaEntity dorsania;
    public DorsaniaDetailEntity mDorsaniaDetail;
    public GameEntity game;
    public DownloadButton mLingBtn;
    public ConcernListener requestCallback;
    public ScrollLockListener mScrollLockListener;
    /**
     * Holds the most recently created top holder, replaced every time onCreateViewHolder builds a
     * type-0 row.
     */
    public DorsaniaTopHolder mTopHolder;
    public String entrance;


    public DorsaniaDetailAdapter(Context context, ConcernListener onRequestCallBackListener, ScrollLockListener onCodeScrollListener,
    DorsaniaEntity dorsaniaEntity, DownloadButton downloadPb, String entrance) {
        super(context);
        this.dorsania = dorsaniaEntity;
        this.requestCallback = onRequestCallBackListener;
        this.mScrollLockListener = onCodeScrollListener;
        this.mLingBtn = downloadPb;
        this.entrance = entrance;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types match positions (see getItemViewType), so type 0 is the top row and any other
        // type except the footer falls to the content holder, which in practice is type 1.
        switch (viewType) {
            case 0:
                return mTopHolder = new DorsaniaTopHolder(LibaodetailItemTopBinding.inflate(mLayoutInflater, parent, false));

            case FOOTER_DATAEMPTY:
                View view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view);

            default:
                return new DorsaniaContentHolder(LibaodetailItemContentBinding.inflate(mLayoutInflater, parent, false));
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof DorsaniaTopHolder) {
            bindTopItem((DorsaniaTopHolder) holder);
        } else if (holder instanceof DorsaniaContentHolder) {
            bindContentItem((DorsaniaContentHolder) holder, position);
        } else if (holder instanceof FooterViewHolder fvh) {
            fvh.resetStyle();
            fvh.getLoading().setVisibility(View.GONE);
            // 下面是反馈提示
            SpannableStringBuilder ssb = new SpanBuilder("此礼包有问题？点击反馈")
                    .setClickable(mContext, 7, 11, R.color.text_theme, false, this::showFeedbackDialog).build();
            fvh.getHint().setText(ssb);
            fvh.getHint().setTextColor(ContextCompat.getColor(mContext, R.color.text_secondary));
            // Without LinkMovementMethod the ClickableSpan would be drawn but taps would not reach
            // it.
            fvh.getHint().setMovementMethod(new LinkMovementMethod());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With three rows, position 0 gives type 0, position 1 gives type 1 and position 2 gives
        // FOOTER_DATAEMPTY instead of 2.
        return position == getItemCount() - 1 ? FOOTER_DATAEMPTY : position;
    }

    @Override
    public int getItemCount() {
        // The list stays empty until both the gift and its fetched detail are present, then holds
        // exactly three rows: top, content and footer. Binders below dereference mDorsaniaDetail
        // without a check, relying on this gate.
        return mDorsaniaDetail != null && dorsania != null ? 3 : 0;
    }

    /**
     * Fetches the detail off the main thread and delivers it on the main thread. The response is
     * always stored. Only when refresh is true is the full rebind done that takes getItemCount
     * from 0 to 3. With false, the new detail is stored, onDetailRefreshed is called, and no
     * rebind happens here.
     */
    public void loadDetail(Context context, final boolean refresh) {
        RetrofitManager.getInstance().getApi().getDorsaniaDetail(dorsania.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<DorsaniaDetailEntity>() {
                    @Override
                    public void onResponse(DorsaniaDetailEntity response) {
                        mDorsaniaDetail = response;
                        if (refresh) {
                            MeEntity me = response.getMe();
                            // The fetched user data replaces the gift's own only while the gift is
                            // active. Otherwise the existing value of dorsania.getMe() stays.
                            if (DorsaniaDetailAdapter.this.dorsania.isActive()) {
                                DorsaniaDetailAdapter.this.dorsania.setMe(me);
                            }
                            requestCallback.onDetailLoaded();
                            notifyDataSetChanged();
                        } else {
                            requestCallback.onDetailRefreshed();
                        }
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        // A 404 is reported as not found. Any other HTTP failure, or a null
                        // exception, goes to onDetailFailed.
                        if (e != null && e.code() == 404) {
                            requestCallback.onDetailNotFound();
                        } else {
                            requestCallback.onDetailFailed();
                        }
                    }
                });
    }

    public GameEntity getGame() {
        return game;
    }

    public DorsaniaDetailEntity getDetail() {
        return mDorsaniaDetail;
    }

    public DorsaniaEntity getDorsania() {
        return dorsania;
    }

    /**
     * Adds a claimed code to the gift's user data, creating the MeEntity and its list when
     * missing. A code equal to one already stored is not added again and row 0 is not rebound, but
     * onUserDataAdded still fires in both cases. Stored entries with a null code never count as a
     * match, so an incoming entry with a null code is always appended.
     */
    public void addUserData(UserDataDorsaniaEntity userDataDorsaniaEntity) {
        MeEntity me = dorsania.getMe();
        if (me == null) {
            me = new MeEntity();
            dorsania.setMe(me);
        }
        List<UserDataDorsaniaEntity> userDataDorsaniaEntities = me.getUserDataDorsaniaList();
        boolean isDuplicate = false;
        if (userDataDorsaniaEntities == null) {
            userDataDorsaniaEntities = new ArrayList<>();
            me.setUserDataDorsaniaList(userDataDorsaniaEntities);
        } else {
            for (UserDataDorsaniaEntity u : userDataDorsaniaEntities) {
                if (u.getCode() != null && u.getCode().equals(userDataDorsaniaEntity.getCode())) {
                    isDuplicate = true;
                }
            }
        }
        if (!isDuplicate) {
            userDataDorsaniaEntities.add(userDataDorsaniaEntity);
            notifyItemChanged(0);
        }
        requestCallback.onUserDataAdded(userDataDorsaniaEntity);
    }

    /**
     * Sets the condition line in one of two cases: install-required wins over the activity-grant
     * case. If neither applies, the view's visibility and text are left as they were.
     */
    public final void bindRewardCondition(DorsaniaContentHolder holder) {
        if (mDorsaniaDetail.getInstallRequired()) {
            Spanned value;
            if (TextUtils.isEmpty(dorsania.getPlatform())) {
                value = Html.fromHtml(mContext.getString(R.string.dorsania_install_hint, dorsania.getGame().getShortName()));
            } else {
                value = Html.fromHtml(mContext.getString(R.string.dorsania_install_hint_platform, dorsania.getGame().getShortName(), PlatformManager.getInstance(mContext).getPlatformName(dorsania.getPlatform())));
            }
            holder.binding.libaodetailCondition.setVisibility(View.VISIBLE);
            holder.binding.libaodetailCondition.setText(value);
        } else if (ExtensionsKt.getStringRes(R.string.dorsania_activity_grant).equals(dorsania.getReceiveLimit())) {
            holder.binding.libaodetailCondition.setVisibility(View.VISIBLE);
            String link = dorsania.getActivityLink().getLink();
            if (!TextUtils.isEmpty(link)) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("领取条件：通过活动获得，查看详情");
                ClickableSpan clickableSpan = new ClickableSpan() {

                    @Override
                    public void onClick(@androidx.annotation.NonNull View widget) {
                        GameNavigator.openLink(mContext, link, "礼包详情-领取条件-查看活动详情");
                    }

                    @Override
                    public void updateDrawState(@androidx.annotation.NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(ExtensionsKt.getColor(R.color.text_theme, mContext));
                        ds.setUnderlineText(false);
                    }
                };
                // In the sixteen-character text, offset 12 to the end covers "查看详情". Only that
                // part opens the activity link.
                spannableStringBuilder.setSpan(clickableSpan, 12, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.binding.libaodetailCondition.setText(spannableStringBuilder);
                holder.binding.libaodetailCondition.setMovementMethod(new LinkMovementMethod());
                // An arrow drawable is placed below the text with 4dp padding. Neither is set in
                // the no-link branch.
                ExtensionsKt.setCompoundDrawableBottomRes(holder.binding.libaodetailCondition, R.drawable.ic_dorsania_activity_arrow, null, null);
                holder.binding.libaodetailCondition.setCompoundDrawablePadding(ScreenUtil.dpToPx(4f));
            } else {
                holder.binding.libaodetailCondition.setText("领取条件：通过活动获得");
            }
        }
    }

    /**
     * Content is shown as soon as the gift has text. The time, condition and description sections
     * need the fetched detail and stop early without it.
     */
    public final void bindContentItem(DorsaniaContentHolder holder, int position) {
        if (dorsania.getContent() != null) {
            holder.binding.libaodetailContentLl.setVisibility(View.VISIBLE);
            holder.binding.libaodetailContent.setText(Html.fromHtml(dorsania.getContent()));
        }
        if (mDorsaniaDetail == null) return;

        holder.binding.libaodetailTimeLl.setVisibility(View.VISIBLE);
        bindRewardCondition(holder);

        if (mDorsaniaDetail.getTime() != null) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA);
            // Start and end are in seconds, so they are multiplied by 1000 for the formatter. For
            // example, 60 becomes 60000 ms. The long suffix keeps the product from overflowing
            // int.
            String stringStartDate = simpleDateFormat.format(mDorsaniaDetail.getTime().getStart() * 1000L);
            // An end of 0 means there is no deadline, so a string resource is shown instead of a
            // date.
            String endTimeStr = mDorsaniaDetail.getTime().getEnd() == 0 ? mContext.getString(R.string.dorsania_ling_time_infinitely)
                    : simpleDateFormat.format(mDorsaniaDetail.getTime().getEnd() * 1000L);
            holder.binding.libaodetailTimeStart.setText(TextUtil.concat("开始时间：", stringStartDate));
            holder.binding.libaodetailTimeEnd.setText(TextUtil.concat("截止时间：", endTimeStr));
        }

        String htmlDes;
        // The newer description is preferred, and the older one is used only when the newer one is
        // null.
        htmlDes = mDorsaniaDetail.getNewDes();
        if (htmlDes == null) {
            htmlDes = mDorsaniaDetail.getDes();
        }

        // With three rows, getItemCount() - 2 is 1, the content row's position, so the description
        // is rendered whenever one exists.
        if (htmlDes != null && position == getItemCount() - 2) {
            holder.binding.libaodetailDesLl.setVisibility(View.VISIBLE);
            // HtmlImageGetter is given the target TextView. ListTagHandler handles the list tags
            // that the platform parser would otherwise skip.
            final Spanned spanned = HtmlCompat.fromHtml(htmlDes, 63, new HtmlImageGetter(holder.binding.libaodetailDes), new ListTagHandler());
            ExtensionsKt.setHtmlText(holder.binding.libaodetailDes, spanned);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindTopItem(final DorsaniaTopHolder holder) {
        if (TextUtils.isEmpty(dorsania.getDes())) {
            // Copies the fetched description onto the gift when the gift's own is empty. This
            // relies on mDorsaniaDetail being set, which the getItemCount gate ensures.
            dorsania.setDes(mDorsaniaDetail.getDes());
        }
        holder.itemView.setOnClickListener(DorsaniaDetailAdapter.this::openGameDetail);

        ExtensionsKt.setBackgroundColorRes(holder.binding.getRoot(), R.color.ui_surface);
        SimpleGame gameValue = dorsania.getGame();
        Spanned emptyView = null;
        if (gameValue != null) {
            holder.binding.libaodetailGameIcon.loadIcon(dorsania.getGame().getRawIconOrIcon(), dorsania.getGame().getIconSubscript(), dorsania.getGame().getIconFloat());
            GameItemViewHolder.applySubtitleWithCallback(dorsania.getGame().toGameEntity(), holder.binding.gameSubtitleTv, null, null,
                    false, null, false, null);
        } else {
            holder.binding.libaodetailGameIcon.loadIcon(dorsania.getIconUrl(), null, null);
        }
        holder.binding.libaodetailName.setText(dorsania.getName());
        // Without a game, the name is empty, and with a platform the line starts with " - ".
        String gameShortName = gameValue != null ? gameValue.getShortName() : "";
        if (TextUtils.isEmpty(dorsania.getPlatform())) {
            holder.binding.libaodetailGameName.setText(gameShortName);
        } else {
            holder.binding.libaodetailGameName.setText(gameShortName + " - " + PlatformManager.getInstance(mContext).getPlatformName(dorsania.getPlatform()));
        }
        final LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
        // Stacking from the end means that, once the height is capped, the list starts at its last
        // entries.
        linearLayout.setStackFromEnd(true);
        holder.binding.libaodetailLibaocodeRv.setLayoutManager(linearLayout);

        final int available = dorsania.getAvailable(), total = dorsania.getTotal();
        // For example, 3 of 500 left is 0.6%, so progress becomes 1, and 0 left gives 0. Any value
        // of 1% or more is truncated, so 250 of 500 gives 50.
        float percent = (1.0f * available / total) * 100;
        int progress = percent >= 1.00f ? (int) percent : (percent == 0.00f ? 0 : 1);

        final String status = this.dorsania.getBeforeStatus();

        // The status decides how remaining stock is shown: a placeholder, a blue percentage for
        // claimable states, a plain percentage for the "tao" states, or 0%. Any other status
        // leaves emptyView null, so the text is cleared.
        if ("coming".equals(status) || "finish".equals(status) || TextUtils.isEmpty(status)) {
            emptyView = Html.fromHtml("剩余：--");
        } else if ("ling".equals(status) || ("linged".equals(status))) {
            emptyView = Html.fromHtml(TextUtil.concat("剩余：", "<font color=\"#1383EB\">", progress + "%", "</font>"));
        } else if ("tao".equals(status) || ("taoed".equals(status))) {
            emptyView = Html.fromHtml(TextUtil.concat("剩余：", String.valueOf(progress), "%"));
        } else if ("used_up".equals(status)) {
            emptyView = Html.fromHtml("剩余：0%  ");
        }

        if (dorsania.getMe() != null && dorsania.getMe().getUserDataDorsaniaList() != null && (dorsania.getMe().getUserDataDorsaniaList().size() > 0)) {
            List<UserDataDorsaniaEntity> userDataDorsaniaEntities = dorsania.getMe().getUserDataDorsaniaList();
            DorsaniaUtils.bindDorsaniaButton(mContext, holder.binding.libaodetailCopyBtn, dorsania,
                    mDorsaniaDetail.getInstallRequired(), this, false, TextUtil.concat(entrance, "+(礼包详情[", dorsania.getName(), "])"), "礼包详情", null);
            // Universal gifts hide the remaining-stock line in both branches.
            if (dorsania.getUniversal()) {
                holder.binding.libaodetailDes.setVisibility(View.GONE);
            } else {
                holder.binding.libaodetailDes.setVisibility(View.VISIBLE);
                holder.binding.libaodetailDes.setText(emptyView);
            }
            holder.binding.libaodetailLibaocodeRv.setVisibility(View.VISIBLE);
            holder.binding.line.setVisibility(View.VISIBLE);
            holder.binding.libaodetailLibaocodeRv.setAdapter(new UserDataDorsaniaAdapter(mContext, userDataDorsaniaEntities));
            //设置item高度
            ViewGroup.LayoutParams layoutParams = holder.binding.libaodetailLibaocodeRv.getLayoutParams();
            // Each code row takes 40dp, with room for at most MAX_VISIBLE_ITEMS rows. So two codes
            // give 80dp, while five codes give 120dp and the rest scroll.
            if (userDataDorsaniaEntities.size() <= MAX_VISIBLE_ITEMS) {
                layoutParams.height = userDataDorsaniaEntities.size() * ScreenUtil.dpToPx(mContext, 40f);
            } else {
                layoutParams.height = MAX_VISIBLE_ITEMS * ScreenUtil.dpToPx(mContext, 40f);
            }
            holder.binding.libaodetailLibaocodeRv.setLayoutParams(layoutParams);
            // Pressing inside the code list calls the listener with false, and lifting the finger
            // calls it with true. Returning false lets the list still handle the touch and scroll.
            holder.binding.libaodetailLibaocodeRv.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mScrollLockListener.onScrollLockChanged(false);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    mScrollLockListener.onScrollLockChanged(true);
                }
                return false;
            });

        } else {
            if (dorsania.getUniversal()) {
                holder.binding.libaodetailDes.setVisibility(View.GONE);
            } else {
                holder.binding.libaodetailDes.setVisibility(View.VISIBLE);
                holder.binding.libaodetailDes.setText(emptyView);
            }
            // The button is bound only once a status is known. Without one, it waits for the
            // status request below to fill it in and rebind.
            if (dorsania.getStatus() != null && mDorsaniaDetail != null) {
                DorsaniaUtils.bindDorsaniaButton(mContext, holder.binding.libaodetailCopyBtn, dorsania,
                        mDorsaniaDetail.getInstallRequired(), this, false, TextUtil.concat(entrance, "+(礼包详情[", dorsania.getName(), "])"), "礼包详情", null);
            }

            if (TextUtils.isEmpty(status)) {
                // The status is requested only while beforeStatus is empty. After a reply with a
                // non-empty status, the rebind of row 0 skips this request.
                DorsaniaUtils.requestDorsaniaStatus(dorsania.getId(), new DorsaniaUtils.ResultCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        List response = (List) result;
                        // Only the first entry is used. An empty reply leaves the gift unchanged
                        // and triggers no rebind.
                        if (response.size() != 0) {
                            DorsaniaDetailAdapter.this.dorsania.setStatus(((DorsaniaStatusEntity) response.get(0)).getStatus());
                            DorsaniaDetailAdapter.this.dorsania.setBeforeStatus(((DorsaniaStatusEntity) response.get(0)).getStatus());
                            DorsaniaDetailAdapter.this.dorsania.setAvailable(((DorsaniaStatusEntity) response.get(0)).getAvailable());
                            DorsaniaDetailAdapter.this.dorsania.setTotal(((DorsaniaStatusEntity) response.get(0)).getTotal());
                            notifyItemChanged(0);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        }
    }

    /**
     * Rebinds the top row, which shows the gift's codes and claim button.
     */
    public void refreshTopHolder() {
        notifyItemChanged(0);
    }

    /**
     * Stores the platform in the button's tag before clicking it in code, so the button's click
     * listener can read the chosen platform from there.
     */
    public void startDownload(String platform) {
        mLingBtn.setTag(platform);
        mLingBtn.performClick();
    }

    public void setGame(GameEntity gameEntity) {
        this.game = gameEntity;
    }

    public void setDorsania(DorsaniaEntity dorsania) {
        this.dorsania = dorsania;
    }

    public interface ScrollLockListener {
        void onScrollLockChanged(boolean lock);
    }

    /**
     * Does nothing until setGame has supplied a game, so tapping the header has no effect before
     * then.
     */
    private void openGameDetail(View v) {
        if (game != null) {
            GameDetailActivity.openWithEntity(mContext, game, entrance, null);
        }
    }

    /**
     * Passed to SpanBuilder as a method reference for the footer link. It returns Unit so that it
     * fits the function type SpanBuilder expects. The game is attached to the feedback only when
     * the gift has one.
     */
    private Unit showFeedbackDialog() {
        HelpAndFeedbackHelper.openFeedbackForGame(mContext, SuggestType.GAME, "dorsania",
                TextUtil.concat(dorsania.getName(), "有问题："), dorsania.getGame() == null ? null : new SimpleGameEntity(dorsania.getGame().getId(),
                        dorsania.getGame().getShortName(), dorsania.getGame().getRawIconOrIcon(), ""));
        return null;
    }
}
