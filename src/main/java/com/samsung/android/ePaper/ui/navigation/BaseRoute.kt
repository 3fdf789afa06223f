/*
 * Declares an empty, open, serializable base class that route types can extend.
 */
package com.samsung.android.ePaper.ui.navigation

import kotlinx.serialization.Serializable

@Serializable
open class BaseRoute
