package com.samsung.android.ePaper.domain.repository.content.model

import androidx.annotation.StringRes
import com.samsung.android.ePaper.R

/**
 * The four kinds of content; stored and passed between screens by name.
 */
enum class ContentType(@StringRes val title: Int) {
    ImageContent(R.string.base_content_type_image),
    PlaylistContent(R.string.base_content_type_playlist),
    CanvasContent(R.string.base_content_type_canvas),
    ScheduleContent(R.string.base_content_type_schedule);

    /** The name of one item of this type, as the empty page's "add" button shows it. */
    @get:StringRes
    val oneItemName: Int
        get() = title

    companion object {
        /**
         * The type of that name; an unknown or missing name gives ImageContent.
         */
        fun fromString(value: String?): ContentType =
            entries.firstOrNull { it.name == value } ?: ImageContent
    }
}
