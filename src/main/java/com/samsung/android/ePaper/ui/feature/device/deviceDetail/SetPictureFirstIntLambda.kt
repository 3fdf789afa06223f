package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import kotlin.jvm.internal.Ref

internal class SetPictureFirstIntLambda(
        private val settingsRef: Ref.ObjectRef<DevicePictureSettings>
) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        // The holder gets a new copy rather than a mutated object, so anyone sharing this Ref sees
        // the result.
        val settings = settingsRef.element
        // Only the second property changes; the others keep their current values.
        settingsRef.element = settings.copy(settings.component1(), value)
    }
}
