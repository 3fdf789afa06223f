/*
 * Captures one schedule request so it can run later on DefaultScheduler's executor: schedule
 * builds it through create and passes it to execute, and run forwards the four captured values to
 * doSchedule in the order scheduler, context, callback, handler. The private constructor leaves
 * create as the only way to build one.
 */
package app.transport.scheduling;

import runtime.Handler;
import runtime.ItemType;
import transport.Callback;

/**
 * Runs {@link DefaultScheduler#doSchedule} for one event.
 */
final class ScheduleRunnable implements Runnable {
    private final DefaultScheduler scheduler;
    private final ItemType transportContext;
    private final Callback callback;
    private final Handler handler;

    private ScheduleRunnable(
            DefaultScheduler scheduler, ItemType transportContext, Callback callback, Handler handler) {
        this.scheduler = scheduler;
        this.transportContext = transportContext;
        this.callback = callback;
        this.handler = handler;
    }

    public static Runnable create(
            DefaultScheduler scheduler, ItemType transportContext, Callback callback, Handler handler) {
        return new ScheduleRunnable(scheduler, transportContext, callback, handler);
    }

    @Override
    public void run() {
        DefaultScheduler.doSchedule(scheduler, transportContext, callback, handler);
    }
}
