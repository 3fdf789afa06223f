/*
 * A suspending callback that puts the given PictureMode into the first constructor property of the
 * DevicePictureSettings held in a shared Ref.ObjectRef. It does this by replacing the held object.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import com.samsung.android.ePaper.domain.repository.device.model.PictureMode
import kotlin.jvm.internal.Ref

internal class SetPictureModeLambda(
        private val settingsRef: Ref.ObjectRef<DevicePictureSettings>
) : suspend (PictureMode) -> Unit {

    override suspend fun invoke(mode: PictureMode) {
        // The other properties take copy's defaults, so they keep their current values, and anyone
        // holding this Ref sees the new object.
        settingsRef.element = settingsRef.element.copy(mode)
    }
}
