/*
 * Feeds a RecyclerView for a Q&A subject page: a header row with the subject's icon, title and
 * description, one row per answer or article, and a footer showing loading, error or end state.
 * Nothing is shown until setSubjectEntity supplies the subject. After that, setListData sets the
 * rows and chooses between a full redraw and an insert notification. Row taps open the simple
 * answer page or the article page, while a title tap opens the question page for answers. loadItem
 * maps adapter positions back to answers for the page item source, skipping the header.
 */
package app.qa.subject;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.AskSubjectTopItemBinding;
import com.gh.gamecenter.databinding.CommunityAnswerItemBinding;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.Questions;
import com.gh.gamecenter.qa.answer.detail.SimpleAnswerDetailActivity;
import com.gh.gamecenter.qa.article.detail.ArticleDetailActivity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;
import com.gh.gamecenter.qa.questions.newdetail.NewQuestionDetailActivity;

import java.util.ArrayList;
import java.util.List;

import app.paging.ListAdapter;
import app.sync.PageItemSource;
import callback.ItemClickListener;
import community.ui.AnswerViewHolder;
import ui.holder.FooterViewHolder;
import kotlin.Pair;

public class AskSubjectAnswerAdapter extends ListAdapter<AnswerEntity> implements PageItemSource {
    /**
     * Entrance label passed to every detail page opened from a row.
     */
    public String entrance;
    /**
     * Receives footer taps and is also handed to the header holder.
     */
    public ItemClickListener listClickListener;
    public AskSubjectEntity subjectEntity;

    public AskSubjectAnswerAdapter(Context context, ItemClickListener listener, String entrance) {
        super(context);
        this.listClickListener = listener;
        this.entrance = entrance;
    }

    // 102: 专题头部，101: 底部加载项，100: 回答或文章
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 102;
        }
        // The last position is the footer, e.g. with 3 answers the count is 5 and position 4 is
        // the footer.
        if (position == getItemCount() - 1) {
            return 101;
        }
        return 100;
    }

    @Override
    public int getItemCount() {

        // No rows at all until the subject is set, even if answers have already arrived.
        if (subjectEntity == null) {
            return 0;
        }
        if (mEntityList == null) {
            // Header and footer only.
            return 2;
        }
        return mEntityList.size() + 2;
    }

    @Override
    public void setListData(List<AnswerEntity> v) {
        if (subjectEntity == null) {
            notifyDataSetChanged();
            return;
        }
        // before is the adapter position just after the last existing answer, e.g. 10 answers give
        // 11, where appended rows begin.
        int before = 0;
        if (mEntityList != null && !mEntityList.isEmpty()) {
            before = mEntityList.size() + 1;
        }
        // The list is copied, so later changes to v do not reach the adapter.
        mEntityList = new ArrayList<>(v);
        // A first load, or a list that did not grow, redraws everything; otherwise only appended
        // rows are announced. With 10 old answers and 15 new ones, before is 11 and 5 rows are
        // inserted from 11; with 10 new ones, 11 > 10 forces a full redraw.
        if (before == 0 || before > v.size()) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(before, v.size() + 1 - before);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 102:
                AskSubjectTopItemBinding itemBinding = AskSubjectTopItemBinding.bind(mLayoutInflater.inflate(R.layout.ask_subject_top_item, parent, false));
                return new AskSubjectTopViewHolder(itemBinding, listClickListener);
            case 101:
                View v = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false);
                return new FooterViewHolder(v);
            case 100:
                View view = mLayoutInflater.inflate(R.layout.community_answer_item, parent, false);
                return new AnswerViewHolder(CommunityAnswerItemBinding.bind(view));
        }
        // getItemViewType only returns the three types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 102:
                AskSubjectTopViewHolder topViewHolder = (AskSubjectTopViewHolder) holder;
                ImageUtils.loadImageSimple(topViewHolder.binding.subjectTopIcon,subjectEntity.getIcon());
                topViewHolder.binding.subjectTopTitle.setText(subjectEntity.getTitle());
                topViewHolder.binding.subjectTopDes.setText(subjectEntity.getDescription());
                topViewHolder.binding.subjectTopDes.setTextColor(ContextCompat.getColor(topViewHolder.binding.getRoot().getContext(),R.color.title));
                topViewHolder.binding.subjectTopTag.setTextColor(ContextCompat.getColor(topViewHolder.binding.getRoot().getContext(),R.color.title));
                // The tag label shows only when there is at least one answer.
                if(mEntityList == null||mEntityList.isEmpty()){
                    topViewHolder.binding.subjectTopTag.setVisibility(View.GONE);
                }else{
                    topViewHolder.binding.subjectTopTag.setVisibility(View.VISIBLE);
                }
                break;
            case 101:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // reset runs before the footer is set up from the adapter's loading, network-error
                // and end flags.
                footerViewHolder.reset();
                // A footer tap reaches listClickListener, which retries after a network error.
                footerViewHolder.initFooterViewHolder(mIsLoading, mIsNetworkError, mIsOver, R.string.load_over_hint,
                        v -> listClickListener.onItemClick(v, position, null));
                break;
            case 100:
                // Shifts past the header row to index mEntityList.
                int newPosition = position - 1;
                if (newPosition != -1) {
                    final AnswerEntity answerEntity = mEntityList.get(newPosition);
                    AnswerViewHolder answerViewHolder = (AnswerViewHolder) holder;
                    CommunityAnswerItemBinding binding = answerViewHolder.getBinding();
                    // Article entries get a Questions holding just their title, set on the entity
                    // itself, before the shared answer holder binds it.
                    if ("community_article".equals(answerEntity.getType())) {
                        Questions questions = new Questions();
                        questions.setTitle(answerEntity.getTitle());
                        answerEntity.setQuestions(questions);
                    }
                    answerViewHolder.bind(answerEntity,entrance,"问答专题详情");
                    binding.title.setOnClickListener(view -> openAnswerDetail(answerEntity, "问答专题详情", view));
                    holder.itemView.setOnClickListener(view -> openSimpleAnswerDetail(answerEntity, "问答专题详情", view));
                }
                break;
        }

    }

    private void openAnswerDetail(AnswerEntity answerEntity, String from, View view) {
        // Answers open their question's page; any other type opens as an article in its community.
        if ("answer".equals(answerEntity.getType())) {
            Questions questions = answerEntity.getQuestions();
            mContext.startActivity(NewQuestionDetailActivity.createQuestionIntentNoScroll(mContext, questions.getId(), entrance, from, ""));
        } else {
            mContext.startActivity(ArticleDetailActivity.createIntentWithColumn(mContext, new CommunityEntity(answerEntity.getCommunityId(),""), answerEntity.getId(), entrance, from, null,""));
        }
    }
    private void openSimpleAnswerDetail(AnswerEntity answerEntity, String from, View view) {
        // Any type other than answer opens the article page, as in openAnswerDetail.
        if ("answer".equals(answerEntity.getType())) {
            mContext.startActivity(SimpleAnswerDetailActivity.createIntent(mContext, answerEntity.getId(), entrance, from));
        } else {
            mContext.startActivity(ArticleDetailActivity.createIntentWithColumn(mContext, new CommunityEntity(answerEntity.getCommunityId(),""), answerEntity.getId(), entrance, from, null,""));
        }
    }

    @org.jetbrains.annotations.Nullable
    @Override
    public Pair<String, Object> loadItem(int pos) {
        // Position 0 is the header and position size + 1 the footer, both giving null; e.g. with 3
        // answers, positions 1 to 3 map to indices 0 to 2.
        int answerPosition = pos - 1;
        if (answerPosition < 0 || answerPosition >= mEntityList.size())
            return null;
        AnswerEntity answerEntity = mEntityList.get(answerPosition);
        return new Pair<>(answerEntity.getId(), answerEntity);
    }

    /**
     * A full redraw is needed because setting the subject turns an empty list into header plus
     * footer.
     */
    public void setSubjectEntity(AskSubjectEntity subjectEntity) {
        this.subjectEntity = subjectEntity;
        notifyDataSetChanged();
    }
}
