/*
 * Attaches listeners and a boolean flag to Android views through view tags. Each view gets one
 * ListenerHolder under a tag key, created on demand and shared by add and remove. The flag is read
 * from a second tag and can also be checked across a view's ancestors.
 */
package view

import android.view.View
import androidx.core.view.ancestors

private val listenersTagKey = R.id.view_listeners_key

private val flagTagKey = R.id.view_flag_key

fun View.addListener(listener : ViewListener) {
    getListenerHolder().add(listener)
}

/**
 * The holder is created and stored on first use, so calling remove before any add still leaves an
 * empty holder on the view.
 */
private fun View.getListenerHolder() : ListenerHolder {
    val listenerHolder = listenersTagKey
    var listenerHolder2 = getTag(listenerHolder) as ListenerHolder?
    if (listenerHolder2 == null) {
        listenerHolder2 = ListenerHolder()

        setTag(listenerHolder, listenerHolder2)
    }
    return listenerHolder2
}

/**
 * A missing tag or a non-Boolean tag value counts as false.
 */
val View.isFlagged : Boolean
get() = (getTag(flagTagKey) as? Boolean) ?: false

/**
 * The "is View" check skips ancestors that are ViewParents but not Views, such as the root of the
 * hierarchy.
 */
val View.hasFlaggedParent : Boolean
get() = this.ancestors.any { it is View && it.isFlagged }

fun View.removeListener(listener : ViewListener) {
    getListenerHolder().remove(listener)
}
