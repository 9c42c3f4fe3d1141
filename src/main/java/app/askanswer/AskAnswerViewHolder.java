/*
 * Fills one answer row of a list from an AnswerEntity in one of three styles: bindAnswer for a
 * plain answer list, bindAnswerWithType for favourites or browsing history, and bindSummary with
 * the author hidden. Each style sets text, counts and visibility, then calls bindMedia for the
 * single thumbnail. The two styles that show the author also wire the badge and author taps,
 * through the static badge helpers and bindItemClickListener. A badge tap shows a badge dialog
 * whose follow-up action opens the user's badge page, and a tap on the badge name replays the
 * badge icon's click. All views come from mBinding, which each constructor sets before any bind
 * method can run.
 */
package app.askanswer;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.common.utils.ImageUtils;
import com.gh.gamecenter.databinding.AskAnswerItemBinding;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.feature.entity.CommunityVideoEntity;
import com.gh.gamecenter.feature.entity.UserEntity;

import app.collection.CollectionAnswerFragment;
import app.analytics3.DialogHelper;
import app.analytics3.GameNavigator;
import app.analytics3.NewsUtils;
import app.ui.DrawableFactory;
import app.ui2.BaseViewHolder;
import app.util2.CountFormatter;
import callback.ItemClickListener;

import java.util.List;

/**
 * 回答列表 item
 * */
@Deprecated
public class AskAnswerViewHolder extends BaseViewHolder<AnswerEntity> {

    /**
     * Set once by either constructor; every bind method reads its views from here, so it must be
     * non-null before any bind call.
     */
    public AskAnswerItemBinding mBinding;

    public static void navigateToUser(final UserEntity user,final Context context){
        new StringBuilder().append(user.getName()).append("（").append(user.getId()).append("）");
        // Opens the badge page from the user's id, name and icon, so all three should be present
        // on the UserEntity passed in.
        GameNavigator.navigateToUserBadges(context, user.getId(),user.getName(), user.getIcon());

    }

    /**
     * 勋章图标点击事件
     */
    public static void onUserAvatarClick(final Context context, final UserEntity user, View v) {
        // Navigation is not immediate: the Runnable handed to the badge dialog is what opens the
        // badge page, so it only happens if the dialog runs that action.
        DialogHelper.showBadgeDialog(context, user.getBadge(),(Runnable) ()-> navigateToUser(user,context));

    }
    /**
     * 勋章名称点击时转发给勋章图标
     */
    private void forwardClickToUserButton(final View v) {
        // Replays whatever click listener the badge icon holds at tap time, so the badge name and
        // icon always behave alike, whichever bind method set that listener.
        mBinding.sdvUserBadge.performClick();
    }

    public static void navigateToUserWithEntrance(String entrance,final UserEntity user, final Context context) {
        new StringBuilder().append(user.getName()).append("（").append(user.getId())
                .append("）");
        // Ends on the same badge page as navigateToUser, built from the user's id, name and icon.
        GameNavigator.navigateToUserBadges(context,user.getId(),user.getName(),user.getIcon());
    }

    public static void onUserEntranceClick(final Context context,final UserEntity user,String entrance,View V){
        // Same dialog-then-navigate flow as onUserAvatarClick, with the entrance label carried
        // into the follow-up Runnable.
        DialogHelper.showBadgeDialog(context,user.getBadge(),(Runnable) ()->navigateToUserWithEntrance(entrance,user,context));
    }

    private void forwardClickToEntranceButton(final View v) {
        mBinding.sdvUserBadge.performClick();
    }


    /**
     * Opens the home page of the answer's author, passing along the entrance and path.
     */
    private void openAnswerDetail(AnswerEntity entity,String entrance,String path,View view){
        // Goes to the author's home page, not to the answer itself, forwarding entrance and path
        // unchanged; it needs getUser() to be non-null.
        GameNavigator.openUserHome(itemView.getContext(), entity.getUser().getId(),entrance,path);

    }

    /**
     * 绑定回答列表数据
     * */
    public void bindAnswer(Context context,AnswerEntity answerEntity,String entrance,String path){
        // The entity goes to the base class first, and the view fields are then filled from it.
        bindData(answerEntity);
        mBinding.content.setText(answerEntity.getContent());
        mBinding.commentCount.setText(String.format("%s 评论",CountFormatter.formatCountWan(answerEntity.getCommentCount())));
        mBinding.voteCount.setText(context.getString(R.string.ask_vote_count,CountFormatter.formatCountWan(answerEntity.getVote())));

        UserEntity userEntity = answerEntity.getUser();

        mBinding.username.setText(userEntity.getName());
        ImageUtils.loadImageSimple(mBinding.usericon, userEntity.getIcon());

        // Without an icon border the URL is empty and is still loaded, so a border from an earlier
        // bind does not stay on the view.
        ImageUtils.loadImageSimple(mBinding.userBadge, userEntity.getBorder());

        // Both badge views are shown or hidden together, so a row without a badge leaves no empty
        // icon or stale name from an earlier bind.
        if (userEntity.getBadge() != null) {
            mBinding.sdvUserBadge.setVisibility(View.VISIBLE);
            mBinding.tvBadgeName.setVisibility(View.VISIBLE);
            ImageUtils.loadImageSimple(mBinding.sdvUserBadge, userEntity
                    .getBadge().getMIcon());
            mBinding.tvBadgeName.setText(userEntity.getBadge().getName());
        } else {
            mBinding.sdvUserBadge.setVisibility(View.GONE);
            mBinding.tvBadgeName.setVisibility(View.GONE);
        }

        mBinding.sdvUserBadge.setOnClickListener(view -> onUserAvatarClick(context, userEntity, view));

        // Method reference instead of its own dialog, so the badge name always follows the icon's
        // listener set just above.
        mBinding.tvBadgeName.setOnClickListener(this::forwardClickToUserButton);

        bindMedia(answerEntity.getImages(),answerEntity.getVideos());

        // Null is tested before zero so the second comparison never unboxes null; a null or zero
        // time leaves endDesc as it is.
        if(answerEntity.getTime() !=null && answerEntity.getTime()!= 0){
            mBinding.endDesc.setText(NewsUtils.getRelativeDate(answerEntity.getTime()));
        }

        // Registered last, after the user fields are filled, and only the avatar and name get this
        // author listener.
        bindItemClickListener(answerEntity,entrance,path);
    }


    /**
     * 收藏或浏览记录中的回答
     * @param type  回答列表类型：收藏或浏览记录
     * */
    public void bindAnswerWithType(Context context,AnswerEntity answerEntity,String type,String entrance){
        bindData(answerEntity);

        // setFlags replaces the whole flag set rather than adding to it, so an active answer goes
        // back to plain anti-aliased text even if this view was struck through before, and an
        // inactive one gets strike-through alone.
        if(answerEntity.getActive()){
            mBinding.content.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
            mBinding.content.setTextColor(ContextCompat.getColor(mBinding.title.getContext(),R.color.title));
        }else{
            mBinding.content.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mBinding.content.setTextColor(ContextCompat.getColor(mBinding.title.getContext(),R.color.hint));
        }

        mBinding.content.setText(answerEntity.getContent());
        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.title.setText(answerEntity.getQuestions().getTitle());
        // The comment count, vote count and relative time are merged into one line in voteCount,
        // which is why commentCount is hidden a few lines below.
        String desc = String.format("%s评论 · %s点赞 · %s",CountFormatter.formatCountWan(answerEntity.getCommentCount()),CountFormatter.formatCountWan(answerEntity.getVote()),
                NewsUtils.getRelativeDate(answerEntity.getTime()));
        mBinding.voteCount.setText(desc);
        mBinding.communityName.setVisibility(View.VISIBLE);
        mBinding.communityName.setText(answerEntity.getCommunityName());

        mBinding.commentCount.setVisibility(View.GONE);

        final UserEntity userEntity = answerEntity.getUser();

        mBinding.username.setText(userEntity.getName());

        if (userEntity.getBadge() != null) {
            mBinding.sdvUserBadge.setVisibility(View.VISIBLE);
            mBinding.tvBadgeName.setVisibility(View.VISIBLE);

            ImageUtils.loadImageSimple(mBinding.sdvUserBadge, userEntity
                    .getBadge().getMIcon());
            mBinding.tvBadgeName.setText(userEntity.getBadge().getName());
        } else {
            mBinding.sdvUserBadge.setVisibility(View.GONE);
            mBinding.tvBadgeName.setVisibility(View.GONE);
        }

        String entranceName;

        // The constant is the receiver of equals, so the type is compared by value:
        // TYPE_COLLECTION gives "我的收藏-回答列表", TYPE_HISTORY gives "浏览记录-回答列表", and any other type
        // gives "插入回答-收藏回答列表".
        if(CollectionAnswerFragment.TYPE_COLLECTION.equals(type)){
            entranceName = "我的收藏-回答列表";
        }else if(CollectionAnswerFragment.TYPE_HISTORY.equals(type)){
            entranceName = "浏览记录-回答列表";
        }else{
            entranceName = "插入回答-收藏回答列表";
        }

        mBinding.sdvUserBadge.setOnClickListener(view -> onUserEntranceClick(context,userEntity,entranceName,view));

        mBinding.tvBadgeName.setOnClickListener(this::forwardClickToEntranceButton);

        ImageUtils.loadImageSimple(mBinding.usericon, userEntity.getIcon());

        ImageUtils.loadImageSimple(mBinding.userBadge, userEntity.getBorder());

        bindMedia(answerEntity.getImages(),answerEntity.getVideos());

        // The path is fixed to "我的收藏-回答" for every type, while the entrance is whatever the caller
        // passed.
        bindItemClickListener(answerEntity,entrance,"我的收藏-回答");
    }

    /**
     * 不显示用户信息的回答样式
     * */
    public void bindSummary(AnswerEntity answerEntity){
        bindData(answerEntity);
        // Hides the author name and avatar container and sets no author or badge listeners, unlike
        // the other two bind styles.
        mBinding.username.setVisibility(View.GONE);
        mBinding.usericonContainer.setVisibility(View.GONE);

        mBinding.title.setVisibility(View.VISIBLE);
        mBinding.title.setText(answerEntity.getQuestions().getTitle());

        mBinding.content.setText(answerEntity.getContent());

        mBinding.communityName.setVisibility(View.VISIBLE);
        mBinding.communityName.setText(answerEntity.getCommunityName());

        mBinding.commentCount.setText(String.format("%s 评论",CountFormatter.formatCountWan(answerEntity.getCommentCount())));
        mBinding.voteCount.setText(itemView.getContext().getString(R.string.ask_vote_count,CountFormatter.formatCountWan(answerEntity.getVote())));

        bindMedia(answerEntity.getImages(),answerEntity.getVideos());

    }

    public final void bindMedia(List<String> images,List<CommunityVideoEntity> videos){

        // Both lists must be non-null, since size() is called on them. A video takes precedence
        // over images, and only the first video's poster and duration are shown.
        if (videos.size() > 0) {
            CommunityVideoEntity video = videos.get(0);
            ImageUtils.loadImageSimple(mBinding.img, video.getPoster());
            mBinding.videoDuration.setBackground(DrawableFactory.createResColorDrawable(R.color.black_alpha_50,999f,itemView.getContext()));
            mBinding.videoDuration.setText(video.getDuration());

            mBinding.videoDuration.setVisibility(View.VISIBLE);
            mBinding.videoPlay.setVisibility(View.VISIBLE);
            mBinding.img.setVisibility(View.VISIBLE);
        } else {
            if (images.size() > 0) {
                // Shows the first image whose URL lacks ".gif" and stops there. For example,
                // ["a.gif", "b.jpg"] skips index 0 and loads b.jpg at index 1, while ["a.gif"]
                // reaches the last index with no match and hides img.
                for (int i = 0; i < images.size(); i++) {
                    if (!images.get(i).contains(".gif")) {
                        mBinding.img.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageSimple(mBinding.img, images.get(i));
                        break;
                    } else if (i == images.size() - 1) {
                        mBinding.img.setVisibility(View.GONE);
                    }
                }

                // Both non-video branches hide the play icon and duration, so a view bound earlier
                // to a video answer drops those overlays.
                mBinding.videoPlay.setVisibility(View.GONE);
                mBinding.videoDuration.setVisibility(View.GONE);

            } else {
                mBinding.img.setVisibility(View.GONE);

                mBinding.videoPlay.setVisibility(View.GONE);
                mBinding.videoDuration.setVisibility(View.GONE);
            }
        }
    }

    public final void bindItemClickListener(AnswerEntity entity,String entrance,String path){
        View.OnClickListener itemClickListener;

        // One listener object is shared by the avatar and the name, so both open the same author
        // page with the same entrance and path.
        itemClickListener = view -> openAnswerDetail(entity,entrance,path,view);

        mBinding.usericon.setOnClickListener(itemClickListener);
        mBinding.username.setOnClickListener(itemClickListener);
    }


    public AskAnswerViewHolder(View itemView, ItemClickListener listClickListener) {
        super(itemView, listClickListener);
        mBinding = AskAnswerItemBinding.bind(itemView);
        // The holder itself is the click handler for the whole row and the title; what a click
        // does is decided in the base class.
        itemView.setOnClickListener(this);
        mBinding.title.setOnClickListener(this);
    }

    public AskAnswerViewHolder(AskAnswerItemBinding binding) {
        // This constructor registers no click listeners and gives the base class no
        // ItemClickListener, so row and title taps are not handled here.
        super(binding.getRoot());
        mBinding = binding;
    }
}
