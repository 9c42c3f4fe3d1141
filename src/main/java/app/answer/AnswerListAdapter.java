/*
 * Shows a user's answers as a RecyclerView list, with a load-state footer after the last answer,
 * and opens the question detail screen when an answer is tapped. getItemCount and getItemViewType
 * together place the footer: a non-empty list gets one extra row, and only that last row has the
 * footer type. onCreateViewHolder and onBindViewHolder switch on that type. Answers come from the
 * inherited mEntityList, and the footer reads the inherited loading, error and finished flags.
 * loadItem exposes each answer under its id to whatever reads items through PageItemSource.
 */
package app.answer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvents;
import app.paging.ListAdapter;
import app.sync.PageItemSource;
import ui.holder.FooterViewHolder;
import app.util2.ScreenUtil;

import callback.ItemClickListener;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;

import forum3.CommunityAnswerViewHolder;

import kotlin.Pair;

public class AnswerListAdapter extends ListAdapter<AnswerEntity> implements PageItemSource {
    /**
     * View type codes returned by getItemViewType and switched on when creating and binding rows;
     * the two values only need to differ.
     */
    private static final int ITEM = 100;
    private static final int FOOTER = 101;

    public ItemClickListener listener;
    public String entrance;

    public AnswerListAdapter(Context context, ItemClickListener listener, String entrance) {
        super(context);
        this.listener = listener;
        this.entrance = entrance;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
            int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case ITEM:
                CommunityAnswerViewHolder answerHolder = (CommunityAnswerViewHolder) holder;
                // The position indexes mEntityList directly because the only extra row is the
                // footer, and it comes after every answer.
                AnswerEntity item = mEntityList.get(position);
                answerHolder.bindAnswer(item, entrance, "", position);
                CommunityAnswerItemBinding binding = answerHolder.getBinding();
                // The author header, badge, follow button and time line are hidden, and the
                // question title is then pushed down with a 20dp top margin.
                binding.userIcon.setVisibility(View.GONE);
                binding.userName.setVisibility(View.GONE);
                binding.userBadgeIcon.setVisibility(View.GONE);
                binding.userBadgeName.setVisibility(View.GONE);
                binding.concernBtn.setVisibility(View.GONE);
                binding.timeContainer.setVisibility(View.GONE);
                binding.userIcon.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.questionTitle.getLayoutParams();
                layoutParams.topMargin = ScreenUtil.dpToPx(20);
                binding.questionTitle.setLayoutParams(layoutParams);
                // The handler captures the item bound here, so a tap opens the answer this row was
                // bound to.
                holder.itemView.setOnClickListener(v -> onAnswerClick(item, v));

                // INVISIBLE rather than GONE keeps the comment count's space in the row layout.
                answerHolder.getCommentCountView().setVisibility(View.INVISIBLE);
                break;
            case FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                footerViewHolder.reset();
                // The footer shows the adapter's load state; a tap on it goes to the listener.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint,
                        v -> listener.onItemClick(v, position, null));
                break;
            default:
                break;
        }
    }

    private void onAnswerClick(AnswerEntity item, View v) {
        // When the entrance equals the literal checked here, the tap is also tracked as a
        // self-published content click before navigating; a null answer id is sent as an empty
        // string.
        if (entrance.equals("我的发布")) {
            AnalyticsEvents.trackSelfPublishContent("回答", "卡片内容");
        }
        mContext.startActivity(NewQuestionDetailActivity.createAnswerIntent(mContext, item.getQuestions().getId(),
                item.getId() == null ? "" : item.getId(), entrance, "我的光环-我的问答-我的回答",
                ""));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ITEM or FOOTER leaves this null and returns it.
        RecyclerView.ViewHolder holder = null;

        switch (viewType) {
            case ITEM: {
                View itemView = mLayoutInflater
                        .inflate(R.layout.community_answer_item, parent, false);
                holder = new CommunityAnswerViewHolder(
                        CommunityAnswerItemBinding.bind(itemView),
                        null);
                break;
            }
            case FOOTER: {
                View footerView = mLayoutInflater.inflate(R.layout.refresh_footerview, parent,
                        false);
                holder = new FooterViewHolder(footerView);
                break;
            }
            default:
                break;
        }

        return holder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows, so the footer never shows on its own. Otherwise
        // the footer adds one row: 3 answers give 4 rows, with the footer at position 3.
        if (mEntityList == null || mEntityList.isEmpty()) {
            return 0;
        }

        return mEntityList.size() + 1;
    }

    @Override
    public int getItemViewType(
            int position) {
        // Only the last position is the footer, which relies on getItemCount adding exactly one
        // row after the answers.
        if (position == getItemCount() - 1) {
            return FOOTER;
        }

        return ITEM;
    }

    @Override
    public Pair<String, Object> loadItem(int position) {
        // The footer position, which equals the list size, has no entity behind it, so null is
        // returned.
        if (position >= mEntityList.size()) return null;
        AnswerEntity answerEntity = mEntityList.get(position);
        //返回json数据的唯一标识，
        //没有字段可以标识，返回null即可，
        return new Pair<>(answerEntity.getId(), answerEntity);
    }
}
