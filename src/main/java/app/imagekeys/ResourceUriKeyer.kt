/*
 * Builds cache keys only for android.resource URIs: the URI string, a colon, then D_2.d applied to
 * the configuration of options.c().resources. Any other scheme yields null.
 */
package app.imagekeys

import android.content.ContentResolver
import coil3.Uri
import coil3.request.o_2
import coil3.util.D_2

class ResourceUriKeyer : DataKeyer<Uri> {
    override fun key(data: Uri, options: o_2): String? = buildKey(data, options)

    fun buildKey(data: Uri, options: o_2): String? =
        if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            data.toString() + ":" + D_2.d(options.c().resources.configuration)
        } else {
            null
        }
}
