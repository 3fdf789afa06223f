package embedded.server.model

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One entry of ServerContentInfo's schedule: the items a display plays from `time` (HH:mm:ss) on
 * each day between startDate and endDate (yyyy-MM-dd).
 */
@Keep
@Serializable
@SerialName("com.samsung.android.ePaper.data.network.embedded_server.model.ServerScheduleContent")
data class ServerScheduleContent(
    @SerialName("startDate") val startDate: String,
    @SerialName("endDate") val endDate: String,
    @SerialName("time") val time: String,
    @SerialName("contentItems") val contentItems: List<ServerScheduleChildContent>,
)
