/*
 * Wraps a callback in a no-argument Kotlin function. Invoking it hands the stored callback to
 * IsOnlineFlowCollector's cancelCallback with a null first argument and returns Unit.
 */
package com.samsung.android.ePaper.data.network.common;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final public class NetworkStateAction implements Function0<Unit> {
    public final IsOnlineFlowCollector.AvailableNetworksCallback action;
    public NetworkStateAction(NetworkUtilsProvider networkUtils, IsOnlineFlowCollector.AvailableNetworksCallback action) {
        this.action = action;
    }

    @Override
    public final Unit invoke() {
        IsOnlineFlowCollector.INSTANCE.cancelCallback(null, action);
        return Unit.INSTANCE;
    }
}
