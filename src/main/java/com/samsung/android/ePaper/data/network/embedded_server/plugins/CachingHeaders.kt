/*
 * Installs Ktor's CachingHeaders plugin so that every response is checked by content type. JSON
 * responses get a Cache-Control max-age of thirty minutes, and all other responses get no caching
 * options from this code.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.http.CacheControl
import io.ktor.http.ContentType
import io.ktor.http.content.CachingOptions
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.plugins.cachingheaders.CachingHeaders
import io.ktor.server.plugins.cachingheaders.CachingHeadersConfig

fun Application.configureCachingHeaders() {
    install(CachingHeaders) {
        configureCaching()
    }
}

private fun CachingHeadersConfig.configureCaching() {
    options { call: ApplicationCall, content: OutgoingContent ->
        outgoingCacheContent(call, content)
    }
}

private fun outgoingCacheContent(
    call: ApplicationCall,
    content: OutgoingContent
): CachingOptions? {
    // Parameters are stripped so that "application/json; charset=UTF-8" still matches the bare
    // JSON type. Content with no type becomes null and falls to the else branch.
    val contentType = content.contentType?.withoutParameters()
    return when (contentType) {
        // 30 * 60 = 1800 seconds.
        ContentType.Application.Json -> CachingOptions(
            CacheControl.MaxAge(maxAgeSeconds = 30 * 60)
        )

        else -> null
    }
}
