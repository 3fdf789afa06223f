/*
 * Maps app content into a server schedule item, carrying the content type by its name.
 */
package app.mapper

import app.content.model.ContentInfo
import embedded.server.model.ServerContentInfo

fun ContentInfo.toScheduleListItem(): ServerContentInfo {
    return ServerContentInfo(
        id = id,
        name = this.contentName,
        contentType = this.contentType.name
    )
}
