/*
 * Installs Ktor's Resources plugin for type-safe routes and leaves its configuration at the
 * library defaults.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.resources.Resources

fun Application.installResources() {
    install(Resources) {
        configureResources()
    }
}

private fun io.ktor.resources.Resources.Configuration.configureResources() {
    // Default configuration
}
