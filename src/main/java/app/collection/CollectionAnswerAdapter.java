/*
 * Shows a user's answers as a paged RecyclerView list, with a footer row after the last answer, in
 * one of three modes picked by the view model's type: favorites, browsing history, or any other
 * type. In the normal OPTION_MANAGER mode, a tap opens the answer or its question, and a long
 * press on a history row offers to delete it. In any other mode, a tap toggles the answer's id in
 * selectedIds, and a bottom popup bar offers select-all and batch delete. setOption switches modes
 * and creates or dismisses that bar, and updateSelectionUi keeps the bar's count, delete button
 * and select-all box in step with selectedIds. Deleting and removing favorites go through the view
 * model.
 */
package app.collection;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.CollectionHelper;
import app.paging.ListAdapter;
import app.paging.LoadType;
import app.sync.PageItemSource;
import app.ui.DrawableFactory;
import app.util2.ScreenUtil;

import callback.ItemClickListener;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.databinding.PopupHistoryOptionBinding;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.Questions;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;

import community.ui.AnswerViewHolder;

import ui.holder.FooterViewHolder;

import game.history.option.HistoryOption;

import app.analytics.CommonDialogs;
import app.analytics.ExtensionsKt;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

import app.util2.ToastUtils;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Besides being the list adapter, it supplies page items by position through loadItem.
 */
public class CollectionAnswerAdapter extends ListAdapter<AnswerEntity> implements PageItemSource {

    /**
     * Non-null only while the selection bar is shown; setOption sets it back to null on return to
     * OPTION_MANAGER, so the next switch builds a fresh bar.
     */
    public PopupWindow popupWindow;
    public AnswerCollectionViewModel viewModel;
    public ItemClickListener listClickListener;
    /**
     * Stays null until showOptionPopup first runs, which is why updateSelectionUi returns early
     * before then.
     */
    public PopupHistoryOptionBinding optionBinding;
    /**
     * Holds the ids of the answers checked in selection mode; row binding, row taps, select-all,
     * the bar and batch delete all read it.
     */
    public ArrayList<String> selectedIds = new ArrayList<>();
    public String entrance;

    /**
     * Holds the current mode: OPTION_MANAGER hides the checkboxes and makes taps open content, and
     * any other value makes taps toggle selection.
     */
    public HistoryOption option = HistoryOption.OPTION_MANAGER;

    public CollectionAnswerAdapter(Context context,
                                   AnswerCollectionViewModel viewModel,
                                   ItemClickListener listClickListener,
                                   String entrance) {
        super(context);
        this.viewModel = viewModel;
        this.listClickListener = listClickListener;
        this.entrance = entrance;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // 100 is an answer row and 101 the footer, matching getItemViewType.
        switch (getItemViewType(position)) {
            case 100:
                AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                AnswerEntity answerEntity = mEntityList.get(position);
                String part2;
                // The label is chosen by list type and passed both to bind and to the detail
                // intents; only the history list gets the long-press delete.
                if (CollectionAnswerFragment.TYPE_COLLECTION.equals(viewModel.getType())) {
                    part2 = "我的收藏-回答列表";
                } else if (CollectionAnswerFragment.TYPE_HISTORY.equals(viewModel.getType())) {
                    answerViewHolder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, answerEntity, v));
                    part2 = "浏览记录-回答列表";
                } else {
                    part2 = "插入回答-收藏回答列表";
                }
                // The image offset widens from 40 to 76 while the selection icon is visible.
                answerViewHolder.getBinding().imageContainer.setOffset(option == HistoryOption.OPTION_MANAGER ? 40.0F : 76.0F);
                answerViewHolder.bind(answerEntity, entrance, part2);
                answerViewHolder.getBinding().selectIv.setVisibility(option == HistoryOption.OPTION_MANAGER ? View.GONE : View.VISIBLE);
                // The checked state lives only in selectedIds, so each selection change rebinds
                // the affected rows to update their checkboxes.
                answerViewHolder.getBinding().selectIv.setChecked(selectedIds.contains(answerEntity.getId()));
                answerViewHolder.itemView.setOnClickListener(v -> onItemClick(answerEntity, part2, position, v));
                answerViewHolder.getBinding().title.setOnClickListener(v -> onEditClick(answerEntity, part2, v));

                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // The footer holder is reset first because holders are reused; a footer tap is
                // passed to the list click listener with null data.
                footerViewHolder.reset();
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint,
                        v -> listClickListener.onItemClick(v, position, null));
                break;
            default:
                break;
        }
    }

    private boolean onItemLongClick(RecyclerView.ViewHolder holder, AnswerEntity answerEntity, View v) {
        // The confirm action deletes through the view model; the cancel action does nothing.
        CommonDialogs.showMtaConfirmDialog(holder.itemView.getContext(), "删除记录",
                "删除浏览记录将不可恢复，确定删除吗？", "确定",
                "取消", () -> deleteRecord(answerEntity), () -> {
                }, false, "", "");
        // Returning true consumes the long press.
        return true;
    }

    private void deleteRecord(AnswerEntity answerEntity) {
        viewModel.deleteAnswer(answerEntity);
    }

    /**
     * In OPTION_MANAGER mode, an active answer opens its detail page and an inactive one offers to
     * remove the favorite; in other modes the tap adds or removes the id and rebinds this row.
     */
    private void onItemClick(AnswerEntity answerEntity, String part2, int position, View v) {
        if (option == HistoryOption.OPTION_MANAGER) {
            if (answerEntity.getActive()) {
                mContext.startActivity(NewQuestionDetailActivity.createAnswerIntent(mContext, answerEntity.getQuestions().getId(), answerEntity.getId(),
                        entrance, part2, ""));
            } else {
                confirmCancelCollection(answerEntity.getId());
            }
            // The read flag flips before the report is sent, so each loaded entity is reported at
            // most once, and the row is rebound to show the read state.
            if (!answerEntity.getRead()) {
                answerEntity.setRead(true);
                notifyItemChanged(position);
                viewModel.submitAnswerReport(answerEntity.getId());
            }
        } else {
            if (selectedIds.contains(answerEntity.getId())) {
                selectedIds.remove(answerEntity.getId());
            } else {
                selectedIds.add(answerEntity.getId());
            }
            updateSelectionUi();
            notifyItemChanged(position);
        }
    }

    /**
     * The title has its own listener, so in selection mode a tap on it neither opens anything nor
     * toggles the row.
     */
    private void onEditClick(AnswerEntity answerEntity, String part2, View v) {
        if (option == HistoryOption.OPTION_MANAGER) {
            Questions question = answerEntity.getQuestions();
            mContext.startActivity(NewQuestionDetailActivity.createQuestionIntentNoScroll(mContext, question.getId(),
                    entrance, part2, ""));
        }
    }

    /**
     * On success the list is reloaded so the removed favorite disappears; on failure only a toast
     * is shown.
     */
    private void cancelFavorite(String entityId) {
        CollectionHelper.INSTANCE.removeCollection(entityId, CollectionHelper.CollectionType.ANSWER, new CollectionHelper.CollectionListener() {
            @Override
            public void onSuccess() {
                ToastUtils.showToast(mContext.getString(R.string.collection_cancel));
                viewModel.loadData(LoadType.REFRESH);
            }

            @Override
            public void onError() {
                ToastUtils.showToast(mContext.getString(R.string.collection_cancel_failure));
            }
        });
    }

    public static void onCancelNoop() {
    }

    /**
     * Kotlin function callbacks must return Unit, hence the Unit.INSTANCE returns; the "not now"
     * choice does nothing.
     */
    public final void confirmCancelCollection(String entityId) {
        CommonDialogs.showLegacyDialog(mContext,
                "提示",
                "内容已被删除，是否取消收藏？",
                "取消收藏",
                "暂不",
                () -> {
                    cancelFavorite(entityId);
                    return Unit.INSTANCE;
                },
                () -> {
                    onCancelNoop();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Builds a full-width bar 56 dp tall at the bottom of the activity window; mContext must be an
     * AppCompatActivity for the cast to succeed.
     */
    public final void showOptionPopup() {
        optionBinding = PopupHistoryOptionBinding.inflate(LayoutInflater.from(mContext));
        optionBinding.getRoot().setFocusable(true);
        optionBinding.getRoot().setFocusableInTouchMode(true);
        popupWindow = new PopupWindow(optionBinding.getRoot(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(56.0F));
        popupWindow.showAtLocation(((AppCompatActivity) mContext)
                .getWindow()
                .getDecorView(), Gravity.BOTTOM, 0, 0);
        optionBinding.itemDelete.setOnClickListener(new View.OnClickListener() {

            private void onConfirmDelete() {
                // Deletes every selected id through the view model, then empties the selection and
                // refreshes the bar.
                viewModel.deleteAnswersByIds(selectedIds);
                selectedIds.clear();
                updateSelectionUi();
            }

            @Override
            public void onClick(View v) {
                // The dialog title shows how many records are selected at the moment of the tap.
                CommonDialogs.showMtaConfirmDialog(mContext, "是否删除" + selectedIds.size() + "条记录？",
                        "提示：删除记录将不可恢复", "删除",
                        "取消",
                        this::onConfirmDelete, () -> {
                        },
                        false, "", "");
            }
        });
        optionBinding.checkAllCb.setCompoundDrawablesWithIntrinsicBounds(DrawableFactory.createSelectorDrawable(mContext), null, null, null);
        optionBinding.checkAllCb.setOnClickListener(this::onSelectAllClick);
        updateSelectionUi();
    }

    private void onSelectAllClick(View v) {
        // The checkbox has already toggled by the time the click arrives, so its new state decides
        // between selecting all and clearing.
        if (optionBinding.checkAllCb.isChecked()) {
            selectedIds.clear();
            // Example: with 4 answers loaded and the box now checked, selectedIds becomes those 4
            // ids, and every row rebinds with its checkbox ticked.
            for (AnswerEntity item : mEntityList) {
                selectedIds.add(item.getId());
            }
        } else {
            selectedIds.clear();
        }
        updateSelectionUi();
        // Covers answer rows only; the footer at the last position is left out.
        notifyItemRangeChanged(0, mEntityList.size());
    }

    public void setOption(HistoryOption option) {
        this.option = option;
        // Leaving selection mode discards the selection and the bar. Entering it shows the bar
        // unless it is already on screen. Either way, all answer rows rebind so their checkboxes
        // appear or vanish.
        if (option == HistoryOption.OPTION_MANAGER) {
            if (popupWindow != null) {
                selectedIds.clear();
                popupWindow.dismiss();
                popupWindow = null;
            }
        } else {
            if (popupWindow == null || !popupWindow.isShowing())
                showOptionPopup();
        }
        notifyItemRangeChanged(0, mEntityList.size());
    }

    public final void updateSelectionUi() {
        if (optionBinding == null) {
            return;
        }
        // Example: with 3 of 3 loaded answers selected, the count reads "(3)", delete is enabled
        // with the active style, and select-all is checked. With none selected, the count is blank
        // and delete is disabled.
        optionBinding.selectNumTv.setText(selectedIds.isEmpty() ? "" : "(" + selectedIds.size() + ")");
        optionBinding.itemDelete.setBackground(ExtensionsKt.getDrawableById(selectedIds.isEmpty() ?
                R.drawable.bg_shape_f5_radius_999 : R.drawable.download_button_normal_style));
        optionBinding.itemDelete.setTextColor(ExtensionsKt.getColorById(selectedIds.isEmpty() ?
                R.color.text_instance : R.color.white));
        optionBinding.itemDelete.setEnabled(!selectedIds.isEmpty());
        optionBinding.checkAllCb.setChecked(selectedIds.size() == mEntityList.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                return new AnswerViewHolder(CommunityAnswerItemBinding.bind(view));
            case 101:
                view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(view);
            default:
                break;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer; a null or empty list shows nothing at all, not
        // even the footer.
        return mEntityList != null && !mEntityList.isEmpty() ? mEntityList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 5 answers the count is 6, so position 5 is the footer and positions 0 to 4
        // are answers.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Nullable
    @Override
    public Pair<String, Object> loadItem(int position) {
        // Positions past the answers, such as the footer, yield null; otherwise the pair is the
        // answer's id and the answer itself.
        if (position >= mEntityList.size()) {
            return null;
        }
        AnswerEntity item = mEntityList.get(position);
        return new Pair<>(item.getId(), item);
    }
}
