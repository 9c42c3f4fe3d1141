/*
 * Loads a multi-tab navigation by id, reusing the repository's cached copy when both its link and
 * its value match the id, and otherwise fetching it through the network API. Each result passes
 * through processTabNavData, which adjusts tab styles, picks the default index and runs the
 * onTabNavProcessed hook. It then publishes the title, the list LiveData and, shortly after, the
 * channel, while failures only reach errorLiveData.
 */
package app.home.tab

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.flowableIoToMainTransformer
import app.analytics.getColor
import com.gh.gamecenter.entity.MultiTabNav
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.retrofit.RetrofitManager
import com.fenrovio.assistant.HaloApp
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class TabWrapperViewModel(
    application: Application,
    private val mMultiTabNavId: String,
    protected val repository: MainWrapperRepository,
) : AndroidViewModel(application) {

    /**
     * 默认选中tab的位置
     */
    var selectedIndex: Int = 0

    private val api = RetrofitManager.getInstance().newApi

    /**
     * 框架数据的LiveData
     */
    val tabListLiveData = MutableLiveData<List<MultiTabNav.LinkMultiTabNav>>()

    /**
     * 错误
     */
    val errorLiveData = MutableLiveData<Throwable>()

    /**
     * 标题
     */
    private val titleLiveData = MutableLiveData<String>()
    val title: LiveData<String> = titleLiveData

    /**
     * Conflated, so a send never waits and a late receiver gets only the newest list.
     */
    var tabListFlow: Channel<List<MultiTabNav.LinkMultiTabNav>> = Channel(Channel.CONFLATED)

    init {
        val cached = if (!repository.multiTabNavLink.isNullOrEmpty() &&
            repository.multiTabNavLink == mMultiTabNavId) {
            val multiTabNav = repository.multiTabNav.value
            multiTabNav?.id == mMultiTabNavId
        } else {
            false
        }
        // With an empty id and no cache match nothing is loaded, so no title, list or error is
        // ever published.
        if (cached) {
            processTabNavData(repository.multiTabNav.value!!)
        } else if (mMultiTabNavId.isNotEmpty()) {
            loadTabs()
        }
    }

    @SuppressLint("CheckResult")
    fun loadTabs() {
        api.getMultiTabNav(mMultiTabNavId)
            .compose(flowableIoToMainTransformer())
            .subscribe({
                processTabNavData(it)
            }, {
                errorLiveData.value = it
            })
    }

    private fun processTabNavData(tabNav: MultiTabNav) {
        titleLiveData.postValue(tabNav.title)
        val list = tabNav.linkMultiTabNav
        // When several tabs are marked default the last one wins, since each match overwrites
        // selectedIndex; with none it keeps its previous value, 0 at first.
        list.forEachIndexed { index, value ->
            val type = value.link?.type
            // Tabs of this link type get the fixed primary color as both base and selected color,
            // plus the light style.
            if (type == "top_game_comment") {
                value.style.primaryColor = getColor(R.color.bravimex_primary_color, getApplication<Application>())
                value.style.useLightStyle = true
                value.style.currentSelectColor = value.style.primaryColor
            }
            if (value.isDefaultPage) {
                selectedIndex = index
            }
        }
        onTabNavProcessed(tabNav)
        // The list is set synchronously while the title was posted, so list observers can run
        // before the title arrives.
        tabListLiveData.value = list
        viewModelScope.launch {
            delay(10L)
            tabListFlow.send(list)
        }
    }

    open fun onTabNavProcessed(multiTabNav: MultiTabNav) {

    }

    class ViewModelFactory(private val mMultiTabNavId: String) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TabWrapperViewModel(HaloApp.getInstance(), mMultiTabNavId, MainWrapperRepository.getInstance()) as T
        }
    }

}
