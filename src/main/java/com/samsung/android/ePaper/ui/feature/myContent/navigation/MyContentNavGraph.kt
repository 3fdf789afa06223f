/*
 * Serializable object whose type is the key for the My Content nested graph.
 */
package com.samsung.android.ePaper.ui.feature.myContent.navigation

import kotlinx.serialization.Serializable

@Serializable data object MyContentNavGraph
