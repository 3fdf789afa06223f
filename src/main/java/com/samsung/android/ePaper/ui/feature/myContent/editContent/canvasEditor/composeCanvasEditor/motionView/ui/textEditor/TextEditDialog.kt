/*
 * Shows a full-screen dialog with no title bar that hosts the Compose text editor for one text
 * layer. onCreateView inflates the view binding and sets TextEditorScreen as its content, passing
 * the cached font names and palette colours. The screen's cancel and confirm callbacks run the
 * stored handlers and then close the dialog. onStart stretches the window to fill the screen.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.ui.textEditor

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.Modifier
import androidx.fragment.app.DialogFragment
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.ColorPalette
import databinding.TextEditorBinding
import editor.TextEditorScreen
import app.graphics.FontCache
import layer.TextLayer
import logging.AppLogger as Logger

class TextEditDialog : DialogFragment() {
    private lateinit var _binding: TextEditorBinding
    val binding: TextEditorBinding
        get() = _binding
    /**
     * textLayer and onConfirm are lateinit, so both must be assigned before the Compose content
     * first composes or confirms; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textLayer: TextLayer
    /**
     * Optional: when null, cancelling only closes the dialog.
     */
    private var onDismiss: NavigationAction? = null
    private lateinit var onConfirm: (TextLayer) -> Unit

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val fontNames = FontCache.getFontNames()
        Logger.log("TextEditDialog fonts: ${fontNames.size}")

        _binding = TextEditorBinding.inflate(inflater)
        binding.composeView.setContent {

            val colors = ColorPalette.colors
            // Both callbacks call the caller's handler before dismiss(), so the handler runs
            // before the dialog starts closing.
            TextEditorScreen(
                modifier = Modifier,
                textLayer = textLayer,
                fonts = fontNames,
                colors = colors,
                onDismiss = {
                    onDismiss?.let { it() }
                    dismiss()
                },
                onConfirm = { textLayer ->
                    onConfirm(textLayer)
                    dismiss()
                },
            )
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // This runs in onStart, after the dialog window exists. MATCH_PARENT in both
            // directions replaces the dialog's default wrapped size.
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(0x64646480))
        }
    }

}
