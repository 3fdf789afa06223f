/*
 * Shows a view, or hides it as GONE so it takes no layout space.
 */
package com.samsung.base.ext

import android.view.View

fun View.setVisible(visible: Boolean = true) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
