/*
 * Loads the avatar borders of one category, fixed at construction, into avatarList. Each
 * loadAvatars call sends a request filtered by buildCategoryFilter, runs it on the IO scheduler,
 * and posts the data, or null on failure, for the fragment to observe.
 */
package avatar

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.AvatarBorderEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.PairJoiner.joinPairs

/**
 * 头像挂件数据加载 ViewModel
 * 根据 categoryId 加载对应分类下的挂件列表
 */
class AvatarListViewModel(
    application: Application,
    val categoryId: String // 当前分类 ID
) : AndroidViewModel(application) {

    // 挂件列表数据
    val avatarList = MutableLiveData<ArrayList<AvatarBorderEntity>>()

    /**
     * 构建过滤参数字符串
     */
    fun buildCategoryFilter(): String {
        // The filter is built from the single pair category and the categoryId given to the
        // constructor.
        return joinPairs("category", categoryId)
    }

    /**
     * 加载当前分类的挂件列表
     */
    @SuppressLint("CheckResult")
    fun loadAvatars() {
        RetrofitManager.getInstance().api.getAvatarBorders(buildCategoryFilter())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<ArrayList<AvatarBorderEntity>>() {
                override fun onSuccess(data: ArrayList<AvatarBorderEntity>) {
                    avatarList.postValue(data)
                }

                override fun onFailure(exception: java.lang.Exception) {
                    super.onFailure(exception)
                    // Null marks failure, which the fragment turns into the no-connection view.
                    avatarList.postValue(null)
                }
            })
    }

    /**
     * ViewModel 的 Factory（带参数）
     */
    class Factory(
        private val mApplication: Application,
        private val mCategoryId: String
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds an AvatarListViewModel with the stored category id;
         * the cast is unchecked, so it only holds when that class is the one requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return AvatarListViewModel(mApplication, mCategoryId) as T
        }
    }
}
