package com.samsung.android.ePaper.ui.feature.myContent.contentDetail.uiComponent

import app.content.model.ContentInfo
import com.samsung.android.ePaper.domain.repository.content.model.ContentType

/**
 * The pictures the detail page pages through: the content's image list, and for a schedule (which
 * has none) its preview image.
 */
internal val ContentInfo.images: List<String>
    get() = if (contentType == ContentType.ScheduleContent) {
        listOfNotNull(scheduleContent?.imagePreview)
    } else {
        getImageList()
    }
