/*
 * Drives a media preview screen from a LocalMediaRepository. It mirrors the repository's selected
 * items into a LiveData list of SelectableItem and marks the entry matching selectedItem. When
 * album is null, getCurrentItems and getItemAt read the selection; otherwise they read the
 * repository's loaded items. A selection change, whether from the flow or from setSelectedItem,
 * rebuilds the preview list.
 */
package app.localmedia

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.launch

class LocalMediaPreviewViewModel(
    private val localMediaRepo: LocalMediaRepository,
    private val album: Album?
) : ViewModel() {

    private var currentItems: List<Item>? = null
    private var selectedItem: Item? = null
    private val mutablePosition: MutableLiveData<Int> = MutableLiveData()
    val position: LiveData<Int> = mutablePosition

    private val previewListLiveData = lazy { MutableLiveData<List<SelectableItem>>() }
    val previewItems: LiveData<List<SelectableItem>> = previewListLiveData.value
    val mediaFlow = localMediaRepo.items

    init {
        // StateFlow hands its current value to a new collector, so the preview list is built as
        // soon as the model is created. Collection stops when viewModelScope is cancelled.
        viewModelScope.launch {
            localMediaRepo.selectedItems.collect { items ->
                buildPreviewItems(items)
            }
        }
    }

    /**
     * With an album, each item's position is overwritten in place with its index in the loaded
     * list, or -1 if absent. postValue lets this run off the main thread.
     */
    private fun buildPreviewItems(list: List<Item>){
        // Each entry is marked selected when its contentUri matches the current selectedItem; with none
        // set, no entry is marked.
        previewListLiveData.value.postValue(list.map { item ->
            if (!isAllMedia()) {
                // 改变selectItem的position
                item.position = mediaFlow.value.find { it.contentUri == item.contentUri }?.position ?: -1
            }
            SelectableItem(item.contentUri == selectedItem?.contentUri, item)
        })
    }

    // Falls back to 0 when no list has been loaded yet
    fun indexOfUri(uri: Uri): Int {
        // indexOfFirst gives -1 when a loaded list has no matching uri.
        return currentItems?.indexOfFirst { it.contentUri == uri } ?: 0
    }

    /**
     * Caches the chosen list so indexOfUri searches the same items the caller got.
     */
    fun getCurrentItems(): List<Item> {
        return (if (isAllMedia()) {
            getMediaItems()
        } else{
            mediaFlow.value
        }).also { currentItems = it }
    }

    /**
     * An out-of-range position throws IndexOutOfBoundsException.
     */
    fun getItemAt(position: Int): Item {
        return if (isAllMedia()) {
            getMediaItems()[position]
        } else{
            mediaFlow.value[position]
        }
    }

    fun getMediaItems(): List<Item> = localMediaRepo.selectedItems.value

    fun getPreviewListLiveData(): MutableLiveData<List<SelectableItem>> = previewListLiveData.value

    /**
     * Rebuilds at once from the current selection, because the flow emits only when the selection
     * itself changes.
     */
    fun setSelectedItem(item: Item) {
        selectedItem = item
        buildPreviewItems(getMediaItems())
    }

    fun isAllMedia(): Boolean = album == null

    /**
     * setValue must run on the main thread.
     */
    fun setPosition(position: Int) {
        mutablePosition.setValue(position)
    }

    class LocalMediaPreviewViewModelFactory(
        private val localMediaRepo: LocalMediaRepository,
        private val album: Album?
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns this model whatever modelClass is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return LocalMediaPreviewViewModel(localMediaRepo, album) as T
        }

    }
}
