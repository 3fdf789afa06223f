/*
 * Returns true once a state is final: a success or an error, never loading.
 */
package com.samsung.android.ePaper.data.repository.myContent

import result.UiState

val contentInfoDetailCheck: suspend (UiState<*>) -> Boolean = { result ->
    result is UiState.SuccessState<*> || result is UiState.ErrorState
}
