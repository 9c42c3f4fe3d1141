/*
 * Backs a media picker screen. It owns a LocalMediaRepository and exposes its flows as LiveData
 * for the selection count, the selection and the loaded media. The selection is capped at
 * maxSelectionSize. Preview requests and submission reach the UI as LiveData. setCursor followed
 * by loadAlbumMedia fills the media list, and the cursor is closed when the model is cleared.
 */
package app.localmedia

import android.database.Cursor
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.lifecycle.event.Event
import com.zhihu.matisse.internal.entity.Album
import com.zhihu.matisse.internal.entity.Item
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class LocalMediaViewModel(val maxSelectionSize: Int) : ViewModel() {
    val repository = LocalMediaRepository()
    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val selectedCount = repository.selectedItems.map { it.size }.asLiveData()
    val selectedItems = repository.selectedItems.asLiveData()
    val mediaItems = repository.items.asLiveData()
    private val mutablePreviewEvents = MutableLiveData<Event<PreviewParams>>()
    val previewEvents = mutablePreviewEvents as LiveData<Event<PreviewParams>>

    private val mutableSubmitted = MutableLiveData<Boolean>()
    val submitted = mutableSubmitted as LiveData<Boolean>

    private var currentAlbum: Album? = null

    override fun onCleared() {
        super.onCleared()
        repository.closeCursor()
    }

    fun addItemIfAllowed(item: Item): Boolean{
        // With maxSelectionSize 9 and 9 selected, this returns false and adds nothing. It returns
        // true even when addSelected skips a duplicate contentUri.
        if (currentSelection().size >= maxSelectionSize) return false
        repository.addSelected(item)
        return true
    }


    fun currentSelection() = repository.selectedItems.value

    /**
     * Matches by equals and gives -1 when the item is absent.
     */
    fun indexOfSelected(item: Item) = currentSelection().indexOf(item)

    fun isSelected(item: Item) = currentSelection().contains(item)

    fun removeSelectedItem(item: Item){
        repository.removeSelected(item)
    }

    fun setCurrentAlbum(album: Album) {
        currentAlbum = album
    }

    fun setCursor(cursor: Cursor?) {
        repository.setCursor(cursor)
    }

    /**
     * postValue allows calls from any thread.
     */
    fun submit() {
        mutableSubmitted.postValue(true)
    }

    /**
     * A selected preview passes a null album and position 0, so the preview model treats it as
     * all-media and pages through the selection. Otherwise the current album and the given
     * position go along. setValue needs the main thread.
     */
    fun showPreview(isSelectedPreview: Boolean, position: Int = 0, previewItem: Item? = null, urlAndViewMap: Map<String, View> = mapOf()) {
        if (isSelectedPreview) {
            mutablePreviewEvents.setValue(Event(PreviewParams(currentSelection(), null, 0, previewItem, urlAndViewMap)))
        } else {
            mutablePreviewEvents.setValue(Event(PreviewParams(currentSelection(), currentAlbum, position, previewItem, urlAndViewMap)))
        }
    }

    /**
     * Loading runs in viewModelScope and is cancelled when the model is cleared.
     */
    fun loadAlbumMedia(){
        viewModelScope.launch {
            repository.loadItems()
        }
    }

    class LocalMediaViewModelFactory(val maxSelectionSize: Int) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Builds a LocalMediaViewModel with the factory's maxSelectionSize for any requested
            // class.
            return LocalMediaViewModel(maxSelectionSize) as T
        }

    }
}
