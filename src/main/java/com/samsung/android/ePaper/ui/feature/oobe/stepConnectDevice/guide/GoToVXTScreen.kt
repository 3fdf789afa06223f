package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide

import com.samsung.base.common.Payload

/**
 * Effect of the setup flow: open the VXT server page (the fragment host shows VXTSeverFragment).
 */
data object GoToVXTScreen : Payload
