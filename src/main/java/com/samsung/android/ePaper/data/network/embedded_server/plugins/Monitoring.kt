/*
 * Adds call logging at TRACE level. Also adds a status-page handler that turns any exception
 * escaping a route into a plain-text 500 response.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.http.HttpStatusCode
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.plugins.calllogging.CallLogging
import io.ktor.server.plugins.calllogging.CallLoggingConfig
import io.ktor.server.plugins.statuspages.StatusPages
import io.ktor.server.plugins.statuspages.StatusPagesConfig
import io.ktor.server.response.respondText
import org.slf4j.event.Level

fun Application.configureMonitoring() {
    install(CallLogging) {
        configureCallLogging()
    }
    install(StatusPages) {
        configureStatusPages()
    }
}

private fun CallLoggingConfig.configureCallLogging() {
    // Calls are only written out if the logging backend has TRACE enabled.
    level = Level.TRACE
}

private fun StatusPagesConfig.configureStatusPages() {
    // Catching Throwable covers every uncaught exception. The body is the exception's toString, so
    // its class name and message reach the client.
    exception<Throwable> { call: ApplicationCall, cause: Throwable ->
        call.respondText(
            text = "500: $cause",
            status = HttpStatusCode.InternalServerError
        )
    }
}
