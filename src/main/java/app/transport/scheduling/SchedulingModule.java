/*
 * Builds the SchedulerConfig from a clock by delegating to SchedulerConfig.create.
 */
package app.transport.scheduling;

import store.SchedulerConfig;
import time.Clock;

public abstract class SchedulingModule {
    static SchedulerConfig provideSchedulerConfig(Clock clock) {
        return SchedulerConfig.create(clock);
    }
}
