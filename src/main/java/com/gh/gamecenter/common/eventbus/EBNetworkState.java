/*
 * Event object holding whether the network is connected, set by its constructor and never changed.
 */
package com.gh.gamecenter.common.eventbus;

public class EBNetworkState {
    private boolean networkConnected;

    public EBNetworkState(boolean networkConnected) {
        this.networkConnected = networkConnected;
    }

    public boolean isNetworkConnected() {
        return networkConnected;
    }
}
