/*
 * Wraps an Observable of lists so that its result lands in a LiveData. fetch subscribes on the IO
 * scheduler and delivers on the main thread. It then sets the received list, or null after an HTTP
 * failure.
 */
package app.info.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.gh.gamecenter.common.retrofit.Response;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import retrofit2.HttpException;

public class ResponseLiveData<T> {
    public final MutableLiveData<List<T>> mutableLiveData;

    public ResponseLiveData() {
        mutableLiveData = new MutableLiveData<>();
    }

    public LiveData<List<T>> getLiveData() {
        return mutableLiveData;
    }

    /**
     * Each call starts a separate subscription, and whichever one finishes last sets the final
     * value.
     */
    public void fetch(Observable<List<T>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Response<List<T>>() {
                    @Override
                    public void onResponse(List<T> viewsEntities) {
                        // setValue is only valid on the main thread, which observeOn guarantees
                        // here.
                        mutableLiveData.setValue(viewsEntities);
                    }

                    @Override
                    public void onFailure(HttpException exception) {
                        mutableLiveData.setValue(null);
                    }
                });
    }
}
