/*
 * Holds two flags, isLoading and isOOBEFlow, both false by default.
 */
package app.vxt.ui

import com.samsung.base.common.Event

data class VXTServerUiState(
  val isLoading: Boolean = false,
  val isOOBEFlow: Boolean = false,
): Event
