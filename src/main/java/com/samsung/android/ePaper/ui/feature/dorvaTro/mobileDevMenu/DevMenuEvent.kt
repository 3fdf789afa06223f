/*
 * Effect payload that DevMenuViewModel emits when the user applies changes.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.mobileDevMenu

import com.samsung.base.common.Payload

sealed class DevMenuEvent : Payload {
    data object ApplyChanges : DevMenuEvent()
}
