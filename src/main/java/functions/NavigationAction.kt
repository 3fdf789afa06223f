package functions

/** A callback with no argument (navigate, cancel, dismiss...). */
fun interface NavigationAction {
    operator fun invoke()
}
