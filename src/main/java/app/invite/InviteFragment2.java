/*
 * Screen for inviting users to answer a question: a search bar above a child list fragment, plus a
 * share menu item. The child is an InviteFragment under NORMAL_TAG or SEARCH_TAG, chosen by the
 * searching flag. commitFragment rebuilds that choice in one child transaction, once in onCreate
 * and again after each click that reaches the refresh. The question detail read from the arguments
 * feeds the children, which get a copy of the arguments, and also the share action.
 */
package app.invite;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import androidx.annotation.Nullable;

import app.analytics.ShareManager;
import app.analytics.RichTextHelper;
import app.ui3.ToolbarFragment;
import app.user.AccountManager;
import app.util.AppUtils;
import app.util.KeyboardUtils;

import com.gh.gamecenter.main.R;
import com.gh.gamecenter.databinding.FragmentInviteBinding;
import com.gh.gamecenter.qa.entity.QuestionsDetailEntity;
import com.google.android.material.appbar.AppBarLayout;

public class InviteFragment2 extends ToolbarFragment {

    public static final String SEARCH_TAG = "INVITE_SEARCH_TAG";
    public static final String NORMAL_TAG = "INVITE_NORMAL_TAG";
    public FragmentInviteBinding binding;
    public QuestionsDetailEntity mQuestionsDetail;
    public boolean searching;

    public String getSearchText() {
        return binding.searchInput.getText().toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentInviteBinding.bind(rootView);
        binding.searchBack.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
        // Arguments must be present and hold the question under its class's simple name; the share
        // action reads this value.
        mQuestionsDetail = getArguments().getParcelable(QuestionsDetailEntity.class.getSimpleName());
        // searching is still false here, so the first child is the normal list.
        commitFragment();

        binding.inviteAppbar.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                hideKeyboardOnCollapse(appBarLayout, verticalOffset));

        binding.searchInput.setHint("搜索晨星用户");
        // Input is capped at 12 characters, and going past the cap shows the limit toast.
        RichTextHelper.limitTextLength(binding.searchInput, 12, () -> showTextLimitToast());
        binding.searchInput.setOnEditorActionListener(this::onSearchAction);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("邀请回答");
        inflateMenu(R.menu.menu_question_invite);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity has a window here; the soft keyboard is kept hidden when the screen
        // opens.
        if (context instanceof Activity) {
            ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first. Ids not listed below skip the switch but still reach the
        // refresh after it.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.search_button:
                // An empty query shows a hint toast and returns before anything is committed.
                if (TextUtils.isEmpty(binding.searchInput.getText().toString())) {
                    showToastRes(R.string.search_hint);
                    return;
                }
                if (!searching) {
                    searching = true;
                }
                break;

            case R.id.search_back:
                // Back clears the text and returns to the normal list.
                binding.searchInput.setText("");
                searching = false;
                break;
        }
        if (searching) {
            binding.searchBack.setVisibility(View.VISIBLE);
        } else {
            binding.searchBack.setVisibility(View.GONE);
        }
        KeyboardUtils.hideSoftInput(getActivity());
        commitFragment();
    }

    public final <T extends Fragment> T switchFragment(FragmentTransaction transaction,
                                                  Class<T> clazz, String tag) {
        // A child already added under this tag is reused. An existing search child reloads its key
        // from this fragment, so a repeated search picks up the new text.
        T fragment = (T) getChildFragmentManager().findFragmentByTag(tag);
        try {
            if (fragment != null) {
                transaction.show(fragment);
                if (fragment instanceof InviteFragment && SEARCH_TAG.equals(tag)) {
                    ((InviteFragment) fragment).loadSearchKeyFromParent();
                }
            } else {
                // New children get a copy of this fragment's arguments, so they also receive the
                // question.
                Bundle bundle = new Bundle(getArguments());
                if (SEARCH_TAG.equals(tag)) {
                    // The new search child receives the current text as "inviteSearchKey"; this
                    // writes into a copy of the arguments bundle.
                    bundle.putString("inviteSearchKey", getSearchText());
                }
                // newInstance needs a public no-argument constructor. Any failure is printed and
                // whatever fragment was obtained is returned, null if creation itself failed.
                fragment = clazz.newInstance();
                fragment.setArguments(bundle);
                transaction.add(R.id.layout_fragment_content, fragment, tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    public final void commitFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        removeChildFragments(transaction);
        if (searching) {
            switchFragment(transaction, InviteFragment.class, SEARCH_TAG);
        } else {
            switchFragment(transaction, InviteFragment.class, NORMAL_TAG);
        }
        // The commit is allowed even after the host's state was saved, but then the change may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    private void hideKeyboardOnCollapse(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar is fully collapsed when the offset equals the negative scroll range, e.g. range
        // 300 and offset -300; only then is the keyboard hidden.
        if (appBarLayout.getTotalScrollRange() == -verticalOffset) {
            KeyboardUtils.hideSoftInput(getActivity());
        }
    }

    private void showTextLimitToast() {
        AppUtils.showToastText(binding.searchInput.getContext(), "最多输入12个字");
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's search action reuses the search button's click path. Returning false
        // leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            binding.searchButton.performClick();
        }
        return false;
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_invite_share) {
            // The share icon is the question's first image, otherwise a default logo string.
            String iconUrl;
            if (mQuestionsDetail.getImages().size() > 0) {
                iconUrl = mQuestionsDetail.getImages().get(0);
            } else {
                iconUrl = getString(R.string.share_ghzs_logo);
            }
            // This fallback name is used when there is no user info.
            String username = "我";
            if (AccountManager.getInstance().getUserInfo() != null) {
                username = AccountManager.getInstance().getUserInfo().getName();
            }
            String summary = mQuestionsDetail.getDescription();
            if (TextUtils.isEmpty(summary)) {
                summary = getString(R.string.ask_share_default_summary);
            }
            // The link is built from the question id and the current user id, and the popup is
            // anchored to a new unattached View.
            String linkUrl = getString(R.string.share_invite_url, mQuestionsDetail.getId(), AccountManager.getInstance().getUserId());
            ShareManager.getInstance(getContext()).showPopupMenuWithParams(getActivity(), new View(getContext()),
                    linkUrl, iconUrl, getString(R.string.ask_share_invite_title, username, mQuestionsDetail.getTitle()), summary, ShareManager.ShareEntrance.askInvite, mQuestionsDetail.getId());
        }
    }
}
