/*
 * Turns one grid item's tap into a plain function: invoking it hands a ContentTypeClickAction for
 * that content to runner.run instead of dispatching directly.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import com.samsung.android.ePaper.ui.feature.myContent.MyContentAction
import com.samsung.uiComponent.ext.MultipleEventsCutter
import app.content.model.ContentInfo

internal class ContentItemClickHandler(
    private val runner: MultipleEventsCutter,
    private val content: ContentInfo,
    private val onIntent: (MyContentAction) -> Unit,
) : () -> Unit {
    private fun onClick() {
        runner.run(ContentTypeClickAction(content, onIntent))
    }

    override fun invoke() {
        onClick()
    }
}
