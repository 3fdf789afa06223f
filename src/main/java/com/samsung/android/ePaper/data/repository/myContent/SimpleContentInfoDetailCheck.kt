/*
 * Returns true for success or error states, the same test as contentInfoDetailCheck.
 */
package com.samsung.android.ePaper.data.repository.myContent

import result.UiState

val simpleContentInfoDetailCheck: suspend (UiState<*>) -> Boolean = { result ->
    result is UiState.SuccessState<*> || result is UiState.ErrorState
}
