package com.samsung.android.ePaper.ui.navigation

import androidx.fragment.app.Fragment

/**
 * Moves between the legacy Fragment screens shown in the activity (the setup, template, search and
 * content-detail fragments). The DI gives each fragment one, bound to its activity.
 */
interface Navigator {
    /** Shows [destination] over the current screen; back returns to the current one. */
    fun navigate(destination: Fragment)

    /** Goes back as the system back action would. */
    fun navigateBack()

    /** Removes the top fragment. */
    fun popBack()

    /** Back to the screen the content was previewed on: the first fragment shown. */
    fun backToPreview()

    /** Closes every fragment screen, back to the activity's own content. */
    fun close()
}
