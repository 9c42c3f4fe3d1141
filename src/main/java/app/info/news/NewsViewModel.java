/*
 * Loads pages of news in the 资讯 type group and back-fills read counts. Each time listLiveData
 * changes, the list is published to idList at once, and view counts are requested for entries
 * whose count is zero. The answer is merged into the same entities, and idList is published again.
 */
package app.info.news;

import android.app.Application;

import androidx.annotation.NonNull;

import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import app.paging.ListViewModel;
import app.util2.PairJoiner;

import java.util.List;

import io.reactivex.Observable;

public class NewsViewModel extends ListViewModel<NewsEntity, NewsEntity> {
    public ResponseLiveData<ViewsEntity> viewsData;

    public NewsViewModel(@NonNull Application application) {
        super(application);

        viewsData = new ResponseLiveData<>();
        // viewsData results flow back through mergeViewCounts. A failed request delivers null,
        // which skips merging but still republishes the list.
        idList.addSource(viewsData.getLiveData(), this::mergeViewCounts);
    }

    @Override
    public void setupParams() {
        // Every new list value triggers fetchVisitCounts.
        idList.addSource(listLiveData, this::fetchVisitCounts);
    }

    @Override
    public Observable<List<NewsEntity>> pageObservable(int page) {
        return RetrofitManager.getInstance().getApi().getNewsDigest(PairJoiner.joinPairs("type_group", "资讯"), page);
    }

    @Override
    public List<NewsEntity> convertData(@NonNull List<NewsEntity> list) {
        return list;
    }

    private void fetchVisitCounts(List<NewsEntity> newsList) {
        if (newsList == null) {
            return;
        }

        // Published before any count request, so rows appear without waiting for view counts.
        // Entries pass through copyList first.
        idList.setValue(NewsEntity.Companion.copyList(newsList));

        // request view counts for the articles that have none yet, ids joined by "-"
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < newsList.size(); i++) {
            NewsEntity newsEntity = newsList.get(i);
            if (newsEntity.getReadCount() == 0) {
                builder.append(newsEntity.getId()).append("-");
            }
        }

        // Only zero-count ids are sent. For ids a, b and c with b already counted, the builder
        // holds a-c- and the trailing dash is removed, giving a-c. If no entry is zero, no request
        // is made.
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
            String value = builder.toString();
            viewsData.fetch(RetrofitManager.getInstance().getApi().getArticlesVisits(PairJoiner.joinPairs("article_ids", value)));
        }
    }

    private void mergeViewCounts(List<ViewsEntity> viewsEntities) {
        List<NewsEntity> list = listLiveData.getValue();
        if (list != null && viewsEntities != null) {
            for (ViewsEntity viewsEntity : viewsEntities) {
                for (NewsEntity newsEntity : list) {
                    // Each view entry updates only the first news entry with the same id.
                    if (viewsEntity.getId().equals(newsEntity.getId())) {
                        newsEntity.setReadCount(viewsEntity.getViews());
                        break;
                    }
                }
            }
        }

        idList.setValue(NewsEntity.Companion.copyList(list));
    }
}
