/*
 * A suspending callback that writes the given Int into the fourth constructor property of the
 * DevicePictureSettings held in a shared Ref.ObjectRef. It replaces the held object with a copy.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import kotlin.jvm.internal.Ref

internal class SetPictureThirdIntLambda(
        private val settingsRef: Ref.ObjectRef<DevicePictureSettings>
) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        // Reading element once means the first three values all come from the same object, which
        // is then swapped for the copy.
        val settings = settingsRef.element
        // Only the fourth property changes; the others keep their current values.
        settingsRef.element = settings.copy(settings.component1(), settings.component2(), settings.component3(), value)
    }
}
