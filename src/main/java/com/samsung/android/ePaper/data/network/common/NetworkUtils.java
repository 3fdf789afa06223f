/*
 * Declares static network helpers and a nested state holder with four fields: connected,
 * capabilities, metered and validated. NetworkState.copy$default takes a bitmask that names which
 * arguments to take from an existing state, then delegates to the abstract copy.
 */
package com.samsung.android.ePaper.data.network.common;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public abstract class NetworkUtils {

    public static final ConnectivityManager getConnectivityManager(NetworkUtils networkUtils) {
        throw null;
    }

    public static final boolean isNetworkAvailable(NetworkUtils networkUtils, ConnectivityManager connectivityManager) {
        throw null;
    }

    public static final NetworkUtils.NetworkState getNetworkState(NetworkUtils networkUtils) {
        throw null;
    }

    abstract static class NetworkState {
        // 마스크 비트가 켜진 인자는 기존 값으로 대체한 뒤 복사
        public static NetworkUtils.NetworkState copy$default (NetworkUtils.NetworkState state, boolean isConnected, NetworkCapabilities capabilities, boolean isMetered, boolean isValidated, int mask, Object marker) {
            // Bit values follow argument order: 1 isConnected, 2 capabilities, 4 isMetered, 8
            // isValidated. For example, mask 5 takes isConnected and isMetered from state, and
            // capabilities and isValidated from the arguments.
            if ((mask & 1) != 0) {
                isConnected = state.isConnected;
            }

            if ((mask & 2) != 0) {
                capabilities = state.capabilities;
            }

            if ((mask & 4) != 0) {
                isMetered = state.isMetered;
            }

            if ((mask & 8) != 0) {
                isValidated = state.isValidated;
            }

            // Each bit check is independent, so mask 0 passes all four arguments through unchanged
            // and mask 15 takes every field from state.
            return state.copy(isConnected, capabilities, isMetered, isValidated);
        }

        private boolean isConnected;
        private NetworkCapabilities capabilities;
        private boolean isMetered;
        private boolean isValidated;
        public abstract NetworkUtils.NetworkState copy(boolean isConnected, NetworkCapabilities capabilities, boolean isMetered, boolean isValidated);
    }
}
