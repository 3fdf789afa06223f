/*
 * Holds the certificates the page lists; the list stays empty until the view model's request
 * succeeds.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList

import com.samsung.base.common.Event
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AppCertListUiState(
    val certLists: ImmutableList<Certificate> = persistentListOf(),
) : Event
