/*
 * Loads the sections of one forum when it is created, removes those the current user may not post
 * in, and publishes what remains through the sections LiveData. The forum id and moderator flag
 * are fixed at construction, so the nested Factory is the way to build it through a
 * ViewModelProvider.
 */
package app.activitypicker

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.entity.ForumDetailEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import app.analytics.ioToMainTransformer

class ChooseSectionViewModel(application: Application, val bbsId: String, val isModerator: Boolean) : AndroidViewModel(application) {
    private val api = RetrofitManager.getInstance().newApi
    val sections = MutableLiveData<List<ForumDetailEntity.Section>>()

    init {
        loadSections()
    }

    /**
     * A null response list leaves sections unset, so observers receive nothing for that load.
     */
    fun loadSections() {
        api.getForumSections(bbsId)
            .compose(ioToMainTransformer())
            .subscribe(object : Response<List<ForumDetailEntity.Section>>() {
                override fun onResponse(list: List<ForumDetailEntity.Section>?) {
                    list?.let {
                        // The response is copied into an ArrayList because removeAll needs a
                        // mutable list.
                        val filter = ArrayList(it)
                        // Drop moderator-only sections for non-moderators and sections closed to everyone
                        filter.removeAll { section ->
                            section.permissions == "moderators" && !isModerator || section.permissions == "nobody"
                        }
                        // postValue may be called from any thread. For example, with isModerator
                        // false, a list whose permissions are "moderators", "nobody" and anything
                        // else keeps only the third.
                        sections.postValue(filter)
                    }
                }
            })
    }

    /**
     * create() ignores modelClass and always returns a ChooseSectionViewModel, so only that class
     * should be requested through this factory.
     */
    class Factory(private val bbsId: String, private val isModerator: Boolean) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChooseSectionViewModel(HaloApp.getInstance().application, bbsId, isModerator) as T
        }
    }
}
