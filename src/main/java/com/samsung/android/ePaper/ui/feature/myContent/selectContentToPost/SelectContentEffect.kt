/*
 * Defines one-shot effects for the selection screen: a toast that always carries a Request, or an
 * exit whose message may be absent.
 */
package com.samsung.android.ePaper.ui.feature.myContent.selectContentToPost

import com.samsung.base.common.Effect
import app.request.Request

sealed interface SelectContentEffect : Effect {
    data class ShowToast(
        val message: Request,
    ) : SelectContentEffect

    data class ExitSelectContent(
        val message: Request? = null,
    ) : SelectContentEffect
}
