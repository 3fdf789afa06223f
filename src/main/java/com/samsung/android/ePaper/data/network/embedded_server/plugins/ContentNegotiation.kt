/*
 * Registers kotlinx.serialization JSON as the content converter for the embedded server, using a
 * parser that tolerates input which does not strictly match the target classes.
 */
package com.samsung.android.ePaper.data.network.embedded_server.plugins

import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.Application
import io.ktor.server.application.install
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation
import io.ktor.server.plugins.contentnegotiation.ContentNegotiationConfig
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

fun Application.configureContentNegotiation() {
    install(ContentNegotiation) {
        configureJson()
    }
}

private fun ContentNegotiationConfig.configureJson() {
    json(Json {
        configureJsonOptions()
    })
}

private fun JsonBuilder.configureJsonOptions() {
    // Keys in a body that the target class does not declare are skipped instead of failing
    // decoding.
    ignoreUnknownKeys = true
    // Lenient mode accepts non-standard JSON such as unquoted strings.
    isLenient = true
}
