package app.badge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrovio.assistant.HaloApp;
import com.gh.gamecenter.R;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.FragmentMessageDetailBinding;
import com.gh.gamecenter.eventbus.EBCommentSuccess;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.ExtensionsKt;
import app.analytics3.CommentActions;
import app.article.CommentAdapter;
import app.article.CommentListener;
import app.ui3.ToolbarFragment;
import app.util.AppUtils;
import app.util.KeyboardUtils;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

/**
 * A news item (its digest on top) with its hot and new comments, and the box to comment on it or
 * reply to one of its comments. The news comes either as a ConcernEntity left in HaloApp's extra
 * store under "ConcernEntity", or as "newsId", in which case it is loaded first. "CommentEntity"
 * opens the box as a reply to that comment; "openSoftInput" opens the keyboard at once.
 */
public class MessageDetailFragment extends ToolbarFragment implements CommentListener {

    public FragmentMessageDetailBinding binding;
    public CommentAdapter adapter;
    public LinearLayoutManager layoutManager;
    public ConcernEntity concern;
    public String newsId;
    /**
     * The comment the box replies to; null while the box comments on the news itself.
     */
    public CommentEntity replyComment;
    /**
     * The box's own hint, shown again once it no longer replies to a comment.
     */
    public CharSequence defaultHint;

    @Override
    public View getContentView() {
        binding = FragmentMessageDetailBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = requireArguments();
        newsId = arguments.getString("newsId");
        replyComment = arguments.getParcelable("CommentEntity");

        layoutManager = new LinearLayoutManager(getActivity());
        binding.messageDetailRv.setLayoutManager(layoutManager);
        binding.messageDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page of new comments is asked for once the footer row is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && adapter != null
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.isLoading() && !adapter.hasMoreComments()) {
                    adapter.loadMoreComments();
                }
            }
        });
        binding.reuseNoConnection.getRoot().setOnClickListener(view -> loadNews());
        binding.pieceCommentTypingContainer.answerCommentSendBtn.setOnClickListener(view -> onSendClick());
        defaultHint = binding.pieceCommentTypingContainer.answerCommentEt.getHint();

        // A news id means the news is loaded here; otherwise the caller left the entity in the
        // extra store (MessageDetailActivity.newIntent).
        if (newsId != null) {
            loadNews();
        } else {
            showNews((ConcernEntity) HaloApp.getExtra("ConcernEntity", false));
        }

        if (replyComment != null) {
            onCommentSelected(replyComment);
        } else if (arguments.getBoolean("openSoftInput")) {
            onCommentSelected(null);
        }
    }

    public final void loadNews() {
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
        RetrofitManager.getInstance().getApi().getArticleRichDetail(newsId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<ConcernEntity>() {
                    @Override
                    public void onResponse(@Nullable ConcernEntity response) {
                        showNews(response);
                    }

                    @Override
                    public void onFailure(@Nullable HttpException exception) {
                        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * A new adapter each time, so a reload starts again from the hot comments and the first page.
     */
    public final void showNews(ConcernEntity news) {
        if (!isAdded()) return;
        concern = news;
        adapter = new CommentAdapter(requireActivity(), this, binding.messageDetailRv, concern, entrance);
        binding.messageDetailRv.setAdapter(adapter);
    }

    /**
     * Points the box at the given comment (null: at the news itself) and opens the keyboard.
     */
    @Override
    public void onCommentSelected(CommentEntity commentEntity) {
        replyComment = commentEntity;
        EditText editText = binding.pieceCommentTypingContainer.answerCommentEt;
        if (commentEntity != null && commentEntity.getUser() != null) {
            editText.setHint("回复 " + commentEntity.getUser().getName());
        } else {
            editText.setHint(defaultHint);
        }
        editText.requestFocus();
        KeyboardUtils.showSoftInputFor(getContext(), editText);
    }

    private void onSendClick() {
        ExtensionsKt.checkLoginThen(requireContext(), "消息详情-评论", () -> {
            sendComment();
            return null;
        });
    }

    public final void sendComment() {
        String content = binding.pieceCommentTypingContainer.answerCommentEt.getText().toString().trim();
        // The news may still be loading, and an empty box sends nothing.
        if (concern == null || TextUtils.isEmpty(content)) {
            AppUtils.showToastById(getContext(), R.string.comment_empty);
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("content", content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        binding.pieceCommentTypingContainer.answerCommentSendBtn.setEnabled(false);
        CommentActions.postComment(requireContext(), concern.getId(), json, replyComment, new CommentActions.ResultCallback() {
            @Override
            public void onSuccess(JSONObject result) {
                if (!isAdded()) return;
                binding.pieceCommentTypingContainer.answerCommentSendBtn.setEnabled(true);
                binding.pieceCommentTypingContainer.answerCommentEt.setText("");
                replyComment = null;
                binding.pieceCommentTypingContainer.answerCommentEt.setHint(defaultHint);
                // The count on the digest goes up at once; the new comments are read again so the
                // posted one shows where the server puts it.
                adapter.incrementCommentCount();
                adapter.loadComments(true);
                // The opener (a news page or the web view) reads the new count back.
                Intent data = new Intent();
                data.putExtra("commentNum", concern.getCommentnum());
                requireActivity().setResult(Activity.RESULT_OK, data);
                EventBus.getDefault().post(new EBCommentSuccess());
            }

            @Override
            public void onError(Throwable error) {
                if (!isAdded()) return;
                binding.pieceCommentTypingContainer.answerCommentSendBtn.setEnabled(true);
                AppUtils.showToastById(getContext(), R.string.post_failure_hint);
            }
        });
    }
}
