/*
 * Fetches the list of background images from the API as soon as the view model is created and
 * publishes it through backgroundImages. When the user picks one, applyBackground downloads the
 * bitmap and writes it as a PNG into the cache directory. It then opens the preview activity with
 * that file path. isLoading is true from the start of that work until it succeeds, fails or the
 * activity is destroyed, and a lifecycle observer disposes the pending work on destroy.
 */
package app.background

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import app.analytics.BitmapUtils
import callback.PairCallback
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.feature.entity.BackgroundImageEntity
import com.gh.gamecenter.personalhome.background.BackgroundPreviewActivity
import com.gh.gamecenter.retrofit.RetrofitManager
import java.io.File
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class BackgroundViewModel(application: Application) : AndroidViewModel(application) {

    val isLoading = MutableLiveData<Boolean>()

    val backgroundImages = MutableLiveData<ArrayList<BackgroundImageEntity>>()

    init {
        loadBackgrounds()
    }

    @SuppressLint("CheckResult")
    fun applyBackground(context: Context, entity: BackgroundImageEntity) {
        // Setting this to true here must be matched by one of the three resets below: success,
        // error or ON_DESTROY.
        isLoading.postValue(true)
        val disposable = Single.just(entity.url)
            .flatMap(::loadBitmapFromUrl)
            .map {
                val fileName = entity.url.substring(entity.url.lastIndexOf("/") + 1)
                val filePath = context.cacheDir.absolutePath + File.separator + fileName
                val file = File(filePath)
                // A file already present under that name is kept and not rewritten. The path is
                // returned in both cases.
                if (!file.exists()) {
                    BitmapUtils.saveAsPng(it, filePath)
                }
                filePath
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                isLoading.postValue(false)
                // The preview receives both the cached file path and the entity. Its result comes
                // back to this activity's onActivityResult under request code 102.
                val intent = BackgroundPreviewActivity.createIntent(context, it, entity)
                (context as AppCompatActivity).startActivityForResult(intent, 102)
            }, {
                isLoading.postValue(false)
            })
        (context as? AppCompatActivity)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    isLoading.postValue(false)
                }
            }
        })
    }

    fun loadBackgrounds() {
        RetrofitManager.getInstance().getApi().getBackgroundImages()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Response<ArrayList<BackgroundImageEntity>>() {
                override fun onResponse(response: ArrayList<BackgroundImageEntity>?) {
                    super.onResponse(response)
                    // A null or empty response leaves backgroundImages untouched, so observers get
                    // no update in that case.
                    if (!response.isNullOrEmpty()) {
                        backgroundImages.postValue(response)
                    }
                }
            })
    }

    private fun loadBitmapFromUrl(url: String): Single<Bitmap> {
        // Bridges the callback-based loader to a Single. Only the first emitter call counts.
        return Single.create { emitter ->
            ImageUtils.loadBitmap(url, BitmapLoadCallback(emitter))
        }
    }

    class BitmapLoadCallback(private val emitter: SingleEmitter<Bitmap>) : PairCallback<Bitmap, Boolean> {

        /**
         * onFirst completes the Single with the loaded bitmap. onSecond fails it with an error,
         * whatever the flag it receives.
         */
        override fun onFirst(first: Bitmap) {
            emitter.onSuccess(first)
        }

        override fun onSecond(success: Boolean) {
            emitter.onError(Throwable("获取bitmap失败"))
        }
    }

}
