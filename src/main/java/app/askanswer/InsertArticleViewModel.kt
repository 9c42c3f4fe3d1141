/*
 * Supplies pages of articles for insertion: the current user's own articles for MINE_ARTICLE, or
 * the user's favorite community articles otherwise. convertData filters each page by isVideo. For
 * MINE_ARTICLE it also overwrites every article's user with the signed-in account's info.
 * setupParams mirrors listLiveData into idList.
 */
package app.askanswer

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import app.user.AccountManager
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.feature.entity.UserEntity
import com.gh.gamecenter.qa.editor.InsertArticleWrapperActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import io.reactivex.Observable

class InsertArticleViewModel(application: Application, private val articleType: InsertArticleWrapperActivity.ArticleType) :
        ListViewModel<ArticleEntity, ArticleEntity>(application) {
    override fun convertData(listData: List<ArticleEntity>): List<ArticleEntity> {
        val data = listData.toMutableList()
        var index = 0
        // Only items whose isVideo is true are kept. After a removal, index-- cancels the index++
        // so the next item, which shifted into the same slot, is not skipped. For example, with
        // [video, plain, video], removing at 1 leaves index at 1, which is now the second video.
        while (index < data.size) {
            val item = data[index]
            if (!item.isVideo) {
                data.remove(item)
                index--
            }
            index++
        }
        if (articleType == InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE) {
            // If there is no userInfo, every user field is set to null.
            val userInfo = AccountManager.getInstance().userInfo
            data.forEach {
                it.user = UserEntity(icon = userInfo?.icon, name = userInfo?.name, id = userInfo?.userId, auth = userInfo?.auth, badge = userInfo?.badge)
            }
        }
        return data
    }

    override fun pageObservable(page: Int): Observable<List<ArticleEntity>> {
        return if (articleType == InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE) {
            // Both sources use the current account's userId and the requested page.
            RetrofitManager.getInstance().api.getUserHomeArticles(AccountManager.getInstance().userId, page)
        } else {
            RetrofitManager.getInstance().api.getFavoriteCommunityArticles(AccountManager.getInstance().userId, page)
        }
    }

    override fun setupParams() {
        // Mirrors each list update into idList.
        idList.addSource(listLiveData) {
            idList.value = it
        }
    }

    class InsertArticleViewModelFactory(private val articleType: InsertArticleWrapperActivity.ArticleType) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored. This always builds an InsertArticleViewModel with the
            // application from HaloApp.
            return InsertArticleViewModel(HaloApp.getInstance().application, articleType) as T
        }
    }
}
