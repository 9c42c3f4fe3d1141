package plugin.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.base.activity.ToolBarActivity;
import com.gh.gamecenter.common.retrofit.Response;
import com.gh.gamecenter.databinding.FragmentGameNewsSearchBinding;
import com.gh.gamecenter.eventbus.EBTypeChange;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import app.article.NewsListAdapter;
import app.article.TypeTabAdapter;
import app.ui3.ToolbarFragment;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One game's articles (GameNewsActivity): the list starts with the search row and the type grid,
 * and a copy of the type grid stays on top once the list has scrolled past it. Picking a type
 * reloads the list for that type.
 */
public class GameNewsSearchFragment extends ToolbarFragment {

    public FragmentGameNewsSearchBinding binding;
    public NewsListAdapter adapter;
    public TypeTabAdapter topTypeAdapter;
    public LinearLayoutManager layoutManager;
    public List<String> typeNames = new ArrayList<>();
    public String gameId;
    public String gameName;
    public String newsType;

    @Override
    public View getContentView() {
        binding = FragmentGameNewsSearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindClickListeners(View view) {
        super.bindClickListeners(view);
        gameId = requireArguments().getString("gameId");
        gameName = requireArguments().getString("gameName");
        newsType = getString(R.string.news_all);
        if (getActivity() instanceof ToolBarActivity && gameName != null) {
            ((ToolBarActivity) getActivity()).setNavigationTitle(gameName);
        }

        layoutManager = new LinearLayoutManager(requireContext());
        binding.gameNewsList.setLayoutManager(layoutManager);
        binding.gameNewsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (adapter == null) return;
                // Position 1 is the type grid; once it has scrolled out, the top copy is shown.
                binding.gameNewsTopTypeList.setVisibility(
                        layoutManager.findFirstVisibleItemPosition() >= 2 ? View.VISIBLE : View.GONE);
                // The last position is the footer; reaching it loads the next page.
                if (layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1
                        && !adapter.isLoading() && !adapter.hasError() && !adapter.isNoMore()) {
                    adapter.loadNews();
                }
            }
        });
        binding.gameNewsTopTypeList.setLayoutManager(new GridLayoutManager(requireContext(), 5));

        loadTypes();
    }

    /**
     * The "all" type comes first and is the one shown at start; the game's own types follow. A
     * failed request leaves only the "all" type.
     */
    public void loadTypes() {
        RetrofitManager.getInstance().getApi().getArticleTypes(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<String>>() {
                    @Override
                    public void onResponse(List<String> response) {
                        if (!isAdded()) return;
                        typeNames.clear();
                        typeNames.add(getString(R.string.news_all));
                        if (response != null) {
                            typeNames.addAll(response);
                        }
                        showNews();
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (!isAdded()) return;
                        typeNames.clear();
                        typeNames.add(getString(R.string.news_all));
                        showNews();
                    }
                });
    }

    /**
     * A new list adapter loads the first page of newsType in its constructor.
     */
    public void showNews() {
        if (!isAdded()) return;
        adapter = new NewsListAdapter(requireContext(), typeNames, binding.gameNewsList, gameId, newsType, entrance,
                binding.reuseNoneData.getRoot());
        binding.gameNewsList.setAdapter(adapter);
        topTypeAdapter = new TypeTabAdapter(requireContext(), typeNames, newsType);
        binding.gameNewsTopTypeList.setAdapter(topTypeAdapter);
        binding.gameNewsTopTypeList.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBTypeChange typeChange) {
        // Other pages post "EB_SCROLLING" on the same event; only the type names of this page count.
        if (!typeNames.contains(typeChange.getType()) || typeChange.getType().equals(newsType)) return;
        newsType = typeChange.getType();
        showNews();
    }
}
