package com.samsung.uiComponent.ext

/** Counts compositions of a piece of UI (for logging); the caller bumps [count] in a SideEffect. */
class CompositionCounter(var count: Int)
