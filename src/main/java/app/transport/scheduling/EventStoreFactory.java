/*
 * Supplies the EventStore for the injection graph: on each get it fetches a context, a
 * JobScheduler, a SchedulerConfig and a clock from providers and passes them to
 * EventStoreModule.provideEventStore. create and the constructor only store the providers.
 * newInstance wraps the module's result in a not-null check, so a null store fails at creation
 * with the given message rather than later.
 */
package app.transport.scheduling;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import inject.Provider;
import jobs.JobScheduler;
import store.EventStore;
import store.SchedulerConfig;
import time.Clock;

public final class EventStoreFactory implements Factory<EventStore> {
    private final Provider<Context> contextProvider;

    /**
     * Supplies the JobScheduler passed as the second argument to
     * EventStoreModule.provideEventStore.
     */
    private final Provider<JobScheduler> configProvider;

    private final Provider<SchedulerConfig> schedulerConfigProvider;

    private final Provider<Clock> clockProvider;

    public EventStoreFactory(
            Provider<Context> contextProvider,
            Provider<JobScheduler> configProvider,
            Provider<SchedulerConfig> schedulerConfigProvider,
            Provider<Clock> clockProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.schedulerConfigProvider = schedulerConfigProvider;
        this.clockProvider = clockProvider;
    }

    public static EventStoreFactory create(
            Provider<Context> contextProvider,
            Provider<JobScheduler> configProvider,
            Provider<SchedulerConfig> schedulerConfigProvider,
            Provider<Clock> clockProvider) {
        return new EventStoreFactory(
                contextProvider, configProvider, schedulerConfigProvider, clockProvider);
    }

    public static EventStore newInstance(
            Context context,
            JobScheduler config,
            SchedulerConfig schedulerConfig,
            Clock clock) {
        // Preconditions.checkNotNull throws a NullPointerException carrying this message when the
        // module returns null.
        return Preconditions.checkNotNull(
                EventStoreModule.provideEventStore(context, config, schedulerConfig, clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public EventStore get() {
        return newInstance(
                contextProvider.get(), configProvider.get(), schedulerConfigProvider.get(), clockProvider.get());
    }
}
