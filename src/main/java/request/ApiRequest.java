/*
 * Carries a non-empty list of API modules and an optional executor for a subscribe call. A Builder
 * collects the modules one at a time, and the constructor checks its arguments before storing
 * them, so a bad combination fails when build is called.
 */
package request;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import common.Preconditions;
import modules.ApiModule;

public final class ApiRequest {
    private final List apis;
    private final Executor executor;

    /**
     * Rejects a null or empty apis list. It also rejects a non-null executor when the listener is
     * null.
     */
    ApiRequest(List apis, ApiListener listener, Executor executor, boolean internal, BleCommandId bleCommandId) {
        Preconditions.checkNotNull(apis, "APIs must not be null.");
        Preconditions.checkArgument(!apis.isEmpty(), "APIs must not be empty.");
        if (executor != null) {
            Preconditions.checkNotNull(listener, "Listener must not be null when listener executor is set.");
        }
        this.apis = apis;
        this.executor = executor;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List getApis() {
        return this.apis;
    }

    public ApiListener getListener() {
        return null;
    }

    public Executor getExecutor() {
        return this.executor;
    }

    public static class Builder {
        private Executor executor;
        /**
         * Modules keep insertion order, and duplicates are allowed. build passes this list itself
         * rather than a copy, so modules added after build also appear in the request already
         * built.
         */
        private final List apis = new ArrayList();

        public Builder addApi(ApiModule api) {
            this.apis.add(api);
            return this;
        }

        /**
         * Throws through the constructor's empty-list check if addApi was never called.
         */
        public ApiRequest build() {
            return new ApiRequest(this.apis, null, this.executor, true, null);
        }
    }
}
