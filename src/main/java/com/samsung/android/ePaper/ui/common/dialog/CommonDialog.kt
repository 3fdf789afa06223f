/*
 * Builds an alert-style dialog from CommonDialogBinding with one or two buttons, an optional
 * static or animated icon, a title, a description image and description text. Every setting comes
 * from the constructor and is applied in onCreateDialog, which reveals each optional view only
 * when its value is given. onCreateDialog also hides the navigation bars on the new dialog.
 * onCreateView and onStart then adjust the window, and each button dismisses the fragment and runs
 * its callback.
 */
package com.samsung.android.ePaper.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import com.samsung.base.ext.showView
import databinding.CommonDialogBinding
import logging.AppLogger

/**
 * Resource ids and their String counterparts sit side by side; when both are given, the String
 * wins because onCreateDialog applies it second. customWidth and customHeight are dimension
 * resource ids, not pixels, and they size both the icon and the animated icon.
 */
class CommonDialog(
    private val mode: Mode = Mode.DUAL,
    private val gravity: Int = Gravity.CENTER_HORIZONTAL,
    private val icon: Int? = null,
    private val iconAnim: Int? = null,
    private val customWidth: Int? = null,
    private val customHeight: Int? = null,
    private val title: Int? = null,
    private val titleText: String? = null,
    private val desImg: Int? = null,
    private val desc: Int? = null,
    private val descText: String? = null,
    private val okTitle: Int = ResourceIds.ok,
    private val okText: String? = null,
    private val cancelTitle: Int = ResourceIds.cancel,
    private val cancelText: String? = null,
    private val okAction: () -> Unit = { },
    private val cancelAction: (() -> Unit)? = null,
    private val cancelable: Boolean = true,
) : DialogFragment() {

    private val defaultText = ""

    enum class Mode {
        SINGLE, // Only OK
        DUAL // OK & Cancel
    }

    // Only positions the window by gravity; the content comes from the AlertDialog built in
    // onCreateDialog, so the default super result is returned, and a null dialog means no gravity
    // is set.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setGravity(gravity)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    // A transparent window background lets the layout's own background show instead of the
    // platform dialog frame.
    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val binding = CommonDialogBinding.inflate(inflater)

        // DUAL wires the cancel button to onCancelClicked; SINGLE removes it from layout with
        // GONE, so only the OK button stays clickable.
        when (mode) {
            Mode.DUAL -> {
                AppLogger.logger.log("Dual mode enabled")

                binding.btnCancel.setText(cancelTitle)
                binding.btnCancel.setOnClickListener(this::onCancelClicked)
            }

            Mode.SINGLE -> {
                AppLogger.logger.log("Single mode enabled")

                binding.btnCancel.visibility = View.GONE
            }
        }

        if (icon != null) {
            binding.ivIcon.setImageResource(icon)
            binding.ivIcon.showView()

            val imageView = binding.ivIcon

            binding.ivIcon.showView()

            val imageViewParam = imageView.layoutParams

            if (customWidth != null) {
                imageViewParam.width = resources.getDimensionPixelSize(customWidth)
            }

            if (customHeight != null) {
                imageViewParam.height = resources.getDimensionPixelSize(customHeight)
            }

            imageView.layoutParams = imageViewParam
        }

        // The animated icon is independent of icon, so both can be shown at once with the same
        // custom size.
        if (iconAnim != null) {
            val lottieImageView = binding.ivIconAnim
            lottieImageView.showView()
            lottieImageView.setAnimation(iconAnim)

            val lottieParams = lottieImageView.layoutParams

            if (customWidth != null) {
                lottieParams.width = resources.getDimensionPixelSize(customWidth)
            }

            if (customHeight != null) {
                lottieParams.height = resources.getDimensionPixelSize(customHeight)
            }

            lottieImageView.layoutParams = lottieParams
        }

        if (title != null) {
            binding.tvTitle.setText(title)
            binding.tvTitle.showView()
        }

        if (titleText != null) {
            binding.tvTitle.showView()
            binding.tvTitle.text = titleText
        }

        if (desImg != null) {
            binding.ivDescription.setImageResource(desImg)
            binding.ivDescription.showView()
        }

        if (desc != null) {
            binding.tvDescription.setText(desc)
            binding.descArea.showView()
        }

        if (descText != null) {
            binding.tvDescription.text = descText
            binding.descArea.showView()
        }

        // Without okText the label falls back to okTitle, which defaults to ResourceIds.ok.
        if (okText != null) {
            binding.btnOk.text = okText
        } else {
            binding.btnOk.setText(okTitle)
        }

        // This also runs in SINGLE mode, where the label goes onto the hidden button.
        if (cancelText != null) {
            binding.btnCancel.text = cancelText
        } else {
            binding.btnCancel.setText(cancelTitle)
        }

        binding.btnOk.setOnClickListener(this::onOkClicked)

        builder.setView(binding.root)
        // isCancelable decides whether back presses and outside touches dismiss the dialog; with
        // false, only the buttons close it.
        isCancelable = cancelable

        // The navigation bars are hidden through the compat insets controller of the new dialog's
        // decor view; without a window or controller, this step is skipped.
        val dialog = builder.create()
        val decorView = dialog.window?.decorView
        decorView?.let {
            val insetsController = ViewCompat.getWindowInsetsController(it)
            insetsController?.hide(WindowInsetsCompat.Type.navigationBars())
        }

        return dialog
    }

    private val onDismissAction: () -> Unit = { }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissAction()
    }

    // Runs the optional cancel callback before dismissing, the reverse order of onOkClicked.
    private fun onCancelClicked(view: View) {
        cancelAction?.invoke()
        this@CommonDialog.dismiss()
    }

    // Dismissal is requested first, then okAction runs.
    private fun onOkClicked(view: View) {
        this@CommonDialog.dismiss()
        okAction()
    }
}
