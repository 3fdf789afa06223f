/*
 * User intents for the log screen: load the log entries, or save them.
 */
package com.samsung.android.ePaper.ui.common.log

import com.samsung.base.common.Marker

sealed class LogIntent : Marker {
    data object FetchText : LogIntent()
    data object SaveLog : LogIntent()
}
