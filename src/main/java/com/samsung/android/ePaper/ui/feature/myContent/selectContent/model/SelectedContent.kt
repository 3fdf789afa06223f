package com.samsung.android.ePaper.ui.feature.myContent.selectContent.model

import androidx.annotation.Keep
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import kotlinx.serialization.Serializable

/**
 * Serializable so selections can be passed as editor route arguments.
 */
@Serializable
@Keep
data class SelectedContent(val id: String, val contentType: ContentType) : java.io.Serializable // a screen hands it back through SavedStateHandle, which takes only storable types
