/*
 * Describes one content item: the basic fields plus a content type and a creation time.
 */
package com.samsung.android.ePaper.data.local.content

import com.samsung.android.ePaper.domain.repository.content.model.ContentType

import app.device.Orientation

data class ContentInfoEntity(
    val id: String,
    val contentName: String,
    val isFavorite: Boolean,
    val orientation: Orientation,
    val contentType: ContentType,
    val createdAt: Long = System.currentTimeMillis(),
    val modifiedAt: Long = System.currentTimeMillis()
)
