package com.samsung.android.ePaper.ui.feature.device.deviceDetail

import com.samsung.android.ePaper.domain.repository.device.model.DevicePictureSettings
import kotlin.jvm.internal.Ref

internal class SetPictureSecondIntLambda(
        private val settingsRef: Ref.ObjectRef<DevicePictureSettings>
) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        // The element is read once, so every copied field comes from the same settings object.
        val settings = settingsRef.element
        // Only the third property changes; the others keep their current values.
        settingsRef.element = settings.copy(settings.component1(), settings.component2(), value)
    }
}
