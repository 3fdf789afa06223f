/*
 * Holds one content entry as kotlinx.serialization reads and writes it; every field has a default,
 * so missing JSON keys decode to empty strings, zero or a null schedule.
 */
package embedded.server.model

import androidx.annotation.Keep
import com.samsung.base.ext.formatTimestamp
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * As a data class, equality also compares createTime, so two entries built in different seconds
 * with otherwise equal fields are unequal.
 */
@Keep
@Serializable
@SerialName("com.samsung.android.ePaper.data.network.embedded_server.model.ServerContentInfo")
data class ServerContentInfo(
    @SerialName("id") val id: String = "",
    @SerialName("program_id") val programId: String = "",
    @SerialName("deploy_type") val deployType: String = "",
    @SerialName("version") val version: Int = 0,
    @SerialName("name") val name: String = "",
    @SerialName("content_type") val contentType: String = "",
    @SerialName("schedule") val scheduleContents: List<ServerScheduleContent>? = null,
    // Created Time, defaults to the current time
    // Always written: the server JSON omits defaults, and this default is the current second.
    @OptIn(ExperimentalSerializationApi::class)
    @EncodeDefault @SerialName("create_time") val createTime: String = formatTimestamp(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss", "ms")
)
