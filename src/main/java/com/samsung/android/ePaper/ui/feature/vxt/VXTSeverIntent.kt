/*
 * Intent type for the VXT server view model; OOBEFlow carries the OOBE flag.
 */
package com.samsung.android.ePaper.ui.feature.vxt

import com.samsung.base.common.Marker

sealed class VXTSeverIntent:Marker {
    data class OOBEFlow(val isOOBEFlow: Boolean):VXTSeverIntent()
}
