/*
 * Runs the routes of an embedded Ktor server: a greeting at the root, a lookup of one content
 * record by id and type, a download of image files kept under the app's cache folder, and a
 * multipart upload of device thumbnails. configureRouting installs routing and passes its Routing
 * to defineRoutes, which registers every handler. An upload is read part by part into local
 * variables. The file part is saved into the device's thumbnail folder and turned a quarter turn
 * for portrait devices. The fields are then checked and the result is stored through updateDevice.
 * Failures answer with plain text, 400 for bad input and 500 for exceptions.
 */
@file:JvmName("ConfigWebServerRoutingKt")

package com.samsung.android.ePaper.data.network.embedded_server.plugins

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.net.toUri
import com.samsung.android.ePaper.data.network.embedded_server.ServerDatabaseHelper
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.domain.repository.device.model.DeviceContentInfo
import com.samsung.base.ext.emptyText
import com.samsung.base.ext.formatTimestamp
import com.samsung.base.ext.reformatDate
import app.device.Orientation
import app.device.InputSource
import thumbnail.DynamicImage
import io.ktor.http.CacheControl
import io.ktor.http.ContentDisposition
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.CachingOptions
import io.ktor.http.content.MultiPartData
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.server.application.Application
import io.ktor.server.plugins.cachingheaders.caching
import io.ktor.server.request.receive
import io.ktor.server.resources.get
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondFile
import io.ktor.server.response.respondText
import io.ktor.server.routing.Routing
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.utils.io.readRemaining
import kotlinx.io.readByteArray
import logging.AppLogger
import embedded.server.model.Content
import embedded.server.model.Image2
import result.UiState
import java.io.File
import java.io.FileOutputStream
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import io.ktor.http.ContentType as HttpContentType

/**
 * Must be called on the Application during server setup; without it no route below is reachable.
 */
public fun Application.configureRouting(
    serverDatabaseHelper: ServerDatabaseHelper
) {
    routing {
        defineRoutes(serverDatabaseHelper, this)
    }
}

/**
 * Public entry to the in-place quarter-turn rotation, used by the thumbnail upload for portrait
 * devices.
 */
public fun rotateImage(inputImagePath: String,) {
    imageRotation90(inputImagePath)
}

/**
 * Turns the image file at the path a quarter turn clockwise, in place (same format, by its
 * extension). Was a native call of the image render library.
 */
private fun imageRotation90(inputImagePath: String): Unit {
    // If the file cannot be decoded, it is left untouched and nothing is written.
    val source = BitmapFactory.decodeFile(inputImagePath) ?: return
    val width = source.width
    val height = source.height
    val pixels = IntArray(width * height)
    source.getPixels(pixels, 0, width, 0, 0, width, height)
    val rotated = IntArray(width * height)
    // Pixel (x, y) goes to (height - 1 - y, x) of the height-wide result.
    for (y in 0 until height) {
        for (x in 0 until width) {
            // Worked case, width 3 and height 2: source pixel (0,0) lands at index 0*2+1 = 1, and
            // (2,1) at 2*2+0 = 4, in a result 2 wide and 3 tall.
            rotated[x * height + (height - 1 - y)] = pixels[y * width + x]
        }
    }
    // Width and height are swapped here because a quarter turn makes the old height the new width.
    val result = Bitmap.createBitmap(rotated, height, width, Bitmap.Config.ARGB_8888)
    val format = when (File(inputImagePath).extension.lowercase()) {
        "jpg", "jpeg" -> Bitmap.CompressFormat.JPEG
        "webp" -> Bitmap.CompressFormat.WEBP_LOSSLESS
        else -> Bitmap.CompressFormat.PNG
    }
    // Overwrites the original file at full quality; the format is chosen from the old extension,
    // so the file keeps its kind.
    FileOutputStream(inputImagePath).use { result.compress(format, 100, it) }
    source.recycle()
    result.recycle()
}

/**
 * The opt-in is needed for Uuid.random, which names saved thumbnails.
 */
@OptIn(ExperimentalUuidApi::class)
private fun defineRoutes(
    serverDatabaseHelper: ServerDatabaseHelper,
    routing: Routing
) {
    routing.get("/") {
        call.respond("Hello from EPaper Netty Embedded Server")
    }

    // A typed resource route; the Content object carries the id and the content type name taken
    // from the request.
    routing.get<Content> {
        try {
            AppLogger.debug("getContent runnn ${it.id} , ${it.contentType}")
            // valueOf throws for any name that is not an exact enum constant, and that ends in the
            // 500 reply of the catch block.
            val contentType = ContentType.valueOf(it.contentType)
            val uiState = serverDatabaseHelper.getServerContentInfo(it.id, contentType)

            when (uiState) {
                is UiState.ErrorState -> {
                    call.respondText(
                        "Server error: ${uiState.error}",
                        HttpContentType.Text.Plain,
                        HttpStatusCode.InternalServerError
                    )
                }
                is UiState.SuccessState -> {
                    // A successful answer may be cached by clients for 300 seconds.
                    call.caching = CachingOptions(CacheControl.MaxAge(
                        maxAgeSeconds = 300
                    ))
                    call.respond(HttpStatusCode.OK, uiState.data)
                }
                else -> {
                    // A loading state is not expected for a single lookup; the exception is caught
                    // below and turns into a 500 reply.
                    throw UnsupportedOperationException("Get single content value don't need loading")
                }
            }

            AppLogger.debug("getContent ${it.id} , ${it.contentType} finished")
        } catch (e: Exception) {
            AppLogger.error("getContent ${it.id} , ${it.contentType} got error: ${e.message}")
            call.respondText(
                "Server error: ${e.message}",
                HttpContentType.Text.Plain,
                HttpStatusCode.InternalServerError
            )
        }
    }

    routing.get<Image2> {
        AppLogger.debug("download image runnn ${it.path}")

        try {
            val imagePath = it.path
            // Every image the app hands out lies in its cache folder; a path outside it is not sent.
            val file = imagePath.toUri().path?.let { path -> File(path) }
                ?.takeIf { it.canonicalFile.startsWith(serverDatabaseHelper.context.cacheDir.canonicalFile) }

            // Both a path outside the cache folder and a missing file get the same 400 reply.
            if (file == null || !file.exists()) {
                call.respondText("Image not found", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
            } else {
                // Set cache headers
                call.caching = CachingOptions(CacheControl.MaxAge(
                    maxAgeSeconds = 60 * 30
                ))

                // Marks the reply as an attachment named after the file, so clients save it under
                // that name.
                call.response.header(
                    HttpHeaders.ContentDisposition,
                    ContentDisposition.Attachment.withParameter(ContentDisposition.Parameters.FileName, file.name).toString()
                )
                call.response.status(HttpStatusCode.OK)
                call.respondFile(file) {}
            }

            AppLogger.debug("download image $imagePath finished")
        } catch (e: Exception) {
            AppLogger.error("download image ${it.path} got error: " + e.message)
            call.respondText(
                "Server error: ${e.message}",
                HttpContentType.Text.Plain,
                HttpStatusCode.InternalServerError
            )
        }
    }

    routing.post("/device-thumbnail") {
        AppLogger.debug("device-thumbnail runnn")

        // Each field starts empty and is filled only if its part arrives; the checks after the
        // loop catch any that stay blank.
        var deviceIdStr: String = String.emptyText()
        var idStr: String = String.emptyText()
        var contentId: String = String.emptyText()
        var contentName: String = String.emptyText()
        var contentTypeStr: String = String.emptyText()
        var contentPlayerTypeStr: String = String.emptyText()
        var thumbnailName: String = String.emptyText()
        // Defaults to the current time in that pattern; a schedule_downloaded_timestamp part
        // replaces it with a value reformatted as "HH:mm MM/dd".
        var scheduledDownloadedTimestamp = formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", "ms")
        var actualImagePath = String.emptyText()

        try {
            val multipartData = call.receive<MultiPartData>()

            multipartData.forEachPart { part ->
                when (part) {
                    is PartData.FormItem -> {

                        when (part.name) {
                            "schedule_downloaded_timestamp" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value} -> ${part.value.reformatDate()}")
                                scheduledDownloadedTimestamp = part.value.reformatDate("HH:mm MM/dd")
                            }

                            "device_id" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")
                                deviceIdStr = part.value
                                // The device is found by serial number; its id is what the file
                                // part below needs, so device_id has to arrive before the file.
                                val device = serverDatabaseHelper.getDeviceBySerial(part.value)
                                if (device != null) {
                                    idStr = device.id
                                } else {
                                    // A reply is sent here, but the loop keeps going; the isSent
                                    // check after the loop stops any second reply.
                                    call.respondText(
                                        "Device not found with serial number: ${part.value}",
                                        HttpContentType.Text.Plain,
                                        HttpStatusCode.BadRequest
                                    )
                                }
                            }

                            "content_id" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")
                                contentId = part.value
                            }

                            "content_name" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")

                                // The literal text "null" counts as no name, so the name stays
                                // blank and the request is rejected after the loop.
                                if (!part.value.equals("null")) {
                                    contentName = part.value
                                }
                            }

                            "content_type" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")
                                contentTypeStr = part.value
                            }

                            "content_player_type" -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")
                                contentPlayerTypeStr = part.value
                            }

                            "thumbnail_timestamp" -> {
                                // Only logged; this timestamp is not stored.
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value} -> ${part.value.reformatDate()}")
                            }

                            else -> {
                                AppLogger.debug("device-thumbnail part - ${part.name}: ${part.value}")
                            }
                        }
                    }

                    is PartData.FileItem -> {
                        AppLogger.debug("device-thumbnail part - ${part.name}: ${part.contentType}")

                        // A file that arrives before a device is resolved is dropped without being
                        // saved.
                        if (idStr.isNotEmpty() && idStr.isNotBlank()) {
                            // A part without an original file name fails this cast, and the
                            // exception leads to the 500 reply.
                            val extension = (part.originalFileName as String).split(".")
                            // The extension is whatever follows the last dot, for example
                            // "photo.png" gives "png"; a name without a dot gives the whole name.
                            // The random UUID keeps saved names from clashing.
                            thumbnailName = "thumbnail_${Uuid.random()}.${extension.last()}"

                            val directoryPath = serverDatabaseHelper.getDeviceThumbnailDir(idStr)

                            val contentBytes = part.provider().readRemaining().readByteArray()

                            val imageFile = File(directoryPath, thumbnailName)
                            imageFile.writeBytes(contentBytes)

                            // If several file parts arrive, each is saved, and this path and the
                            // name point to the last one.
                            actualImagePath = imageFile.path

                            // Rotate the saved thumbnail when the device is in portrait orientation
                            serverDatabaseHelper.getDeviceSetting(idStr)?.let {
                                if (it.deviceOrientation == Orientation.Portrait) {
                                    rotateImage(actualImagePath)
                                }
                            }
                        }
                    }

                    else -> {
                        call.respondText("Unsupported data", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
                    }
                }
                // Each part is disposed once handled, which releases the resources held for it.
                part.dispose()
            }

            // Stops here when a reply was already sent inside the loop, for an unknown device or
            // an unsupported part.
            if (call.response.isSent) return@post

            if (idStr.isEmpty() || idStr.isBlank()) {
                return@post call.respondText("Invalid device id: $idStr", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
            }

            if (contentName.isEmpty() || contentName.isBlank()) {
                return@post call.respondText("Invalid content name: $contentName", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
            }

            if (scheduledDownloadedTimestamp.isEmpty() || scheduledDownloadedTimestamp.isBlank()) {
                return@post call.respondText(
                    "Invalid schedule download timestamp: $scheduledDownloadedTimestamp",
                    HttpContentType.Text.Plain,
                    HttpStatusCode.BadRequest
                )
            }

            // firstOrNull gives null for an unknown name instead of throwing, so the checks below
            // can answer with 400.
            val actualContentType = ContentType.entries.firstOrNull { it.name == contentTypeStr }
            val deviceType = InputSource.entries.firstOrNull { it.name == contentPlayerTypeStr }

            if (deviceType == null) {
                return@post call.respondText(
                    "Invalid content player type: $contentPlayerTypeStr",
                    HttpContentType.Text.Plain,
                    HttpStatusCode.BadRequest
                )
            }

            // Only MobileCMS uploads must name a valid content id and type; other sources may
            // leave them blank.
            if (deviceType == InputSource.MobileCMS) {
                if (contentId.isEmpty() || contentId.isBlank()) {
                    return@post call.respondText("Invalid content id: $contentId", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
                }

                if (actualContentType == null) {
                    return@post call.respondText("Invalid content type: $contentTypeStr", HttpContentType.Text.Plain, HttpStatusCode.BadRequest)
                }
            }

            // The stored content record, when found, takes precedence over the submitted fields.
            // Otherwise the content id falls back to the submitted name, the name becomes empty
            // and the type falls back to the submitted type, then to ImageContent.
            val content = serverDatabaseHelper.getContentInfo(contentId)
            AppLogger.debug("find content: $content")

            val updatePreviewResult = serverDatabaseHelper.updateDevice(
                deviceIdStr,
                DeviceContentInfo(
                    deviceThumbnail = DynamicImage.ImageUrl(actualImagePath),
                    contentId = content?.id ?: contentName,
                    contentName = content?.contentName ?: String.emptyText(),
                    contentType = content?.contentType ?: (actualContentType ?: ContentType.ImageContent),
                    lastUpdatedTime = scheduledDownloadedTimestamp,
                )
            )

            AppLogger.debug("update thumbnail result: $updatePreviewResult and path: $actualImagePath")

            if (updatePreviewResult is UiState.ErrorState) {
                // Removes the just-saved thumbnail so that a failed update leaves no file on disk.
                File(actualImagePath).delete()
                return@post call.respondText(
                    "Device not found with device id: $deviceIdStr",
                    HttpContentType.Text.Plain,
                    HttpStatusCode.BadRequest
                )
            }

            AppLogger.debug("$idStr is received image '$thumbnailName'")
            // The success reply names the resolved device id and the generated file name.
            call.respondText("$idStr is received image '$thumbnailName'")
        } catch (e: Exception) {
            // Any exception while reading or storing the upload ends in a 500 reply with its
            // message.
            e.printStackTrace()
            AppLogger.debug("device-thumbnail got error: $e")
            call.respondText(
                "Server error: ${e.message}",
                HttpContentType.Text.Plain,
                HttpStatusCode.InternalServerError
            )
        }
    }
}
