/*
 * Holds the interest tag categories and two selection lists: selectedTags, the committed choice,
 * and pendingTags, a scratch copy that the dialog edits. On construction it loads categories from
 * the API, drops the empty ones, and marks the server's saved tag ids as selected before it
 * publishes the data. resetPendingTags copies selected into pending, clearPendingTags empties
 * pending, and commitPendingTags copies pending back into selected, each pushing the count or the
 * list to its LiveData.
 */
package interest.tag

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.analytics.flowableIoToMainTransformer
import app.analytics.toJsonRequestBodyObject
import app.api.ApiService2
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.entity.InterestedGameEntity
import com.gh.gamecenter.entity.InterestedGameEntity.TypeTag
import com.gh.gamecenter.entity.InterestedGamePostEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import okhttp3.ResponseBody

class InterestedGameViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Counts pending tags while the dialog is open. Reset, clear and restore set it from list
     * sizes, and the increment and decrement calls change it by one.
     */
    var selectedCount = 0
        private set
    var loading = false

    /** Set once the player changes a choice or a tag, so leaving asks whether to save. */
    var isDirty = false

    private val api: ApiService2 = RetrofitManager.getInstance().newApi

    var typeTags = emptyList<TypeTag>()
        private set

    val selectedTags = arrayListOf<TypeTag.Tag>()
    fun addSelectedTag(tag: TypeTag.Tag) {
        // A tag already in the list is ignored, so restoring the same ids twice adds nothing.
        if (selectedTags.contains(tag)) return
        selectedTags.add(tag)
    }

    fun indexOfSelectedTag(tag: TypeTag.Tag): Int {
        return selectedTags.indexOf(tag)
    }

    fun incrementSelectedCount() {
        selectedCount++
        postSelectedCount()
    }

    fun decrementSelectedCount() {
        // The count stays at 0 when it is already 0, but the value is still posted.
        if (selectedCount > 0) {
            selectedCount--
        }
        postSelectedCount()
    }

    fun removeSelectedTag(tag: TypeTag.Tag) {
        selectedTags.remove(tag)
    }

    val selectedTagNames: List<String>
        get() = selectedTags.map { it.id }
    /**
     * 数据变化观察
     * **/
    var interestedGamesLiveData = MutableLiveData<InterestedGameEntity>()
    var postResultLiveData = MutableLiveData<Boolean>()
    var selectedCountLiveData = MutableLiveData<Int>()
    var selectedTagsLiveData = MutableLiveData<ArrayList<TypeTag.Tag>>()
    /**
     * 类型弹层设置暂存区
     * **/
    val pendingTags = arrayListOf<TypeTag.Tag>()

    fun addPendingTag(tag: InterestedGameEntity.TypeTag.Tag) {
        // Unlike addSelectedTag, this does not skip a tag that is already present.
        pendingTags.add(tag)
    }

    fun removePendingTag(tag: InterestedGameEntity.TypeTag.Tag) {
        pendingTags.remove(tag)
    }

    /**
     * 打开弹层，恢复暂存区数据
     * **/
    fun resetPendingTags() {
        pendingTags.clear()
        pendingTags.addAll(selectedTags)
        // The count follows the pending list; for example, 3 committed tags give a count of 3 on
        // open.
        selectedCount = pendingTags.size
        postSelectedCount()
    }

    /**
     * 清除暂存区内的数据
     * **/
    fun clearPendingTags() {
        pendingTags.clear()
        selectedCount = 0
        postSelectedCount()
    }

    /**
     * 暂存区内数据生效
     * **/
    fun commitPendingTags() {
        selectedTags.clear()
        selectedTags.addAll(pendingTags)

        // Observers receive this same list object, which a later commit clears and refills.
        postSelectedTags()
    }

    /**
     * 初始显示数据为已选中类型
     * **/
    fun restoreSelectedTags(tagIdList: List<String>) {
        // Ids are matched only against tags already in typeTags, so this must run after typeTags
        // is set. Ids missing from the loaded categories are skipped.
        typeTags.forEach { tt ->
            tt.tags.forEach { tag ->
                if (tagIdList.contains(tag.id)) {
                    addSelectedTag(tag)
                }
            }
        }
        selectedCount = selectedTags.size
        // The count is set but not posted, and the list is posted only when at least one tag
        // matched.
        if (selectedTags.isNotEmpty()) postSelectedTags()
    }

    @SuppressLint("CheckResult")
    fun loadInterestedGames() {
        api.interestedGame
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<InterestedGameEntity>() {
                override fun onSuccess(data: InterestedGameEntity) {
                    // Categories with no tags are left out, so they get no row in the dialog.
                    val typeTags = arrayListOf<InterestedGameEntity.TypeTag>()
                    data.typeTag.forEach {
                        if (it.tags.isNotEmpty()) {
                            typeTags.add(it)
                        }
                    }
                    // typeTags is set and the selection restored before the entity is posted, so
                    // observers see the restored selection.
                    this@InterestedGameViewModel.typeTags = typeTags
                    restoreSelectedTags(data.tags)
                    interestedGamesLiveData.value = data
                }
            })
    }

    @SuppressLint("CheckResult")
    fun submitInterests(data: InterestedGamePostEntity) {
        api.updateInterestedGame(data.toJsonRequestBodyObject())
            .compose(flowableIoToMainTransformer())
            .subscribe(object : BiResponse<ResponseBody>() {
                override fun onSuccess(data: ResponseBody) {
                    postResultLiveData.value = true
                }

                override fun onFailure(exception: Exception) {
                    postResultLiveData.value = false
                }
            })
    }

    init {
        loadInterestedGames()
    }

    private fun postSelectedCount() {
        selectedCountLiveData.value = selectedCount
    }

    private fun postSelectedTags() {
        selectedTagsLiveData.value = selectedTags
    }

}
