/*
 * Carries a scheduler, a context and the backend-converted handler from doSchedule to the
 * dispatcher, so that persistEvent runs whenever the dispatcher invokes call. The constructor is
 * private and create returns the object typed as Dispatcher.Callable. call returns persistEvent's
 * result, which is null.
 */
package app.transport.scheduling;

import dispatch.Dispatcher;
import runtime.Handler;
import runtime.ItemType;

/**
 * Runs {@link DefaultScheduler#persistEvent} for one event.
 */
final class ScheduleCallable implements Dispatcher.Callable {
    private final DefaultScheduler scheduler;
    private final ItemType transportContext;
    private final Handler encoder;

    private ScheduleCallable(
            DefaultScheduler scheduler, ItemType transportContext, Handler encoder) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.encoder = encoder;
    }

    public static Dispatcher.Callable create(
            DefaultScheduler scheduler, ItemType transportContext, Handler encoder) {
        return new ScheduleCallable(scheduler, transportContext, encoder);
    }

    @Override
    public Object call() {
        return DefaultScheduler.persistEvent(scheduler, transportContext, encoder);
    }
}
