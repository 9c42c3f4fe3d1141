/*
 * Loads pages of the "原创" news digest and fills in missing view counts before the list reaches the
 * UI. setupParams sends each listLiveData update through fetchVisits, which posts a copy to idList
 * straight away. fetchVisits then requests counts for the entries that show zero views. The
 * constructor sends that response to applyVisits, which writes the counts onto listLiveData's
 * entries and posts a second copy. As a result, idList can receive each update twice.
 */
package app.info.news;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.paging.ListViewModel;
import app.util2.PairJoiner;

import com.gh.gamecenter.feature.entity.NewsEntity;
import com.gh.gamecenter.feature.entity.ViewsEntity;
import com.gh.gamecenter.retrofit.RetrofitManager;

import java.util.List;

import io.reactivex.Observable;

public class NewsViewModel2 extends ListViewModel<NewsEntity, NewsEntity> {

    /**
     * Holds the view-count response. Its LiveData is registered as a source of idList in the
     * constructor.
     */
    public ResponseLiveData<ViewsEntity> visitsData = new ResponseLiveData<>();

    public NewsViewModel2(@NonNull Application application) {
        super(application);
        idList.addSource(visitsData.getLiveData(), list -> applyVisits(list));
    }

    /**
     * 通过网络请求获取文章浏览量
     */
    private void fetchVisits(List<NewsEntity> listData) {
        if (listData == null) return;

        // Posts a copy first, so the list appears without waiting for the view-count request.
        idList.postValue(NewsEntity.Companion.copyList(listData));

        // 收集浏览量为 0 的文章id
        StringBuilder articleIdStr = new StringBuilder();
        // For example, ids a (0 views), b (12 views) and c (0 views) build "a-c-", which is
        // trimmed to "a-c". If no entry has zero views, no request is made.
        for (int i = 0; i < listData.size(); i++) {
            NewsEntity newsEntity = listData.get(i);
            if (newsEntity.getViews() == 0) {
                articleIdStr.append(newsEntity.getId()).append("-");
            }
        }

        if (articleIdStr.length() > 0) {
            articleIdStr.deleteCharAt(articleIdStr.length() - 1);
            String articleIds = articleIdStr.toString();

            // 通过网络请求获取文章浏览量
            visitsData.fetch(RetrofitManager.getInstance().getApi().getArticlesVisits(PairJoiner.joinPairs("article_ids", articleIds)));
        }
    }

    /**
     * 把请求到的文章浏览量应用到 listData 上
     */
    private void applyVisits(List<ViewsEntity> visitsList) {
        List<NewsEntity> newsList = listLiveData.getValue();
        if (newsList != null && visitsList != null) {
            for (ViewsEntity views : visitsList) {
                for (NewsEntity newsEntity : newsList) {
                    // Each returned count is written onto the first entry with an equal id,
                    // changing the entries held by listLiveData in place. A copy is then posted,
                    // even when either list is null.
                    if (views.getId().equals(newsEntity.getId())) {
                        newsEntity.setViews(views.getViews());
                        break;
                    }
                }
            }
        }
        // 通知 UI 刷新
        idList.postValue(NewsEntity.Companion.copyList(newsList));
    }

    @Override
    public Observable<List<NewsEntity>> pageObservable(int page) {
        return RetrofitManager.getInstance().getApi().getNewsDigest(PairJoiner.joinPairs("type_group", "原创"), page);
    }

    @Override
    public void setupParams() {
        // Every new page of list data goes through fetchVisits before it reaches idList.
        idList.addSource(listLiveData, list -> fetchVisits(list));
    }

    @Override
    public List<NewsEntity> convertData(@NonNull List<NewsEntity> data) {
        // Identity conversion: the network entities are used directly as list items.
        return data;
    }
}
