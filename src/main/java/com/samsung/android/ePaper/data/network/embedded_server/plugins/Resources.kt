package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.server.application.Application
import io.ktor.server.application.install
import com.samsung.android.ePaper.data.network.embedded_server.plugins.Resources

fun Application.installResources() {
    install(Resources) {
        configureResources()
    }
}

private fun com.samsung.android.ePaper.data.network.embedded_server.plugins.Resources.Configuration.configureResources() {
    // Default configuration
}
