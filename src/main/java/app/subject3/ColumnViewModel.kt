package app.subject3

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.feature.entity.GameEntity
import app.livedata.NonStickyLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ColumnViewModel(private val repository: ColumnRepository = ColumnRepository()) {

    /**
     * Column ids with a request in flight; a second load for the same id is dropped until the
     * first finishes.
     */
    private val loadingIds = mutableListOf<String>()

    private val resultMutable = NonStickyLiveData<Pair<String, List<GameEntity>>>()
    val result = resultMutable as LiveData<Pair<String, List<GameEntity>>>

    @SuppressLint("CheckResult")
    fun loadColumn(columnId: String?) {
        // Null or empty ids are ignored and never enter loadingIds.
        if (columnId.isNullOrEmpty()) {
            return
        }
        if (loadingIds.contains(columnId)) {
            return
        }
        loadingIds.add(columnId)
        // Every column loads the same first page; the id only tags the result pair.
        repository.getSubjectGames(null, 1, null, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loadingIds.remove(columnId) }
            .subscribe(object : BiResponse<List<GameEntity>>() {
                // The id is also removed when the request ends without success, so later loads
                // for that id still run.
                override fun onSuccess(data: List<GameEntity>) {
                    loadingIds.remove(columnId)
                    resultMutable.postValue(columnId to data)
                }
            })
    }

}
