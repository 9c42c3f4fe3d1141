// Stand-in for the DSBridge JS bridge (JitPack only): the reply channel of an asynchronous JS call.
package com.gh.gamecenter.common.view.dsbridge;

public interface CompletionHandler<T> {

    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
