package com.samsung.uiComponent.ext

import org.junit.Assert.assertEquals
import org.junit.Test

/** The click guard every screen's buttons go through: one event per 300 ms window. */
class MultipleEventsCutterTest {
    @Test
    fun eventsInsideTheWindowAreDropped() {
        var now = 1_000L
        val cutter = MultipleEventsCutter.get { now }
        var runs = 0
        cutter.processEvent { runs++ }
        now += 299
        cutter.dispatch { runs++ }
        assertEquals(1, runs)
        // The window counts from the last event let through, not from the dropped one.
        now += 1
        cutter.post { runs++ }
        assertEquals(2, runs)
        now += 100
        cutter.launch { runs++ }
        assertEquals(2, runs)
    }

    @Test
    fun aCallMadeByTheEventItLetThroughRuns() {
        val cutter = MultipleEventsCutter.get { 1_000L }
        var runs = 0
        cutter.run { cutter.schedule { runs++ } }
        assertEquals(1, runs)
        cutter.run { runs++ }
        assertEquals(1, runs)
    }

    @Test
    fun theFirstEventAlwaysPasses() {
        var runs = 0
        MultipleEventsCutter.get { 0L }.processEvent { runs++ }
        assertEquals(1, runs)
    }
}
