/*
 * Installs CORS on the embedded server so that browser requests from any origin are accepted.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.plugins.cors.CORSConfig
import io.ktor.server.plugins.cors.routing.CORS

fun Application.configureCors() {
    install(CORS) {
        allowAllOrigins()
    }
}

private fun CORSConfig.allowAllOrigins() {
    anyHost()
}
