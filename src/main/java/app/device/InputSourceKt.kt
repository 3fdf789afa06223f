/*
 * Gives each input source a label resource id; the exhaustive when stops compilation until any new
 * entry is mapped.
 */
package app.device

import app.resources.ResourceIds

val InputSource.label: Int
    get() = when (this) {
        InputSource.MobileCMS -> ResourceIds.mobileCms
        InputSource.USB -> ResourceIds.usb
        InputSource.VXT -> ResourceIds.vxt
        InputSource.CustomApp -> ResourceIds.customApp
    }
