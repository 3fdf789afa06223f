/*
 * Each page pairs with a fixed title string held in pageTitle.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

enum class FactoryPage(val pageTitle : String) {
    FACTORY("Factory Menu"),
    MDC("MDC Status")
}
