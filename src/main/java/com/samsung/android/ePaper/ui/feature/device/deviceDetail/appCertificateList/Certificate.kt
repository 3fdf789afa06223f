/*
 * Name and description of one certificate shown in the list.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceDetail.appCertificateList

import com.samsung.base.ext.emptyText

data class Certificate(
    val name: String = String.emptyText(),
    val desc: String = String.emptyText()
)
