/*
 * Hosts the Q&A subject screen, a paged list whose first row is the subject header and whose data
 * comes from AskSubjectViewModel. Loading starts when onCreate passes the community and column
 * from the arguments to the view model, not through the base class's load on create. A successful
 * header result gives the adapter its subject. As the header scrolls out of view, the subtitle
 * switches from the generic label to the subject's title. Footer taps retry a failed load.
 */
package app.qa.subject;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.common.entity.CommunityEntity;
import com.gh.gamecenter.feature.entity.AnswerEntity;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

import androidx.annotation.Nullable;

import app.paging.ListAdapter;
import app.paging.LoadType;
import app.ui.IntervalItemDecoration;
import app.util2.CountdownTimer;
import app.util2.ScreenUtil;
import resource.Resource;
import resource.Status;

public class AskSubjectListFragment extends BaseListFragment<AnswerEntity, AskSubjectViewModel> {
    public CountdownTimer loadingHelper;
    public AskSubjectAnswerAdapter answerAdapter;
    public TextView emptyTextView;
    /**
     * Scroll distance in pixels past which the header counts as scrolled away.
     */
    public int headerScrollThreshold;
    @Override
    public boolean shouldLoadOnCreate() {
        // The first load is started by setCommunity in onCreate instead.
        return false;
    }

    @Override
    public boolean shouldSubscribeSync() {
        return true;
    }

    @Override
    public ListAdapter provideListAdapter() {
        if (answerAdapter == null) {
            // Created lazily and reused, so provideSyncAdapter returns the same instance once
            // provideListAdapter has run.
            answerAdapter = new AskSubjectAnswerAdapter(getContext(), this, entrance + "+(问答专题)");
        }
        return answerAdapter;
    }


    @Nullable
    @Override
    public RecyclerView.Adapter provideSyncAdapter() {
        return answerAdapter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setSubtitle("问答专题");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            CommunityEntity communityData = arguments.getParcelable("communityData");
            // setCommunity also starts a refresh load with these ids.
            this.viewModel.setCommunity(communityData,arguments.getString("column_id"));
        }
        emptyTextView = rootView.findViewById(R.id.reuse_none_data_tv);
        if (emptyTextView != null)
            emptyTextView.setText(R.string.content_delete_hint);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int bannerHeight = ScreenUtil.dpToPx(getContext(),20);
        // 44% of the screen width plus 20dp, e.g. 475 + 60 = 535 pixels on a 1080px screen where
        // 20dp comes to 60 pixels.
        headerScrollThreshold = (int)(screenWidth * 0.44) + bannerHeight;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView,dx,dy);
                View child = AskSubjectListFragment.this.layoutManager.findViewByPosition(0);
                if (child == null) {
                    return;
                }
                // The header's top goes negative as it scrolls up, so its negation is how far it
                // has moved; once row 0 is off screen and not laid out, the early return leaves
                // the subtitle as it was.
                int distance = -child.getTop();
                // The subject's title is used only once it has loaded; before that the generic
                // label stays.
                if (distance > headerScrollThreshold && viewModel.getSubjectEntity() != null) {
                    setSubtitle(viewModel.getSubjectEntity().getTitle());
                } else {
                    setSubtitle("问答专题");
                }
            }

        });
        viewModel.getHeaderLiveData().observe(this, this::onSubjectLoaded);
        AskSubjectListFragment.this.loadingHelper = new CountdownTimer(AskSubjectListFragment.this);

    }



    private void onSubjectLoaded(Resource<AskSubjectEntity> response) {
        if (response != null) {
            if (response.getStatus() == Status.SUCCESS) {
                // Only a success reaches the adapter; other statuses leave the header as it is.
                answerAdapter.setSubjectEntity(response.getData());
            }
        }
    }

    @Override
    public void onLoadMore() {
        viewModel.loadData(LoadType.NORMAL);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new IntervalItemDecoration(getContext(), 8.0F, false);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Only footer taps are handled, and they retry only when the last load failed.
        if (view.getId() == R.id.footerview_item) {
            if (answerAdapter.isLoadFailed()) {
                viewModel.loadData(LoadType.RETRY);
            }
        }
    }

}
