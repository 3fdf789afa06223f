/*
 * Typed Ktor resource for the /image path, with one path field that defaults to an empty string.
 */
package embedded.server.model

import androidx.annotation.Keep
import io.ktor.resources.Resource
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
@SerialName("com.samsung.android.ePaper.data.network.embedded_server.model.Image")
@Resource("/image")
class Image2(
    @SerialName("path")val path: String = ""
)
