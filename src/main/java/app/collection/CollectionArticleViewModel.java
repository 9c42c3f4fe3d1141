/*
 * Loads article pages for the article list, chosen by type: favorites from the network for the
 * signed-in user, or browsing history from the local database. Each loaded list is copied into
 * idList, and articles without a view count are batched into one request; its result updates the
 * counts and posts a fresh copy. The removal methods delete history records and drop entries from
 * idList, and when a page empties they schedule a refresh instead of posting an empty list.
 */
package app.collection;

import android.app.Application;

import app.config.AppExecutors;
import app.history.HistoryRecorder;
import app.info.news.ResponseLiveData;
import app.paging.ListViewModel;
import app.paging.LoadType;
import app.user.AccountManager;
import app.util2.PairJoiner;

import com.gh.common.history.HistoryDatabase;
import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.Observable;

public class CollectionArticleViewModel extends ListViewModel<NewsEntity, NewsEntity> {

    /**
     * Set by the fragment; COLLECTION_TYPE selects favorites, and any other value selects the
     * local history.
     */
    public String type;

    public ResponseLiveData<ViewsEntity> viewsData = new ResponseLiveData<>();

    public CollectionArticleViewModel(@NonNull Application application) {
        super(application);

        // Both sources feed idList: new page data posts a copy and requests missing view counts,
        // and each view-count reply merges the counts and posts again.
        idList.addSource(listLiveData, list -> saveVisits(list));
        idList.addSource(viewsData.getLiveData(), list -> updateViews(list));
    }

    @Override
    public void setupParams() {
    }

    @Override
    public Observable<List<NewsEntity>> pageObservable(int page) {
        return null;
    }

    @Override
    public Single<List<NewsEntity>> pageFlowable(int page) {
        if (CollectionArticleFragment.COLLECTION_TYPE.equals(type)) {
            return Single.fromObservable(RetrofitManager.getInstance().getApi().getFavoriteArticles(
                    AccountManager.getInstance().getUserId(), page));
        } else {
            // History stops after page 5 with an empty list, so at most 100 entries can be shown.
            if (page > 5) {
                return Single.create(CollectionArticleViewModel::emptyLoader);
            }
            // Page numbers start at 1: page 3 reads 20 rows starting at offset 40.
            return HistoryDatabase.Companion.getInstance().getNewsDao().getNewsPage(20,
                    20 * (page - 1));
        }
    }

    public static void emptyLoader(SingleEmitter e) throws Exception {
        e.onSuccess(new ArrayList());
    }

    public void removeArticles(List<String> entityIds) {
        List<NewsEntity> historyEntityList = idList.getValue();
        if (historyEntityList == null) {
            return;
        }
        // Each removed id is deleted from history and every matching entry is dropped; stepping i
        // back after a removal rechecks the slot the next entry slid into.
        for (String entityId : entityIds) {
            HistoryRecorder.deleteNews(entityId);

            for (int i = 0; i < historyEntityList.size(); i++) {
                if (historyEntityList.get(i).getId().equals(entityId)) {
                    historyEntityList.remove(historyEntityList.get(i));
                    i--;
                }
            }
        }
        // When nothing is left, a refresh runs after 100 ms instead of posting an empty list.
        if (historyEntityList.size() == 0) {
            // Nothing left on this page: reload after a short delay
            AppExecutors.uiExecutor.executeWithDelay(this::refreshAfterRemove, 100);
        } else {
            idList.postValue(historyEntityList);
        }
    }

    public void removeArticle(NewsEntity historyEntity) {
        List<NewsEntity> historyEntityList = idList.getValue();
        if (historyEntityList == null) {
            return;
        }
        HistoryRecorder.deleteNews(historyEntity.getId());
        historyEntityList.remove(historyEntity);
        if (historyEntityList.size() == 0) {
            // Nothing left on this page: reload after a short delay
            AppExecutors.uiExecutor.executeWithDelay(this::refreshAfterRemoveSingle, 100);
        } else {
            idList.postValue(historyEntityList);
        }
    }

    private void refreshAfterRemoveSingle() {
        loadData(LoadType.REFRESH);
    }

    private void refreshAfterRemove() {
        loadData(LoadType.REFRESH);
    }

    private void saveVisits(List<NewsEntity> historyEntityList) {
        if (historyEntityList == null) {
            return;
        }
        // A copy is posted, so later view-count edits to the loaded entities reach observers as a
        // new list.
        List<NewsEntity> list = NewsEntity.Companion.copyList(historyEntityList);
        idList.postValue(list);

        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < historyEntityList.size(); i++) {
            NewsEntity item = historyEntityList.get(i);
            // Request view counts only for entries that have none yet
            if (item.getViews() == 0) {
                ids.append(item.getId());
                ids.append("-");
            }
        }
        // Example: ids a, b, c with views 0, 12, 0 build "a-c-"; the trailing dash is dropped and
        // "a-c" is sent as article_ids.
        if (ids.length() > 0) {
            ids.deleteCharAt(ids.length() - 1);
            viewsData.fetch(RetrofitManager.getInstance()
                    .getApi()
                    .getArticlesVisits(PairJoiner.joinPairs("article_ids", ids.toString())));
        }
    }

    private void updateViews(List<ViewsEntity> list) {
        // Counts are written into the loaded entities themselves, matched by id, and a copy is
        // posted to idList so observers see a new list.
        List<NewsEntity> currentList = listLiveData.getValue();
        if (currentList != null && list != null) {
            for (ViewsEntity viewsEntity : list) {
                for (NewsEntity entity : currentList) {
                    if (viewsEntity.getId().equals(entity.getId())) {
                        entity.setViews(viewsEntity.getViews());
                        break;
                    }
                }
            }
        }
        idList.postValue(NewsEntity.Companion.copyList(currentList));
    }
}
