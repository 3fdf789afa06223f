package com.samsung.android.ePaper.ui.feature.oobe.navigation

import com.samsung.android.ePaper.ui.navigation.BaseRoute

import kotlinx.serialization.Serializable

/**scan QR Code Screen (Step 1) */
@Serializable
data object ScanQrCodeRoute: BaseRoute()
