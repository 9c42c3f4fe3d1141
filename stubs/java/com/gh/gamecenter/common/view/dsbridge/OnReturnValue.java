// Stand-in for the DSBridge JS bridge (JitPack only): receives what a JS handler returns.
package com.gh.gamecenter.common.view.dsbridge;

public interface OnReturnValue<T> {

    void onValue(T retValue);
}
