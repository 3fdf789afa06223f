package embedded.server.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One file a display downloads from url and stores at filePath; size is the file's byte count as
 * text, duration the time it is shown in milliseconds.
 */
@Keep
@Serializable
@SerialName("com.samsung.android.ePaper.data.network.embedded_server.model.ServerScheduleChildContent")
data class ServerScheduleChildContent(
    @SerialName("id") val id: String,
    @SerialName("size") val size: String,
    @SerialName("fileName") val fileName: String,
    @SerialName("filePath") val filePath: String,
    @SerialName("url") val url: String,
    @SerialName("duration") val duration: Long,
)
