/*
 * Loads one user's videos page by page and hands each loaded list to idList unchanged. The factory
 * exists because the constructor needs userId, which the default factory cannot supply.
 */
package app.personalhome.history

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.paging.ListViewModel
import com.gh.gamecenter.entity.MyVideoEntity
import com.gh.gamecenter.retrofit.RetrofitManager
import io.reactivex.Observable

/**
 * Pages the videos of userId. Rows go straight to idList with no conversion.
 */
class MyVideoViewModel(application: Application,var userId:String) : ListViewModel<MyVideoEntity,MyVideoEntity>(application) {
    class ViewModelFactory(private val mApplication: Application, private val mUserId: String) :
        ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {

            // It returns a MyVideoViewModel whatever modelClass is asked for.
            return MyVideoViewModel(mApplication, mUserId) as T
        }
    }


    override fun pageObservable(page: Int): Observable<List<MyVideoEntity>> {
       // The page number and userId are passed through as given, and 21 is always the third
       // argument.
       return RetrofitManager.getInstance().api.getUserVideos(userId,page,21)
    }

    override fun setupParams() {
        idList.addSource(listLiveData){
            // postValue forwards each new listLiveData value, and it also works when called off
            // the main thread.
            idList.postValue(it)
        }
    }
}
