/*
 * Builds DefaultScheduler instances for the dependency injection graph from five providers, one
 * per constructor argument. create and the public constructor only store the providers, and
 * nothing is fetched until get is called. get then asks each provider for a value in constructor
 * order and passes them to newInstance, which calls the DefaultScheduler constructor directly.
 * newInstance can also be used without providers when the dependencies are already in hand.
 */
package app.transport.scheduling;

import backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import dispatch.Dispatcher;
import inject.Provider;
import jobs.JobScheduler;
import store.EventStore;

import java.util.concurrent.Executor;

public final class DefaultSchedulerFactory implements Factory<DefaultScheduler> {
    /**
     * Providers are kept rather than values so that each get can request its dependencies again.
     */
    private final Provider<Executor> executorProvider;

    private final Provider<BackendRegistry> backendRegistryProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<JobScheduler> jobSchedulerProvider;

    private final Provider<Dispatcher> dispatcherProvider;

    public DefaultSchedulerFactory(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendRegistryProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<JobScheduler> jobSchedulerProvider,
            Provider<Dispatcher> dispatcherProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.eventStoreProvider = eventStoreProvider;
        this.jobSchedulerProvider = jobSchedulerProvider;
        this.dispatcherProvider = dispatcherProvider;
    }

    public static DefaultSchedulerFactory create(
            Provider<Executor> executorProvider,
            Provider<BackendRegistry> backendRegistryProvider,
            Provider<EventStore> eventStoreProvider,
            Provider<JobScheduler> jobSchedulerProvider,
            Provider<Dispatcher> dispatcherProvider) {
        return new DefaultSchedulerFactory(
                executorProvider,
                backendRegistryProvider,
                eventStoreProvider,
                jobSchedulerProvider,
                dispatcherProvider);
    }

    public static DefaultScheduler newInstance(
            Executor executor,
            BackendRegistry backendRegistry,
            EventStore eventStore,
            JobScheduler jobScheduler,
            Dispatcher dispatcher) {
        return new DefaultScheduler(executor, backendRegistry, eventStore, jobScheduler, dispatcher);
    }

    @Override
    public DefaultScheduler get() {
        // Each call invokes every provider again, so whether schedulers share the same executor,
        // registry, store, job scheduler and dispatcher depends on the providers, not on this
        // factory.
        return newInstance(
                executorProvider.get(),
                backendRegistryProvider.get(),
                eventStoreProvider.get(),
                jobSchedulerProvider.get(),
                dispatcherProvider.get());
    }
}
