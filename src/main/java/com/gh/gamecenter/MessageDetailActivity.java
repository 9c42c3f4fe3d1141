/*
 * Shows a message or news detail page through MessageDetailFragment, built by three intent
 * factories. One is for a followed item, which is kept in the HaloApp extra store rather than the
 * intent; one is for a news id with a comment count and a keyboard flag; one is for a single
 * comment under a news id. getBusinessIds later recovers a pair of ids from the fragment arguments
 * or from that store. onCreate sizes a shadow view to cover the toolbar plus the status bar and
 * makes the status bar transparent.
 */
package com.gh.gamecenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import app.badge.MessageDetailFragment;
import app.util2.ScreenUtil;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.feature.entity.CommentEntity;
import com.gh.gamecenter.feature.entity.ConcernEntity;
import com.fenrovio.assistant.HaloApp;

import kotlin.Pair;

@Deprecated
public class MessageDetailActivity extends ToolBarActivity {

    public View shadowView;

    public View getShadowView() {
        return shadowView;
    }

    public static Intent newIntent(Context context, ConcernEntity concernEntity, String entrance) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // The ConcernEntity goes into the HaloApp extra store under the "ConcernEntity" key, not
        // into the intent. Only the entrance travels in the bundle, and getBusinessIds reads the
        // entity back from the store.
        HaloApp.putExtra("ConcernEntity", concernEntity);
        intent.putExtra("entrance", entrance);
        return createIntentWithBundle(context, MessageDetailActivity.class, MessageDetailFragment.class, intent.getExtras());
    }

    public static Intent newIntentForNews(Context context, String id, Integer commentNum, Boolean openSoftInput, String entrance) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        intent.putExtra("newsId", id);
        intent.putExtra("entrance", entrance);
        intent.putExtra("commentNum", commentNum);
        intent.putExtra("openSoftInput", openSoftInput);
        return createIntentWithBundle(context, MessageDetailActivity.class, MessageDetailFragment.class, intent.getExtras());
    }

    // CommentEntity 还要一个newsId
    public static Intent newIntentForComment(Context context, CommentEntity comment, String newsId) {
        Intent intent = new Intent(context, MessageDetailActivity.class);
        // commentNum is fixed at -1 here, whereas the news factory passes the caller's count. The
        // soft-keyboard flag is always true for a comment.
        intent.putExtra("commentNum", -1);
        intent.putExtra("newsId", newsId);
        intent.putExtra("openSoftInput", true);
        intent.putExtra("CommentEntity", comment);
        return createIntentWithBundle(context, MessageDetailActivity.class, MessageDetailFragment.class, intent.getExtras());
    }

    @Override
    public Pair<String, String> getBusinessIds() {
        // The cast expects the current fragment to be the MessageDetailFragment that all three
        // factories set up.
        MessageDetailFragment fragment = (MessageDetailFragment) getCurrentFragment();
        if (fragment.getArguments() == null) {
            return super.getBusinessIds();
        } else {
            Object concernEntity = HaloApp.getExtra("ConcernEntity", false);
            Parcelable commentEntity = fragment.requireArguments().getParcelable("CommentEntity");
            // The branch order decides the result. With newsId "n1" and a CommentEntity with id
            // "c1", the result is ("c1", "n1"). With only newsId "n1", it is ("n1", ""). With no
            // newsId but a stored ConcernEntity with id "x", it is ("x", ""). A stored
            // ConcernEntity is therefore ignored whenever a newsId is present.
            if (fragment.getArguments().getString("newsId") != null && commentEntity != null) {
                // 有CommentEntity实体类
                return new Pair<>(((CommentEntity) commentEntity).getId(), fragment.getArguments().getString("newsId"));
            } else if (fragment.getArguments().getString("newsId") != null) {
                // 没有CommentEntity实体类，单纯获取news详情
                return new Pair<>(fragment.getArguments().getString("newsId"), "");
            } else if (concernEntity != null) {
                // 有ConcernEntity
                return new Pair<>(((ConcernEntity) concernEntity).getId(), "");
            } else {
                return super.getBusinessIds();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.toolbar_shadow;
    }

    @Override
    public void refreshNightMode() {
        super.refreshNightMode();
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, !nightMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shadowView = findViewById(R.id.shadowView);
        ViewGroup.LayoutParams lp = shadowView.getLayoutParams();
        // The shadow spans 50dp for the toolbar plus the full status-bar height. This lets it
        // reach the top of the screen once the status bar is made transparent below.
        lp.height = ScreenUtil.dpToPx(50F) + ScreenUtil.getStatusBarHeight(getResources());
        shadowView.setLayoutParams(lp);
        // 设置沉浸式
        ScreenUtil.setStatusBarColorAndMode(this, R.color.transparent, !nightMode);
    }
}
