/*
 * Holds the hot-column list for the hot-games screen. It loads once on creation and again on each
 * loadSubjects call, and delivers results on the main thread.
 */
package app.addgame

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.flowableIoToMainTransformer
import com.gh.gamecenter.entity.SubjectEntity
import com.gh.gamecenter.retrofit.RetrofitManager

class SubjectListViewModel(application: Application) : AndroidViewModel(application) {

    val subjects = MutableLiveData<List<SubjectEntity>>()

    private val api = RetrofitManager.getInstance().newApi

    init {
        loadSubjects()
    }

    @SuppressLint("CheckResult")
    fun loadSubjects() {
        api.hotColumns
            .compose(flowableIoToMainTransformer())
            .subscribe({
                subjects.value = it
            }, {
                // HotGamesFragment uses null as its signal to show the no-connection view.
                subjects.value = null
            })
    }
}
