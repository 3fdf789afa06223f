/*
 * Moves scheduling off the caller's thread: schedule only packs its arguments into a
 * ScheduleRunnable for the executor, and that runnable calls doSchedule. doSchedule resolves the
 * backend, converts the handler and passes a ScheduleCallable to the dispatcher, which in turn
 * calls persistEvent. The four collaborator fields are package-visible so these static methods can
 * reach them through the scheduler argument.
 */
package app.transport.scheduling;

import backends.BackendRegistry;
import backends.TransportBackend;
import dispatch.Dispatcher;
import jobs.JobScheduler;
import runtime.Handler;
import runtime.ItemType;
import runtime.TransportRuntime;
import store.EventStore;
import transport.Callback;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

/**
 * Event scheduler running on an executor. Looks up the backend, converts the event with
 * {@link TransportBackend#newHandler(Handler)}, then through the dispatcher calls
 * {@link JobScheduler#persist(ItemType, Handler)} followed by {@link EventStore#schedule(ItemType, int)}.
 */
public class DefaultScheduler implements Scheduler  {
    final BackendRegistry backendRegistry;
    final Dispatcher dispatcher;
    final EventStore eventStore;
    final JobScheduler jobScheduler;

    private final Executor executor;

    static final Logger logger = Logger.getLogger(TransportRuntime.class.getName());

    public DefaultScheduler(
            Executor executor,
            BackendRegistry backendRegistry,
            EventStore eventStore,
            JobScheduler jobScheduler,
            Dispatcher dispatcher) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.eventStore = eventStore;
        this.jobScheduler = jobScheduler;
        this.dispatcher = dispatcher;
    }


    @Override
    public void schedule(
            final ItemType transportContext, final Handler handler, final Callback callback) {
        executor.execute(ScheduleRunnable.create(this, transportContext, callback, handler));
    }

    static void doSchedule(
            final DefaultScheduler scheduler,
            final ItemType transportContext,
            final Callback callback,
            final Handler handler) {
        try {
            TransportBackend transportBackend =
                    scheduler.backendRegistry.get(transportContext.getBackendName());
            // An unregistered backend name goes to the callback as an IllegalArgumentException and
            // nothing is dispatched; a context naming "x" with no registry entry yields the
            // message "Transport backend 'x' is not registered".
            if (transportBackend == null) {
                String message =
                        String.format(
                                "Transport backend '%s' is not registered", transportContext.getBackendName());
                logger.warning(message);
                callback.onResult(new IllegalArgumentException(message));
                return;
            }

            final Handler backendEncodedHandler = transportBackend.newHandler(handler);
            scheduler.dispatcher.dispatch(
                    ScheduleCallable.create(scheduler, transportContext, backendEncodedHandler));
            // Success is reported with a null argument as soon as dispatch returns.
            callback.onResult(null);
        } catch (Exception e) {
            logger.warning("Error scheduling event " + e.getMessage());
            callback.onResult(e);
        }
    }

    static Object persistEvent(DefaultScheduler scheduler, ItemType transportContext, Handler encoder) {
        // Persisting comes before the store call, and null is returned so the method can serve as
        // the callable's result.
        scheduler.jobScheduler.persist(transportContext, encoder);
        scheduler.eventStore.schedule(transportContext, 1);
        return null;
    }
}
