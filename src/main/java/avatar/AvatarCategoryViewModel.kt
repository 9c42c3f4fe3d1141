/*
 * Fetches the avatar border categories when the view model is created and exposes them through
 * categories. The request runs on the IO scheduler, and its result is delivered on the main
 * thread.
 */
package avatar

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.AvatarBorderCategoryEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 头像挂件页分类数据 ViewModel
 * 负责加载分类列表
 */
class AvatarCategoryViewModel(application: Application) : AndroidViewModel(application) {

    // 头像挂件分类列表
    val categories = MutableLiveData<ArrayList<AvatarBorderCategoryEntity>>()

    init {
        // Loading starts at construction, so observers get a first result without a separate call.
        loadCategories() // 初始化时自动加载
    }

    /**
     * 请求头像挂件分类数据
     */
    @SuppressLint("CheckResult")
    fun loadCategories() {
        RetrofitManager.getInstance().api.getAvatarBorderCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BiResponse<ArrayList<AvatarBorderCategoryEntity>>() {
                    override fun onSuccess(data: ArrayList<AvatarBorderCategoryEntity>) {
                        categories.postValue(data)
                    }

                    // Failure posts null rather than an empty list, so observers can tell a failed
                    // request from an empty result.
                    override fun onFailure(exception: java.lang.Exception) {
                        super.onFailure(exception)
                        categories.postValue(null)
                    }
                })
    }
}
