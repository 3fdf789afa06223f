/*
 * Pairs an image string with the orientation it is added for, as a Marker.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor

import app.device.Orientation
import com.samsung.base.common.Marker

data class AddImage(
    val orientation: Orientation,
    val image: String
) : Marker
