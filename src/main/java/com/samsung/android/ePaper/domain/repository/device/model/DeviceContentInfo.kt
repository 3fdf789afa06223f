/*
 * Describes the content a device is showing, with a hasContent flag derived from contentId;
 * DeviceInfo embeds one as deviceContentInfo.
 */
package com.samsung.android.ePaper.domain.repository.device.model

import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.base.ext.emptyText
import kotlin.jvm.Transient
import thumbnail.DynamicImage
import com.samsung.uiComponent.resources.DefaultThumbnails

data class DeviceContentInfo(
    val deviceThumbnail: DynamicImage,
    val contentName: String,
    val contentId: String,
    val contentType: ContentType,
    val lastUpdatedTime: String,
) {
    /**
     * Derived from contentId once, when the object is built; as it sits outside the constructor,
     * equals, hashCode and toString ignore it and copy recomputes it. Transient keeps its field
     * out of Java serialization.
     */
    @Transient
    val hasContent = contentId.isNotEmpty()

    companion object {
        fun createDefault(): DeviceContentInfo {
            return DeviceContentInfo(
                    deviceThumbnail = DynamicImage.ImageResource(DefaultThumbnails.defaultThumbnail),
                    contentName = String.emptyText(),
                    contentId = String.emptyText(),
                    contentType = ContentType.ImageContent,
                    lastUpdatedTime = String.emptyText()
                )
        }
    }
}
