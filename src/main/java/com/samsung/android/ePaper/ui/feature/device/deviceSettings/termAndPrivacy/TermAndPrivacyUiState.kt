/*
 * Holds the terms page url and the pending flag the page uses to ignore repeated agreements.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy

import com.samsung.base.common.Event
import com.samsung.base.ext.emptyText

data class TermAndPrivacyUiState(
  val url: String = String.emptyText(),
  val isLoading: Boolean = false,
)  : Event
