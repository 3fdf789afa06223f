/*
 * Exposes the connect animation's raw resource id as a static field for Java.
 */
package com.samsung.uiComponent.resources

import androidx.annotation.RawRes
import com.samsung.android.ePaper.R

/** Lottie animation resources (raw). */
object Animations {
    @JvmField @RawRes val connect: Int = R.raw.connect
}
