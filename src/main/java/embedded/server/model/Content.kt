/*
 * Describes the /content endpoint as a typed Ktor resource whose id and content_type fields
 * default to empty strings.
 */
package embedded.server.model

import androidx.annotation.Keep
import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName("com.samsung.android.ePaper.data.network.embedded_server.model.Content")
@Resource("/content")
class Content(
    @SerialName("id") val id: String = "",
    @SerialName("content_type") val contentType: String = ""
)
