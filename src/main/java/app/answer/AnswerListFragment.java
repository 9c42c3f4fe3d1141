/*
 * Hosts the current user's answer list. The base list fragment pages answers from the server
 * through pageObservable and shows them in the AnswerListAdapter it gets from provideListAdapter.
 * provideSyncAdapter exposes that same adapter instance for sync. The fragment is also the
 * adapter's click listener, so footer taps reach onItemClick and can retry through the view model.
 * On a night mode switch it rebuilds the divider and rebinds every row.
 */
package app.answer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import app.paging.LoadType;
import app.paging.ListAdapter;
import app.ui.CustomDividerItemDecoration;
import app.user.AccountManager;
import app.util.AppUtils;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.common.baselist.BaseListViewModel;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;
import com.fenrovio.assistant.HaloApp;

import io.reactivex.Observable;

import java.util.List;

public class AnswerListFragment
        extends BaseListFragment<AnswerEntity, BaseListViewModel>{
    public AnswerListAdapter answerAdapter;

    public static AnswerListFragment newInstance(String entrance) {
        AnswerListFragment fragment = new AnswerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("entrance", entrance);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public ListAdapter provideListAdapter() {
        // Created lazily on first request and then reused, so provideSyncAdapter returns null
        // until this has run.
        if (answerAdapter == null) {
            // The fragment passes itself as the click listener, which routes footer taps to
            // onItemClick below.
            answerAdapter = new AnswerListAdapter(this.getContext(), this,
                    entrance);
        }
        return answerAdapter;
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        // The divider drawable is resolved from the current context each time this runs, which is
        // why onNightModeChanged calls it again.
        Drawable itemDivider = ContextCompat.getDrawable(requireContext(),
                R.drawable.divider_item_line_space_16);
        DividerItemDecoration itemDecoration = new CustomDividerItemDecoration(requireContext(),
                false, false, true, false);
        itemDecoration.setDrawable(itemDivider);
        return itemDecoration;
    }

    @Override
    public boolean shouldSubscribeSync() {
        return true;
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        // Only the first decoration is replaced, and only when one exists. The new decoration
        // carries a freshly loaded divider drawable.
        if (recyclerView != null && recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
            recyclerView.addItemDecoration(createItemDecoration());
        }
        if (answerAdapter != null) {
            // Rebinding every row, footer included, makes the views read their resources again
            // under the new mode.
            answerAdapter.notifyItemRangeChanged(0, answerAdapter.getItemCount());
        }
    }

    @Nullable
    @Override
    public RecyclerView.Adapter provideSyncAdapter() {
        return answerAdapter;
    }

    @Override
    public Observable<List<AnswerEntity>> pageObservable(int page) {
        // Each page asks for the logged-in user's answers, passing the app channel and the server
        // time as extra parameters.
        return RetrofitManager.getInstance().getApi().getUserAnswers(
                AccountManager.getInstance().getUserId(), page,
                HaloApp.getInstance().getChannel(), AppUtils.getServerTime(getContext()));
    }

    @Override
    public void onViewCreated(View view,
            Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paints the root view with the surface colour once the base class has finished its view
        // setup.
        rootView.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.ui_surface));
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // Only taps on the footer are handled, and they retry loading only after a network error.
        if (itemView.getId() == R.id.footerview_item) {
            if (answerAdapter.isLoadFailed()) {
                viewModel.loadData(LoadType.RETRY);
            }
        }
    }
}
