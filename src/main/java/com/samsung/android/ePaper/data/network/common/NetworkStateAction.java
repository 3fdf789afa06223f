package com.samsung.android.ePaper.data.network.common;

import kotlin.jvm.functions.Function0;

/**
 * Holds one callback; invoke passes it to cancelCallback with a null first argument.
 */
final public class NetworkStateAction implements Function0 {
    public final IsOnlineFlowCollector.AvailableNetworksCallback action;
    public NetworkStateAction(NetworkUtils networkUtils, IsOnlineFlowCollector.AvailableNetworksCallback action) {
        this.action = action;
    }

    @Override
    public final Object invoke() {
        return IsOnlineFlowCollector.cancelCallback(null, action);
    }
}
