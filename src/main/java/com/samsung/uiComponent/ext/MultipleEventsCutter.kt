package com.samsung.uiComponent.ext

import android.os.SystemClock
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Lets through one event in a short window and drops the ones that follow it, so a double tap
 * does not run a click action twice. The screens call it under several names (processEvent,
 * process, dispatch, post...): all of them run the event through the same window.
 */
interface MultipleEventsCutter {
    fun processEvent(event: () -> Unit)

    fun process(event: () -> Unit) = processEvent(event)
    fun dispatch(event: () -> Unit) = processEvent(event)
    fun launch(event: () -> Unit) = processEvent(event)
    fun execute(event: () -> Unit) = processEvent(event)
    fun post(event: () -> Unit) = processEvent(event)
    fun handle(event: () -> Unit) = processEvent(event)
    fun schedule(event: () -> Unit) = processEvent(event)
    fun run(event: () -> Unit) = processEvent(event)
    fun action(event: () -> Unit) = processEvent(event)
    fun postESTimeEvent(event: () -> Unit) = processEvent(event)

    companion object {
        /** Events closer than this to the last one let through are dropped. */
        const val WINDOW_MILLIS = 300L

        fun get(now: () -> Long = SystemClock::uptimeMillis): MultipleEventsCutter = MultipleEventsCutterImpl(now)
    }
}

private class MultipleEventsCutterImpl(private val now: () -> Long) : MultipleEventsCutter {
    private var lastEventTime = Long.MIN_VALUE
    private var running = false

    override fun processEvent(event: () -> Unit) {
        // A call made while an event it let through runs (a click handed on through the cutter
        // again) is part of that event: it runs directly.
        if (running) return event()
        val time = now()
        // The local's default is one instance for the whole process: an uptime reading below the
        // last one (the clock restarted, as between Robolectric tests) opens a new window too.
        if (lastEventTime == Long.MIN_VALUE || time < lastEventTime || time - lastEventTime >= MultipleEventsCutter.WINDOW_MILLIS) {
            lastEventTime = time
            running = true
            try { event() } finally { running = false }
        }
    }
}

/** The events cutter of the composition (one per composition unless provided again). */
val LocalMultipleEventsCutter: ProvidableCompositionLocal<MultipleEventsCutter> =
    staticCompositionLocalOf { MultipleEventsCutter.get() }
