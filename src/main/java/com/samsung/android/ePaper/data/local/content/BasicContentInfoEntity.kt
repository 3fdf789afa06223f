/*
 * Holds a content record's id, name, favorite flag and orientation; modifiedAt defaults to the
 * time the object is built.
 */
package com.samsung.android.ePaper.data.local.content

import app.device.Orientation

data class BasicContentInfoEntity(
    val id: String,
    val contentName: String,
    val isFavorite: Boolean,
    val orientation: Orientation,
    val modifiedAt: Long = System.currentTimeMillis()
)
