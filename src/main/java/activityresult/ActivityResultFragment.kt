/*
 * Launches activities for a result and routes each result back by request code, either to a
 * PublishSubject exposed as an Observable or to an ActivityResultCallback; each entry is removed
 * after one delivery.
 */
package activityresult

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class ActivityResultFragment:Fragment() {
    val subjects=SparseArray<PublishSubject<ActivityResultInfo>>()
    val callbacks=SparseArray<ActivityResultCallback>()
    /**
     * One counter starting at 1000 serves both maps, so a subject and a callback never share a
     * code.
     */
    var requestCode=1000;
    fun startForResult(intent:Intent):Observable<ActivityResultInfo>{
        val subject = PublishSubject.create<ActivityResultInfo>()
        // the activity is started once the returned stream is subscribed
        return subject.doOnSubscribe{
            // The code is taken at subscription time, so each new subscription launches again
            // under a fresh code.
            subjects.put(requestCode,subject)
            startActivityForResult(intent, requestCode++)
        }
    }
    fun startForResultWithCallback(intent: Intent, callback: ActivityResultCallback){
        callbacks.put(requestCode,callback)
        startActivityForResult(intent, requestCode++)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        subjects.get(requestCode)?.apply {
            onNext(ActivityResultInfo(resultCode,data))
            onComplete()
        }
        subjects.remove(requestCode)

        callbacks.get(requestCode)?.onResult(resultCode,data)
        callbacks.remove(requestCode)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment, and so its pending entries, across configuration changes.
        retainInstance=true
    }
}
