/*
 * Supplies a SchedulerConfig for the injection graph: get fetches a clock from its provider on
 * each call and passes it to provideSchedulerConfig. That method delegates to SchedulingModule and
 * rejects a null result with a NullPointerException carrying the stated message.
 */
package app.transport.scheduling;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import inject.Provider;
import store.SchedulerConfig;
import time.Clock;

public final class SchedulerConfigFactory implements Factory<SchedulerConfig> {
    private final Provider<Clock> clockProvider;

    public SchedulerConfigFactory(Provider<Clock> clockProvider) {
        this.clockProvider = clockProvider;
    }

    public static SchedulerConfig provideSchedulerConfig(Clock clock) {
        return Preconditions.checkNotNull(
                SchedulingModule.provideSchedulerConfig(clock),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SchedulerConfigFactory create(Provider<Clock> clockProvider) {
        return new SchedulerConfigFactory(clockProvider);
    }

    @Override
    public SchedulerConfig get() {
        return provideSchedulerConfig(clockProvider.get());
    }
}
