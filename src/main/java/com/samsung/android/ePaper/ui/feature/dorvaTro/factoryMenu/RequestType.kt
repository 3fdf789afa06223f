/*
 * Pairs each request kind with a fixed integer code in value.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

enum class RequestType(val value : Int) {
    GET(0x01),
    SET(0x02)
}
