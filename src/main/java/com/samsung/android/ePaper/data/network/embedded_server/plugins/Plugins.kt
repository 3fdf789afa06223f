/*
 * Applies all embedded-server plugin setups to an Application in one call, passing the database
 * helper through to routing.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import com.samsung.android.ePaper.data.network.embedded_server.ServerDatabaseHelper
import io.ktor.server.application.Application

fun Application.configure(serverDatabaseHelper: ServerDatabaseHelper) {
    configureCors()
    installResources()
    configureContentNegotiation()
    configureCachingHeaders()
    configureRouting(serverDatabaseHelper)
    configureMonitoring()
}
