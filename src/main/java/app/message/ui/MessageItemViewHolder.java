/*
 * Binds one message-center list row and routes taps on it to the screen that the message points
 * at. bindMessage resets the row's colours and backgrounds, then switches on the message type
 * string to pick a fixed action label, a title, an optional thumbnail and an optional quoted body.
 * Each known type then refreshes the "N people" fold text, and a posted updateItemHeight sizes the
 * bubble once the title has been laid out. Tapping the fold text fetches the folded users on an IO
 * thread and shows them in a dialog on the main thread. The static openMessageTarget logs the
 * click and uses the same type strings, plus the tapped view's id for some types, to choose a
 * destination.
 */
package app.message.ui;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.gh.gamecenter.common.base.activity.BaseActivity;
import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.common.exposure.ExposureSource;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.core.provider.IDirectProvider;
import com.gh.gamecenter.core.provider.IWebProvider;
import com.gh.gamecenter.feature.entity.MessageEntity;
import com.gh.gamecenter.feature.entity.Questions;
import com.gh.gamecenter.feature.entity.UserEntity;
import com.gh.gamecenter.feature.provider.ICommentDetailProvider;
import com.gh.gamecenter.feature.provider.ICommentUtilsProvider;
import com.gh.gamecenter.feature.provider.IGameCollectionDetailProvider;
import com.gh.gamecenter.feature.provider.IGameDetailProvider;
import com.gh.gamecenter.feature.provider.IMessageDetailProvider;
import com.gh.gamecenter.feature.provider.INewCommentDetailProvider;
import com.gh.gamecenter.feature.provider.ISimpleAnswerDetailProvider;
import com.gh.gamecenter.message.databinding.MessageItemBinding;
import com.gh.gamecenter.message.entity.MessageFold;
import com.gh.gamecenter.message.retrofit.RetrofitManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;

import app.analytics.Analytics;
import app.analytics.ExtensionsKt;
import app.analytics.RichTextHelper;

import app.tracking2.MessageTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AppUtils;


import app.ui2.BaseViewHolder;

import callback.ItemClickListener;

import app.util2.ClickThrottle;

import app.util2.JsonUtils;

import app.util2.ScreenUtil;

import app.user.AccountManager;


import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.HttpException;
import com.gh.gamecenter.R;

/**
 * Reuses one binding per recycled row, so every value this class writes must be rewritten on each
 * bind. A value left unset keeps the text or visibility from the message the row showed before.
 */
public class MessageItemViewHolder extends BaseViewHolder<MessageEntity> {
    /**
     * Public so that code creating the holder can reach the inflated views. Every method here
     * reads or writes views through it.
     */
    public MessageItemBinding binding;
    public String entrance;
    /**
     * Group 1 is one or more non-whitespace characters between the tag markers, and group 2 is one
     * or more characters of any kind after them. The game-comment-reply branch uses it only as a
     * presence test with find(), so a match anywhere in the text counts. Example:
     * "<tag>hot</tag>great game" matches, with group 1 "hot" and group 2 "great game".
     */
    public static final String TAG_PATTERN = "<tag>(\\S+)</tag>([\\S\\s\n]+)";

    public MessageItemViewHolder(MessageItemBinding binding,
                                 ItemClickListener clickListener,
                                 String entrance) {
        // The base holder receives the root view and the click listener. The constructor then
        // registers the holder itself for taps on the bubble and content areas, so those taps go
        // through the click handling BaseViewHolder provides and not through the per-bind lambdas
        // set later.
        super(binding.getRoot(), clickListener);
        this.entrance = entrance;
        this.binding = binding;
        this.binding.bubble.setOnClickListener(this);
        this.binding.content.setOnClickListener(this);

    }

    /**
     * The row is built in a fixed order: colours, inherited data binding, avatar, divider, name,
     * time, type-specific content, quoted body, a deferred height pass, and finally the tap
     * listeners. The context parameter is used for fold-user loading and rich-text link taps,
     * while the entrance parameter goes to the profile-tap handlers.
     */
    public void bindMessage(MessageEntity item, Context context, String entrance) {
        // Backgrounds and text colours are fetched again from resources on every bind, using the
        // root view's context rather than the context parameter.
        binding.content.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(),
                R.drawable.content_bg));
        binding.bubble.setBackground(ContextCompat.getDrawable(binding.getRoot().getContext(),
                R.drawable.bubble_bg));
        binding.statusText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.PRIMARY_TEXT));
        binding.ruleText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.RULE_TEXT));
        binding.nickname.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.PRIMARY_TEXT));
        binding.subtitle.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.SECONDARY_TEXT));
        binding.timeText.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.TIME_TEXT));
        binding.title.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(),
                R.color.SECONDARY_TEXT));

        // Holds the quoted body shown in timeText. It stays empty for vote and invitation types
        // and for unknown types. In every case of the switch, timeText is made visible exactly
        // when this is assigned.
        String path = "";
        // The inherited binding runs before the type-specific switch, so any label, title or image
        // the switch writes takes precedence over it.
        bindData(item);

        // 用户头像边框
        if (item.getUserEntity().getAuth() != null) {
            binding.avatarBorder.bindImages(item.getUserEntity().getBorder(), item.getUserEntity().getIcon(), item.getUserEntity().getAuth().getIcon());
        } else {
            binding.avatarBorder.bindImages(item.getUserEntity().getBorder(), item.getUserEntity().getIcon(), null);
        }

        // 分隔线
        ExtensionsKt.setGone(binding.divider, item.isRead());

        // 用户名
        binding.statusText.setText(item.getUserEntity().getName());

        // 时间戳
        final ICommentUtilsProvider commentUtilsProvider = (ICommentUtilsProvider) ARouter.getInstance().build("/services/commentUtils").navigation();
        // The timestamp formatter is looked up through the ARouter service path on each bind. If
        // no service answers, the subtitle is not written on this bind.
        if (commentUtilsProvider != null) {
            binding.subtitle.setText(commentUtilsProvider.formatTimestamp(item.getTime()));
        }

        // Each case writes the action label, timeText visibility, title and thumbnail, and ends
        // with updateFoldText. A type that matches no case writes none of these, and path stays
        // empty.
        switch (item.getType()) {
            // A comment on a community article quotes the comment and titles the row with the
            // article. The thumbnail uses the first video's poster, then the first article image,
            // then is hidden. Example: no videos and two images shows image 0.
            case "community_article_comment":
                binding.nickname.setText("评论了你的帖子");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getComment().getContent();
                binding.title.setText(item.getArticle().getTitle());
                List<MessageEntity.Video> videoList = item.getArticle().getVideos();
                if (videoList.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, videoList.get(0).getPoster());
                } else {
                    List<String> imgs = item.getArticle().getImages();
                    if (imgs.size() > 0) {
                        binding.avatar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(binding.avatar, imgs.get(0));
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                updateFoldText(item);
                break;
            // A vote carries no quoted text, so timeText is hidden and path stays empty. The
            // thumbnail follows the same video-poster-then-image order as the comment case.
            case "community_article_vote":
                binding.nickname.setText("赞同你的帖子");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getArticle().getTitle());
                List<MessageEntity.Video> videoList2 = item.getArticle().getVideos();
                if (videoList2.size() > 0) {
                    ImageUtils.loadImageSimple(binding.avatar, videoList2.get(0).getPoster());
                    binding.avatar.setVisibility(View.VISIBLE);
                } else {
                    List<String> imgs = item.getArticle().getImages();
                    if (imgs.size() > 0) {
                        ImageUtils.loadImageSimple(binding.avatar, imgs.get(0));
                        binding.avatar.setVisibility(View.VISIBLE);
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                updateFoldText(item);
                break;
            // A video comment quotes the comment under the video title. isEmpty treats both a null
            // poster and an empty poster as absent and hides the thumbnail.
            case "video_comment":
                binding.nickname.setText("评论了你的帖子");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getComment().getContent();
                binding.title.setText(item.getVideo().getTitle());
                String avatarUrl = item.getVideo().getPoster();
                if (TextUtils.isEmpty(avatarUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, avatarUrl);
                }
                updateFoldText(item);
                break;
            // A new answer to a followed question quotes the answer text. The thumbnail comes from
            // the answer's first image, not from the question.
            case "follow_question":
                // 回答了你关注的问题
                binding.nickname.setText("回答了你关注的问题");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getAnswer().getContent();
                binding.title.setText(item.getQuestion().getTitle());
                List<String> imageUrls = item.getAnswer().getImages();
                if (imageUrls.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, imageUrls.get(0));
                } else {
                    binding.avatar.setVisibility(View.GONE);
                }
                updateFoldText(item);
                break;
            // A vote on a game list shows the list title and uses the list cover as its thumbnail.
            // An empty cover hides the thumbnail.
            case "game_list_vote":
                // 点赞了你的游戏单
                binding.nickname.setText("赞了你的游戏单");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getGameList().getTitle());
                String coverUrl = item.getGameList().getCover();
                if (TextUtils.isEmpty(coverUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, coverUrl);
                }
                updateFoldText(item);
                break;
            // A comment on a game list quotes the comment text and titles the row with the list
            // title.
            case "game_list_comment":
                // 评价了你的游戏单
                binding.nickname.setText("评价了你的游戏单");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getComment().getContent();
                binding.title.setText(item.getGameList().getTitle());
                String coverImageUrl = item.getGameList().getCover();
                if (TextUtils.isEmpty(coverImageUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, coverImageUrl);
                }
                updateFoldText(item);
                break;
            // For a vote on a game-list comment, the voted comment's text becomes the title
            // instead of the list title, and the list cover is still used as the thumbnail.
            case "game_list_comment_vote":
                // 赞了你的评价
                binding.nickname.setText("赞了你的评评价");
                binding.timeText.setVisibility(View.GONE);
                String voteText = item.getComment().getContent();
                binding.title.setText(voteText);
                String voteImg = item.getGameList().getCover();
                if (TextUtils.isEmpty(voteImg)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, voteImg);
                }
                updateFoldText(item);
                break;
            // A reply in a game list quotes the incoming reply and titles the row with the parent
            // comment it answers.
            case "game_list_comment_reply":
                // 回复了你的游戏单评价
                binding.nickname.setText("回复了你的游戏单评价");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getComment().getContent();
                binding.title.setText(item.getComment().getParentComment().getContent());
                String gameCollectionImgUrl = item.getGameList().getCover();
                if (TextUtils.isEmpty(gameCollectionImgUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, gameCollectionImgUrl);
                }
                updateFoldText(item);
                break;
            // Both comment-vote types share this branch. The title is the comment text with the
            // bracketed image-comment marker removed. When the content is null the title is not
            // written.
            case "community_article_comment_vote":
            case "video_comment_vote":
                binding.nickname.setText("赞了你的评论");
                binding.timeText.setVisibility(View.GONE);
                if (item.getComment().getContent() != null) {
                    binding.title.setText(item.getComment().getContent().replace("[图片评论]", ""));
                }
                // The thumbnail comes from the voted comment's first image, if it has one.
                List<String> commentImgsList = item.getComment().getImages();
                if (commentImgsList.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, commentImgsList.get(0));
                } else {
                    binding.avatar.setVisibility(View.GONE);
                }
                updateFoldText(item);
                break;
            // The recipient's type decides the layout. When the user's own item was itself a
            // reply, the short label is used and no thumbnail is shown. Otherwise the longer label
            // is used and the first image of the user's comment becomes the thumbnail.
            case "reply_community_article_comment":
            case "video_comment_reply":
                if ("reply".equals(item.getDialogue().getTo().getType())) {
                    binding.nickname.setText("回复了你");
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.nickname.setText("回复了你的评论");
                    List<String> urlList = item.getDialogue().getTo().getImages();
                    if (urlList.size() > 0) {
                        binding.avatar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(binding.avatar, urlList.get(0));
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                binding.timeText.setVisibility(View.VISIBLE);
                // The incoming reply ("from") is quoted in timeText, while the user's own text
                // ("to"), with the image marker removed, becomes the title.
                path = item.getDialogue().getFrom().getContent();
                if (item.getDialogue().getTo().getContent() != null) {
                    binding.title.setText(item.getDialogue().getTo().getContent().replace("[图片评论]", ""));
                }
                updateFoldText(item);
                break;
            // A video vote has no quoted body. The video poster becomes the thumbnail when it is
            // non-empty.
            case "video_vote":
                // 赞同了你的视频
                binding.nickname.setText("赞同了你的视频");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getVideo().getTitle());
                String videoAvatarUrl = item.getVideo().getPoster();
                if (TextUtils.isEmpty(videoAvatarUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, videoAvatarUrl);
                }
                updateFoldText(item);
                break;
            // System and personal invitations show the question title with no quoted body. The
            // thumbnail order is the question's first video poster, then its first image, then
            // hidden.
            case "system_invited":
                // 有新问题等你回答
                binding.nickname.setText("有新问题等你回答");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getQuestion().getTitle());
                List<MessageEntity.Video> invideList = item.getQuestion().getVideos();
                if (invideList.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, invideList.get(0).getPoster());
                } else {
                    List<String> imgs = item.getQuestion().getImages();
                    if (imgs.size() > 0) {
                        binding.avatar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(binding.avatar, imgs.get(0));
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                updateFoldText(item);
                break;
            // The same layout as the system invitation, with a different fixed label.
            case "invited":
                // 邀请你回答
                binding.nickname.setText("邀请你回答");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getQuestion().getTitle());
                List<MessageEntity.Video> invideList2 = item.getQuestion().getVideos();
                if (invideList2.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, invideList2.get(0).getPoster());
                } else {
                    List<String> imgs = item.getQuestion().getImages();
                    if (imgs.size() > 0) {
                        binding.avatar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(binding.avatar, imgs.get(0));
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                updateFoldText(item);
                break;
            // An answer to the user's question quotes the answer, but takes the thumbnail from the
            // question's media, unlike the follow-question case.
            case "answer":
                // 回答了你的问题
                binding.nickname.setText("回答了你的问题");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getAnswer().getContent();
                binding.title.setText(item.getQuestion().getTitle());
                List<MessageEntity.Video> inviedList = item.getQuestion().getVideos();
                if (inviedList.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, inviedList.get(0).getPoster());
                } else {
                    List<String> imgs = item.getQuestion().getImages();
                    if (imgs.size() > 0) {
                        binding.avatar.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(binding.avatar, imgs.get(0));
                    } else {
                        binding.avatar.setVisibility(View.GONE);
                    }
                }
                updateFoldText(item);
                break;
            // A reply on an answer comment quotes the incoming reply, titles the row with the
            // user's own comment, and never shows a thumbnail.
            case "reply_answer_comment":
                // 回复了你的问题回答
                binding.nickname.setText("回复了你");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getDialogue().getFrom().getContent();
                binding.title.setText(item.getDialogue().getTo().getContent());
                binding.avatar.setVisibility(View.GONE);
                updateFoldText(item);
                break;
            // A plain reply uses the same dialogue fields as the answer-comment reply, but shows
            // the article thumbnail when there is one.
            case "reply":
                // 回复了你
                binding.nickname.setText("回复了你");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getDialogue().getFrom().getContent();
                binding.title.setText(item.getDialogue().getTo().getContent());
                String replyAvatarUrl = item.getArticle().getThumbnail();
                if (TextUtils.isEmpty(replyAvatarUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, replyAvatarUrl);

                }
                updateFoldText(item);
                break;
            // A reply to a game review quotes the reply. The title is the parent reply's content
            // when a parent id exists. Otherwise it is the review text rendered as rich text. When
            // neither exists, the title is not written.
            case "game_comment_reply":
                // 回复了你的评价
                binding.nickname.setText("回复了你的评价");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getReply().getContent();

                if (!TextUtils.isEmpty(item.getReply().getParent().getId())) {
                    binding.title.setText(item.getReply().getParent().getContent());
                } else if (item.getReply().getCommentContent() != null) {
                    // Newlines are removed before matching. Example: "<tag>A</tag>\nnice" becomes
                    // "<tag>A</tag>nice", which TAG_PATTERN then finds.
                    String text = item.getReply().getCommentContent().replace("\n", "");
                    // The pattern is compiled on each bind of this type. find() only reports
                    // whether tag markup is present; no groups are read here.
                    Pattern tagPattern = Pattern.compile(TAG_PATTERN);
                    Matcher matcher = tagPattern.matcher(text);
                    if (matcher.find()) {
                        // Tagged text first goes through createTaggedComment, and the resulting
                        // spannable is then highlighted. Untagged text is highlighted directly as
                        // a plain string.
                        SpannableStringBuilder reply = RichTextHelper.createTaggedComment(text,
                                R.color.SECONDARY_TEXT);
                        // The expression marks {{...}} and ###...### spans. Its lazy quantifiers
                        // keep matches separate. Example: "see {{a}} and {{b}}" yields the two
                        // spans "a" and "b", not one span "a}} and {{b".
                        RichTextHelper.setHighlightedText(binding.title, reply, "\\{\\{(.+?)\\}\\}|###(.+?)###",
                                R.color.SECONDARY_TEXT, new RichTextHelper.LinkClickListener(context, "消息中心-消息列表"));
                    } else {
                        RichTextHelper.setHighlightedText(binding.title, text, "\\{\\{(.+?)\\}\\}|###(.+?)###",
                                R.color.SECONDARY_TEXT, new RichTextHelper.LinkClickListener(context, "消息中心-消息列表"));
                    }
                }
                // The game icon becomes the thumbnail for review replies, whichever title branch
                // was taken above.
                String replyImgUrl = item.getGame().getIcon();
                if (TextUtils.isEmpty(replyImgUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, replyImgUrl);
                }
                updateFoldText(item);
                break;
            // A vote on a game review titles the row with the review text and shows the game icon.
            case "game_comment_vote":
                // 点赞了你的评价
                binding.nickname.setText("赞了你的评价");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getComment().getContent());
                String voteUrl = item.getGame().getIcon();
                if (TextUtils.isEmpty(voteUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, voteUrl);
                }
                updateFoldText(item);
                break;
            // A vote on a review reply titles the row with the reply text and never shows a
            // thumbnail.
            case "game_comment_reply_vote":
                // 赞了你的回复
                binding.nickname.setText("赞了你的回复");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getReply().getContent());
                binding.avatar.setVisibility(View.GONE);
                updateFoldText(item);
                break;
            // A comment vote on an article titles the row with the article title and uses the
            // article thumbnail.
            case "comment_vote":
                // 赞了你了你的评论
                binding.nickname.setText("赞了你了你的评论");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getArticle().getTitle());
                String commentVoteUrl = item.getArticle().getThumbnail();
                if (TextUtils.isEmpty(commentVoteUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, commentVoteUrl);
                }
                updateFoldText(item);
                break;
            // An updated answer quotes the answer text and takes the thumbnail from the answer's
            // first image.
            case "update-answer":
                // 更新了回答
                binding.nickname.setText("更新了回答");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getAnswer().getContent();
                binding.title.setText(item.getQuestion().getTitle());
                List<String> updateImgUrl = item.getAnswer().getImages();
                if (updateImgUrl.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, updateImgUrl.get(0));
                } else {
                    binding.avatar.setVisibility(View.GONE);
                }
                updateFoldText(item);
                break;
            // A comment on the user's answer quotes the comment. The answer text, with the image
            // marker removed, becomes the title, and the answer's first image becomes the
            // thumbnail.
            case "answer_comment":
                // 回复了你的回答
                binding.nickname.setText("回复了你的回答");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getComment().getContent();
                if (item.getAnswer().getContent() != null) {
                    binding.title.setText(item.getAnswer().getContent().replace("[图片评论]", ""));
                }
                List<String> answerCommentImgs = item.getAnswer().getImages();
                if (answerCommentImgs.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, answerCommentImgs.get(0));
                } else {
                    binding.avatar.setVisibility(View.GONE);
                }
                updateFoldText(item);
                break;
            // Votes on replies to article comments and video comments share one layout: the reply
            // text as the title and no thumbnail.
            case "community_article_comment_reply_vote":
            case "video_comment_reply_vote":
                binding.nickname.setText("赞了你的回复");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getComment().getContent());
                binding.avatar.setVisibility(View.GONE);
                updateFoldText(item);
                break;
            // A vote on an answer comment uses the comment text as the title and shows no
            // thumbnail.
            case "answer_comment_vote":
                binding.nickname.setText("赞了你的评论");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getComment().getContent());
                binding.avatar.setVisibility(View.GONE);
                updateFoldText(item);
                break;
            // The title is written before the label here. The order has no effect, since the two
            // write different views.
            case "answer_vote":
                if (item.getAnswer().getContent() != null) {
                    binding.title.setText(item.getAnswer().getContent().replace("[图片评论]", ""));
                }
                binding.nickname.setText("赞同你的回答");
                binding.timeText.setVisibility(View.GONE);
                List<String> imgList = item.getAnswer().getImages();
                if (imgList.size() > 0) {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, imgList.get(0));
                } else {
                    binding.avatar.setVisibility(View.GONE);
                }
                updateFoldText(item);
                break;
            // The activity-comment types use the activity title and image instead of any comment
            // content.
            case "activity_comment_vote":
                binding.nickname.setText("赞了你的评论");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getActivity().getTitle());
                String news = item.getActivity().getImage();
                if (TextUtils.isEmpty(news)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, news);
                }
                updateFoldText(item);
                break;
            case "activity_comment_reply_vote":
                binding.nickname.setText("赞了你的回复");
                binding.timeText.setVisibility(View.GONE);
                binding.title.setText(item.getActivity().getTitle());
                String newsImg = item.getActivity().getImage();
                if (TextUtils.isEmpty(newsImg)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, newsImg);
                }
                updateFoldText(item);
                break;
            // A reply on an activity comment quotes the incoming reply, while the title stays the
            // activity title.
            case "reply_activity_comment":
                binding.nickname.setText("回复了你");
                binding.timeText.setVisibility(View.VISIBLE);
                path = item.getDialogue().getFrom().getContent();
                binding.title.setText(item.getActivity().getTitle());
                String activityUrl = item.getActivity().getImage();
                if (TextUtils.isEmpty(activityUrl)) {
                    binding.avatar.setVisibility(View.GONE);
                } else {
                    binding.avatar.setVisibility(View.VISIBLE);
                    ImageUtils.loadImageSimple(binding.avatar, activityUrl);
                }
                updateFoldText(item);
                break;
            // An unrecognised type leaves the label, title, thumbnail and fold text as they were
            // from the previous bind.
            default:
                break;
        }
        // The quoted body is always written, even when empty, so a recycled row does not keep an
        // earlier quote. Spans matching the same pattern as the review title become clickable
        // through LinkClickListener.
        RichTextHelper.setClickableText(binding.timeText, path, "\\{\\{(.+?)\\}\\}|###(.+?)###",
                new RichTextHelper.LinkClickListener(binding.timeText.getContext(), "消息中心-消息列表"));

        // 等待UI控件初始化完毕
        binding.title.post(() -> updateItemHeight());

        // The direct-navigation service is fetched once per bind and captured by both profile
        // listeners, which each check it for null before using it.
        IDirectProvider directUtils = (IDirectProvider) ARouter.getInstance().build("/services/directUtils").navigation();

        // The listeners are set again on every bind, so each lambda captures the current item.
        // Taps on a recycled row therefore act on the message now shown, not on an earlier one.
        binding.ruleText.setOnClickListener(v -> onFoldClick(item, context, v));
        binding.avatarBorder.setOnClickListener(v -> onInformUserIconClick(directUtils, item, entrance, v));
        binding.statusText.setOnClickListener(v -> onInformUserNameClick(directUtils, item, entrance, v));
    }

    // 根据标题行数和图片是否显示来决定item的高度
    private void updateItemHeight() {
        // The choice needs the title's laid-out line count, which is why bindMessage posts this
        // call to the title view. Example: a title wrapping to two lines gives 52dp, while a
        // single line with a hidden thumbnail gives 36dp.
        ViewGroup.LayoutParams layoutParams = binding.bubble.getLayoutParams();
        if (binding.title.getLineCount() > 1 || binding.avatar.getVisibility() == View.VISIBLE) {
            layoutParams.height = ScreenUtil.dpToPx(52.0F);
        } else {
            layoutParams.height = ScreenUtil.dpToPx(36.0F);
        }
        // Setting the changed params back on the view is what makes the new height take effect in
        // the next layout.
        binding.bubble.setLayoutParams(layoutParams);
    }

    /**
     * Nothing happens when the message has no fold. The request is made only when checkThrottle,
     * keyed by the fold text's view id with a 1000ms window, returns false.
     */
    private void onFoldClick(MessageEntity item, Context context, View view) {
        MessageEntity.Fold fold = item.getFold();
        String resourceId = fold != null ? fold.getResourceId() : null;
        if (fold != null && !ClickThrottle.checkThrottle(binding.ruleText.getId(), 1000L)) {
            loadFoldedUsers(context, resourceId);
        }
    }

    /**
     * Takes the user id from the account manager and the resource id from the fold. The request
     * runs on an IO thread, and its callbacks are delivered on the main thread, where the dialog
     * is created.
     */
    public final void loadFoldedUsers(final Context context, String resourceId) {
        String userId = AccountManager.getInstance().getUserId();
        RetrofitManager.Companion.getInstance().getApi().getMessageFoldList(userId, resourceId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<MessageFold>>() {
                    @Override
                    public void onResponse(@Nullable List<MessageFold> response) {
                        // Builds the dialog's user list in the order of the response. Each user
                        // object is stamped with its fold entry's time before being added.
                        ArrayList<UserEntity> users = new ArrayList<>();
                        for (MessageFold messageFold : response) {
                            UserEntity user = messageFold.getUser();
                            user.setTime(messageFold.getTime());
                            users.add(user);
                        }

                        // The dialog needs a support fragment manager. For a context that is not a
                        // FragmentActivity, the loaded list is discarded and nothing is shown.
                        if (context instanceof FragmentActivity) {
                            AskFollowMoreDialog.newInstance("赞同了你", "消息中心-折叠", users)
                                    .show(((FragmentActivity) context)
                                            .getSupportFragmentManager(), "more");
                        }
                    }

                    @Override
                    public void onFailure(@Nullable HttpException exception) {
                        // A failed request only shows the load-error toast. The fold text stays as
                        // it was and can be tapped again.
                        AppUtils.showToastById(context, R.string.LOAD_ERROR);
                    }
                });
    }

    /**
     * The fold count is shown only when more than one person is folded into the message. Example:
     * a count of 3 gives " 等3人", while a count of 1, a count of 0 or no fold hides the view.
     */
    public final void updateFoldText(MessageEntity item) {
        MessageEntity.Fold fold = item.getFold();
        if (fold != null && fold.getCount() > 1) {
            binding.ruleText.setVisibility(View.VISIBLE);
            binding.ruleText.setText(" 等" + fold.getCount() + "人");
        } else {
            binding.ruleText.setVisibility(View.GONE);
        }
    }

    /**
     * Records the icon-click event first, then opens the sender's home page using the item view's
     * context, the sender's id and the given entrance.
     */
    private void onInformUserIconClick(IDirectProvider directUtils, MessageEntity messageEntity, String entrance, View view) {
        MessageTracker.trackEvent("message_inform_user_icon_click");
        if (directUtils != null) {
            directUtils.directToHomeActivity(itemView.getContext(), messageEntity.getUserEntity().getId(), entrance, "消息中心-赞同及邀请");
        }
    }

    /**
     * Behaves like the icon handler but records the name-click event and passes its own fixed
     * source string.
     */
    private void onInformUserNameClick(IDirectProvider directUtils, MessageEntity messageEntity, String entrance, View view) {
        MessageTracker.trackEvent("message_inform_user_name_click");

        if (directUtils != null) {
            directUtils.directToHomeActivity(itemView.getContext(), messageEntity.getUserEntity().getId(), entrance, "消息中心-邀同及赞请");
        }
    }

    /**
     * Each known type records the click with MessageTracker and Analytics before navigating. rank
     * goes only to Analytics, entrance and path are usually joined together for the destination,
     * and zhugeEntrace is forwarded only in the video-vote case.
     */
    public static void openMessageTarget(View view,
                                         MessageEntity messageEntity,
                                         String entrance,
                                         String zhugeEntrace,
                                         String path,
                                         String page,
                                         String block,
                                         String rank,
                                         String position) {
        // With no view there is no context for starting screens, and with no message there is no
        // type to switch on, so the method returns before any tracking.
        if (view == null || messageEntity == null) {
            return;
        }
        Context mContext = view.getContext();
        int id = view.getId();
        if (id != R.id.TARGET_PRIMARY) {
            view.getId();
        }
        // Both providers are resolved up front because several cases share them. Each use checks
        // for null, and a missing provider means that case only tracks.
        final INewCommentDetailProvider commentDetailProvider = (INewCommentDetailProvider) ARouter.getInstance().build("/services/newCommentDetail").navigation();
        final IGameCollectionDetailProvider gameCollectionDetailProvider = (IGameCollectionDetailProvider) ARouter.getInstance().build("/services/gameCollectionDetail").navigation();

        switch (messageEntity.getType()) {
            case "community_article_comment":
            case "community_article_comment_vote":
                // Comment types are tracked with the first button label and vote types with the
                // second. The same two-way choice repeats in several cases below.
                String clickButton = messageEntity.getType().equals("community_article_comment") ? "普通消息" :
                        "赞同";
                MessageTracker.trackMessageInformClick(messageEntity.getArticle().getId(), "", "", "",
                        page, block, position, clickButton);
                Analytics.logMessageInformClick(page, block, rank, position, clickButton);
                // Builds a CommunityEntity from the article's community id and an empty second
                // value, then passes it to the detail screen as a parcelable.
                CommunityEntity communityData = new CommunityEntity(messageEntity.getArticle().getCommunityId(), "");
                // The commented comment's id is passed as top_comment_id, and the screen is asked
                // to scroll to the comment area.
                ARouter.getInstance().build("/app/articleDetailActivity")
                        .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                        .withString("communityArticleId", messageEntity.getArticle().getId())
                        .withString("top_comment_id", messageEntity.getComment().getId())
                        .withParcelable("communityData", communityData)
                        .withBoolean("scroll_to_comment_area", true)
                        .withString("path", path)
                        .navigation();
                break;
            // An article vote opens the same article screen without a comment id and without the
            // scroll flag.
            case "community_article_vote":
                MessageTracker.trackMessageInformClick(messageEntity.getArticle().getId(), "", "", "",
                        page, block, position, "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                CommunityEntity articleCommunityData = new CommunityEntity(messageEntity.getArticle().getCommunityId(), "");
                ARouter.getInstance().build("/app/articleDetailActivity")
                        .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                        .withString("communityArticleId", messageEntity.getArticle().getId())
                        .withParcelable("communityData", articleCommunityData)
                        .withString("path", path)
                        .navigation();
                break;
            // Answers and answer votes open the question screen, with the answer id passed as
            // top_comment_id and scrolling requested.
            case "answer":
            case "answer_vote":
                String clickButton12 = messageEntity.getType().equals("answer") ? "普通消息" :
                        "赞同";
                MessageTracker.trackMessageInformClick(messageEntity.getQuestion().getId(), "", "", "",
                        page, block, position, clickButton12);
                Analytics.logMessageInformClick(page, block, rank, position, clickButton12);

                ARouter.getInstance().build("/app/questionDetailActivity")
                        .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                        .withString("questionsId", messageEntity.getQuestion().getId())
                        .withString("top_comment_id", messageEntity.getAnswer().getId())
                        .withBoolean("scroll_to_comment_area", true)
                        .withString("path", path)
                        .navigation();
                break;
            // The click is tracked against the article id, and the dialogue fields choose the
            // thread to open.
            case "reply_community_article_comment":
                MessageTracker.trackMessageInformClick(messageEntity.getArticle().getId(), "", "", "",
                        page, block, position, "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                if (commentDetailProvider != null) {
                    // Opens the thread rooted at the comment replied to, or at its parent when that
                    // is itself a reply, with the incoming reply highlighted.
                    mContext.startActivity(commentDetailProvider.getCommunityCommentIntent(mContext,
                            "reply".equals(messageEntity.getDialogue().getTo().getType())
                                    ? messageEntity.getDialogue().getTo().getParentId()
                                    : messageEntity.getDialogue().getTo().getId(),
                            messageEntity.getArticle().getCommunityId(),
                            messageEntity.getArticle().getId(),
                            messageEntity.getDialogue().getFrom().getId(),
                            entrance,
                            path));
                }
                break;
            // The thread is keyed by answer and question, and the incoming reply's id is passed
            // where the other comment cases pass the comment id.
            case "reply_answer_comment":
                MessageTracker.trackMessageInformClick(messageEntity.getQuestion().getId(), "", "", "",
                        page, block, position, "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                if (commentDetailProvider != null) {
                    mContext.startActivity(commentDetailProvider.getQuestionCommentIntent(
                            mContext,
                            messageEntity.getAnswer().getId(),
                            messageEntity.getQuestion().getId(),
                            messageEntity.getDialogue().getFrom().getId(),
                            entrance,
                            path));
                }
                break;
            // This case differs from the reply-on-answer case above only in passing the comment's
            // id instead of the dialogue sender's id.
            case "answer_comment":
            case "answer_comment_vote":
                String answerCommentTrackTitle = "普通消息";
                if (!"answer_comment".equals(messageEntity.getType())) {
                    answerCommentTrackTitle = "赞同";
                }
                MessageTracker.trackMessageInformClick(messageEntity.getQuestion().getId(), "", "", "",
                        page, block, position, answerCommentTrackTitle);
                Analytics.logMessageInformClick(page, block, rank, position, answerCommentTrackTitle);
                if (commentDetailProvider != null) {
                    mContext.startActivity(commentDetailProvider.getQuestionCommentIntent(
                            mContext,
                            messageEntity.getAnswer().getId(),
                            messageEntity.getQuestion().getId(),
                            messageEntity.getComment().getId(),
                            entrance,
                            path));
                }
                break;
            // Opens the video through the direct-navigation service, passing zhugeEntrace and an
            // empty final argument.
            case "video_vote":
                MessageTracker.trackMessageInformClick(messageEntity.getVideo().getId(), "", "", "",
                        page, block, position, "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                IDirectProvider directUtils = (IDirectProvider) ARouter.getInstance().build("/services/directUtils").navigation();
                directUtils.directToVideoDetail(mContext, messageEntity.getVideo().getId(),
                        entrance, zhugeEntrace, "");
                break;
            // The voted reply's parent id becomes the thread root, and the reply's own id is
            // passed as the item to show in it.
            case "community_article_comment_reply_vote":
                MessageTracker.trackMessageInformClick(messageEntity.getArticle().getId(), "", "", "",
                        page, block, position, "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                if (commentDetailProvider != null) {
                    mContext.startActivity(commentDetailProvider.getCommunityCommentIntent(mContext,
                            messageEntity.getComment().getParentId(),
                            messageEntity.getArticle().getCommunityId(),
                            messageEntity.getArticle().getId(),
                            messageEntity.getComment().getId(),
                            entrance,
                            path));
                }
                break;

            // 【问答】
            case "invited":
            // Invitations open the question only when the primary or secondary target was tapped.
            // Any other view id is tracked but not navigated.
            case "system_invited":
                MessageTracker.trackMessageInformClick(messageEntity.getQuestion().getId(), "", "", "",
                        page, block, position, "邀请");
                Analytics.logMessageInformClick(page, block, rank, position, "邀请");
                if (view.getId() == R.id.TARGET_PRIMARY || view.getId() == R.id.TARGET_SECONDARY) {
                    MessageEntity.Question question = messageEntity.getQuestion();
                    ARouter.getInstance().build("/app/questionDetailActivity")
                            .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                            .withString("questionsId", question.getId())
                            .withString("path", path)
                            .navigation();
                    Questions questions = new Questions();
                    questions.setId(question.getId());
                    questions.setTitle(question.getTitle());
                }
                break;

            // 【问答】
            case "follow_question":
            // Tapping the primary target opens the question scrolled to comments with the answer
            // id. Tapping the secondary target opens the standalone answer screen. Other ids only
            // track.
            case "update-answer":
                MessageTracker.trackMessageInformClick(messageEntity.getQuestion().getId(), "", "", "",
                        page, block, position, "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                if (view.getId() == R.id.TARGET_PRIMARY) {
                    MessageEntity.Question question = messageEntity.getQuestion();
                    ARouter.getInstance().build("/app/questionDetailActivity")
                            .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                            .withString("questionsId", question.getId())
                            .withString("answerId", messageEntity.getAnswer().getId())
                            .withBoolean("scroll_to_comment_area", true)
                            .withString("path", path)
                            .navigation();
                } else if (view.getId() == R.id.TARGET_SECONDARY) {
                    final ISimpleAnswerDetailProvider simpleAnswerDetailProvider = (ISimpleAnswerDetailProvider) ARouter.getInstance().build("/services/simpleAnswerDetail").navigation();
                    if (simpleAnswerDetailProvider != null) {
                        mContext.startActivity(simpleAnswerDetailProvider.getSimpleAnswerDetailIntent(mContext, messageEntity.getAnswer().getId(), entrance,
                                path));
                    }
                }
                break;
            // Video comments and their votes open the video detail screen by route with the
            // comment id passed as top_comment_id. Unlike most routes here, no entrance or path is
            // passed.
            case "video_comment":
            case "video_comment_vote":
                String clickButton3 = messageEntity.getType().equals("video_comment") ? "普通消息" :
                        "赞同";
                MessageTracker.trackMessageInformClick(messageEntity.getVideo().getId(), "", "", "",
                        page, block, position, clickButton3);
                Analytics.logMessageInformClick(page, block, rank, position, clickButton3);
                ARouter.getInstance().build("/app/solmeRoDetailActivity")
                        .withString("videoId", messageEntity.getVideo().getId())
                        .withString("top_comment_id", messageEntity.getComment().getId())
                        .withInt("PAGE_INDEX", 1)
                        .navigation();
                break;
            case "video_comment_reply":
                MessageTracker.trackMessageInformClick(messageEntity.getVideo().getId(), "", "", "",
                        page, block, position, "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                // Same root choice as the article-reply case. Example: when the "to" item has type
                // "reply" and parent P, the thread opens at P; otherwise it opens at the "to"
                // item's own id.
                String commentId = "reply".equals(messageEntity.getDialogue().getTo().getType())
                        ? messageEntity.getDialogue().getTo().getParentId() :
                        messageEntity.getDialogue().getTo().getId();
                if (commentDetailProvider != null) {
                    mContext.startActivity(commentDetailProvider.getVideoCommentIntent(mContext,
                            commentId,
                            messageEntity.getVideo().getId(),
                            messageEntity.getDialogue().getFrom().getId(),
                            entrance,
                            path));
                }
                break;
            // The voted reply's parent id is used as the thread root and its own id as the item to
            // show, as in the article version.
            case "video_comment_reply_vote":
                MessageTracker.trackMessageInformClick(messageEntity.getVideo().getId(), "", "", "",
                        page, block, position, "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                if (commentDetailProvider != null) {
                    mContext.startActivity(commentDetailProvider.getVideoCommentIntent(mContext,
                            messageEntity.getComment().getParentId(),
                            messageEntity.getVideo().getId(),
                            messageEntity.getComment().getId(),
                            entrance,
                            path));
                }
                break;
            // Review replies and their votes open the rating-reply screen. The review id comes
            // from the reply's commentId, and the reply's own id is passed as top_comment_id.
            case "game_comment_reply":
            case "game_comment_reply_vote":
                String ratingTrackTitle;
                if ("game_comment_reply".equals(messageEntity.getType())) {
                    ratingTrackTitle = "普通消息";
                } else {
                    ratingTrackTitle = "赞同";
                }
                MessageTracker.trackMessageInformClick("", "", messageEntity.getGame().getId(), "",
                        page, block, position, ratingTrackTitle);
                Analytics.logMessageInformClick(page, block, rank, position, ratingTrackTitle);
                // The exposure source is passed to the screen as a one-element list serialised to
                // a JSON string.
                ExposureSource exposureSource = new ExposureSource("消息中心", "");
                ArrayList<ExposureSource> exposureSources = new ArrayList<>();
                exposureSources.add(exposureSource);
                ARouter.getInstance().build("/app/ratingReplyActivity")
                        .withString("gameId", messageEntity.getGame().getId())
                        .withString("commentId", messageEntity.getReply().getCommentId())
                        .withString("top_comment_id", messageEntity.getReply().getId())
                        .withString("exposure_source", JsonUtils.toJson(exposureSources))
                        .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                        .withString("path", path)
                        .navigation();
                break;
            case "game_comment_vote":
                MessageTracker.trackMessageInformClick("", "", messageEntity.getGame().getId(), "",
                        page, block, position, "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                // A review vote opens the game's detail screen with the joined entrance. The
                // remaining arguments are fixed values passed unchanged.
                IGameDetailProvider gameDetailProvider = (IGameDetailProvider) ARouter.getInstance().build("/services/gameDetail").navigation();
                if (gameDetailProvider != null) {
                    gameDetailProvider.startGameDetailActivity(mContext, messageEntity.getGame().getId(),
                            BaseActivity.joinEntranceAndPath(entrance, path), -1, true, false, false, false, null);
                }
                break;
            // A game-list comment opens the list with that comment placed on top through the
            // collection provider.
            case "game_list_comment":
                MessageTracker.trackMessageInformClick("", "", "", page, block, position, messageEntity.getGameList().getId(), "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                if (gameCollectionDetailProvider != null) {
                    mContext.startActivity(gameCollectionDetailProvider.getTopCommentIntent(mContext,
                            messageEntity.getGameList().getId(),
                            messageEntity.getComment().getId()));
                }
                break;
            // An empty parent id means the voted comment is top level, so the list opens with it
            // on top. Otherwise the comment thread under the parent opens. Both providers must be
            // present for either route.
            case "game_list_comment_vote":
                MessageTracker.trackMessageInformClick("", "", "", page, block, position, messageEntity.getGameList().getId(), "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                if (gameCollectionDetailProvider != null && commentDetailProvider != null) {
                    if (TextUtils.isEmpty(messageEntity.getComment().getParentId())) {
                        mContext.startActivity(gameCollectionDetailProvider.getTopCommentIntent(mContext,
                                messageEntity.getGameList().getId(),
                                messageEntity.getComment().getId()));
                    } else {
                        Intent intent = commentDetailProvider.getGameCollectionCommentIntent(mContext,
                                messageEntity.getComment().getParentId(),
                                messageEntity.getGameList().getId(),
                                messageEntity.getComment().getId(),
                                entrance,
                                path);
                        mContext.startActivity(intent);
                    }
                }
                break;
            // A game-list reply always opens the thread under its parent comment, with the reply's
            // id passed as the item to show.
            case "game_list_comment_reply":
                MessageTracker.trackMessageInformClick("", "", "", page, block, position, messageEntity.getGameList().getId(), "普通消息");
                Analytics.logMessageInformClick(page, block, rank, position, "普通消息");
                if (commentDetailProvider != null) {
                    final Intent intent = commentDetailProvider.getGameCollectionCommentIntent(mContext,
                            messageEntity.getComment().getParentId(),
                            messageEntity.getGameList().getId(),
                            messageEntity.getComment().getId(),
                            entrance,
                            path);
                    mContext.startActivity(intent);
                }
                break;
            // A game-list vote opens the list detail through the collection provider, passing
            // false as the third argument.
            case "game_list_vote":
                MessageTracker.trackMessageInformClick("", "", "", page, block, position, messageEntity.getGameList().getId(), "赞同");
                Analytics.logMessageInformClick(page, block, rank, position, "赞同");
                if (gameCollectionDetailProvider != null) {
                    mContext.startActivity(gameCollectionDetailProvider.getIntent(mContext, messageEntity.getGameList().getId(), false));
                }
                break;
            // For news comment votes and replies, the primary target opens the news article. The
            // secondary target opens the message detail for votes, or the comment detail keyed by
            // the reply sender for replies.
            case "comment_vote":
            case "reply":
                String trackTitle = messageEntity.getType().equals("comment_vote") ? "赞同" :
                        "普通消息";
                MessageTracker.trackMessageInformClick("", messageEntity.getArticle().getId(),
                        "", "", page, block, position, trackTitle);
                Analytics.logMessageInformClick(page, block, rank, position, trackTitle);
                if (view.getId() == R.id.TARGET_PRIMARY) {
                    ARouter.getInstance().build("/app/newsDetailActivity")
                            .withString("newsId", messageEntity.getArticle().getId())
                            .withString("entrance", BaseActivity.joinEntranceAndPath(entrance, path))
                            .navigation();
                } else if (view.getId() == R.id.TARGET_SECONDARY) {
                    if (messageEntity.getType().equals("comment_vote")) {
                        // The message detail intent is given the article id, the fixed values
                        // shown and the joined entrance.
                        final IMessageDetailProvider messageDetailProvider = (IMessageDetailProvider) ARouter.getInstance().build("/services/messageDetail").navigation();
                        if (messageDetailProvider != null) {
                            mContext.startActivity(messageDetailProvider.getMessageDetailIntent(mContext,
                                    messageEntity.getArticle().getId(),
                                    -1,
                                    false,
                                    BaseActivity.joinEntranceAndPath(entrance, path)));
                        }
                    } else {
                        final ICommentDetailProvider commentDetailProvider1 = (ICommentDetailProvider) ARouter.getInstance().build("/services/commentDetail").navigation();
                        if (commentDetailProvider1 != null) {
                            mContext.startActivity(commentDetailProvider1.getIntent(mContext,
                                    messageEntity.getDialogue().getFrom().getId(),
                                    messageEntity.getArticle()));
                        }
                    }
                }
                break;

            // All three activity types open a web page with an automatic title: the activity URL
            // from the primary target, or its comment URL from the secondary target. Nothing opens
            // without the web provider.
            case "activity_comment_vote":
            case "activity_comment_reply_vote":
            case "reply_activity_comment":
                String voteAction = messageEntity.getType().equals("reply_activity_comment") ? "普通消息" :
                        "赞同";
                MessageTracker.trackMessageInformClick(messageEntity.getVideo().getId(), "", "", "",
                        page, block, position, voteAction);
                Analytics.logMessageInformClick(page, block, rank, position, voteAction);
                final IWebProvider webProvider = (IWebProvider) ARouter.getInstance().build("/services/webActivity").navigation();
                if (webProvider != null) {
                    if (view.getId() == R.id.TARGET_PRIMARY) {
                        String link = messageEntity.getActivity().getUrl();
                        mContext.startActivity(webProvider.getWebIntentAutoTitle(mContext, link, true));
                    } else if (view.getId() == R.id.TARGET_SECONDARY) {
                        String link = messageEntity.getActivity().getCommentUrl();
                        mContext.startActivity(webProvider.getWebIntentAutoTitle(mContext, link, true));
                    }
                }
                break;
            // Unknown types neither track nor navigate.
            default:
                break;
        }
    }

}
