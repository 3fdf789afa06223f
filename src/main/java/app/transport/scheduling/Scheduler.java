package app.transport.scheduling;

import runtime.Handler;
import runtime.ItemType;
import transport.Callback;

/** Schedules an event to be sent to its backend. */
public interface Scheduler {
    /**
     * Schedule sending an event to the backend.
     *
     * @param transportContext the context naming the backend
     * @param eventPayload payload of the event
     * @param callback callback invoked on error or success
     */
    void schedule(ItemType transportContext, Handler eventPayload, Callback callback);
}
