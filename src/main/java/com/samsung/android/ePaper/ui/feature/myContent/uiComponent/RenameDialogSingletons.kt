/*
 * Holds five composable lambdas as fixed values, each just calling render() on one rename-dialog
 * content object or the sample, so callers can pass them as slot content.
 */
package com.samsung.android.ePaper.ui.feature.myContent.uiComponent

import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming", "NonAsciiCharacters")
internal object RenameDialogSingletons {
    val `lambda$1`: @Composable () -> Unit = { RenameIconContent.render() }

    val `lambda$2`: @Composable () -> Unit = { RenameFieldContent.render() }

    val `lambda$3`: @Composable () -> Unit = { RenameTitleContent.render() }

    val `lambda$4`: @Composable () -> Unit = { RenameHelperContent.render() }

    val `lambda$5`: @Composable () -> Unit = { RenameDialogSample.render() }
}
