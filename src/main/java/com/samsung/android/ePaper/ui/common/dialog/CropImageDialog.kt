/*
 * Shows a full-screen dialog that loads an image from a URI into a crop view and returns the crop,
 * shrunk to fit its orientation's image size, together with a Portrait or Landscape result. The
 * lateinit mode, callback, URI and orientation sizes must be set before the dialog is created.
 * onCreateDialog reads them to set up the crop view for each CropImageMode. In IMAGE_MODE the
 * portrait, landscape and free buttons switch the aspect-ratio lock and icons, recording the
 * chosen size in currentSize, which onCropClicked compares to pick the orientation.
 */
package com.samsung.android.ePaper.ui.common.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.scale
import androidx.fragment.app.DialogFragment
import app.device.Orientation
import com.samsung.base.ext.makeVisible
import databinding.CropImageDialogBinding
import logging.AppLogger
import res.Colors
import icons.Icons
import ui.res.Styles
import kotlin.math.min

class CropImageDialog : DialogFragment() {

    enum class Mode {
        SINGLE,
        DUAL
    }

    /**
     * mode, onCropped and imageUri are read in onCreateDialog or on crop, and reading an
     * unassigned lateinit throws.
     */
    private lateinit var mode: CropImageMode
    private lateinit var onCropped: ((Orientation, Bitmap?) -> Unit)
    private lateinit var imageUri: String
    private var cancelAction: (() -> Unit)? = null
    private var cancelable: Boolean = false

    /**
     * Both sizes are read on every crop click for the orientation check, whatever the mode.
     */
    private lateinit var portraitSize: Point
    private lateinit var landscapeSize: Point
    /**
     * canvasSize is read only in CANVAS_UPDATE_MODE, where null throws at the !! access.
     * currentSize stays null until the portrait or landscape button is pressed, and the free
     * button leaves it unchanged.
     */
    private var canvasSize: Point? = null
    private var currentSize: Point? = null

    /**
     * Unlocks the aspect ratio and marks the free button as selected: its selected icon keeps its
     * own colors with no tint. The other two buttons get plain icons tinted with Colors.iconTint
     * through a ColorStateList whose single empty state set matches every state.
     */
    private fun applyFreeLayout(binding: CropImageDialogBinding) {
        binding.cropImageView.setFixedAspectRatio(false)

        binding.btnPortrait.setIcon(ResourcesCompat.getDrawable(resources, Icons.portraitIcon, null))
        binding.btnPortrait.iconTint = (ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        ))

        binding.btnLandscape.setIcon(ResourcesCompat.getDrawable(resources, Icons.landscapeIcon, null))
        binding.btnLandscape.iconTint = (ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        ))

        binding.btnFree.setIcon(ResourcesCompat.getDrawable(resources, Icons.freeSelectedIcon, null))
        binding.btnFree.iconTint = null
    }

    /**
     * Locks the crop box to landscapeSize and stores it in currentSize so onCropClicked reports
     * Landscape; icons follow the pattern of applyFreeLayout.
     */
    private fun applyLandscapeLayout(binding: CropImageDialogBinding) {
        val selectedSize = landscapeSize
        currentSize = selectedSize
        binding.cropImageView.setAspectRatio(selectedSize.x, selectedSize.y)

        binding.btnPortrait.setIcon(ResourcesCompat.getDrawable(resources, Icons.portraitIcon, null))
        binding.btnPortrait.iconTint = (ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        ))

        binding.btnLandscape.setIcon(ResourcesCompat.getDrawable(resources, Icons.landscapeSelectedIcon, null))
        binding.btnLandscape.iconTint = null

        binding.btnFree.setIcon(ResourcesCompat.getDrawable(resources, Icons.freeIcon, null))
        binding.btnFree.iconTint = ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        )
    }

    /**
     * Same as applyLandscapeLayout, but with portraitSize.
     */
    private fun applyPortraitLayout(binding: CropImageDialogBinding) {
        val selectedSize = portraitSize
        currentSize = selectedSize
        binding.cropImageView.setAspectRatio(selectedSize.x, selectedSize.y)

        binding.btnPortrait.setIcon(ResourcesCompat.getDrawable(resources, Icons.portraitSelectedIcon, null))
        binding.btnPortrait.iconTint = null

        binding.btnLandscape.setIcon(ResourcesCompat.getDrawable(resources, Icons.landscapeIcon, null))
        binding.btnLandscape.iconTint = (ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        ))

        binding.btnFree.setIcon(ResourcesCompat.getDrawable(resources, Icons.freeIcon, null))
        binding.btnFree.iconTint = ColorStateList(
            arrayOf(intArrayOf()), intArrayOf(ResourcesCompat.getColor(resources, Colors.iconTint, null))
        )
    }

    /**
     * Dismisses without cropping, then runs the optional cancel callback.
     */
    private fun onCancelClicked(view: View) {
        this@CropImageDialog.dismiss()
        cancelAction?.invoke()
    }

    private fun onCropClicked(binding: CropImageDialogBinding, view: View) {
        val originalCroppedImage = binding.cropImageView.getCroppedImage()

        var croppedImage: Bitmap? = originalCroppedImage
        if (croppedImage != null) {
            // Shrink the crop so it fits the image size of its orientation, never enlarging it
            val boundW = (if (croppedImage.width > croppedImage.height) Orientation.Landscape else Orientation.Portrait)
                .imageSize.x
            // Both bounds come from one orientation: a crop wider than tall uses Landscape for
            // width and height, while a square or taller crop uses Portrait for both.
            val boundH = (if (croppedImage.height >= croppedImage.width) Orientation.Portrait else Orientation.Landscape)
                .imageSize.y

            // The 1f cap keeps a crop that already fits at its own size. With example bounds of
            // 1000x600 and a 2000x800 crop, scale is min(0.5, min(0.75, 1)) = 0.5, giving
            // 1000x400; toInt truncates the sizes.
            val scale = min(
                boundW.toFloat() / croppedImage.width,
                min(boundH.toFloat() / croppedImage.height, 1f)
            )
            croppedImage = croppedImage.scale(
                (croppedImage.width * scale).toInt(), (croppedImage.height * scale).toInt(), true
            )
            AppLogger.logger.log("CroppedImageReSize: ${croppedImage.width}x${croppedImage.height}")
        }

        // Dismissal is requested before onCropped receives the result.
        this@CropImageDialog.dismiss()

        // A size picked with the portrait or landscape button decides first, compared by Point
        // value with portrait checked first. Otherwise, as before any button press or in the
        // canvas modes, the crop view's aspect ratio decides, and equal sides give Portrait.
        val result = when {
            currentSize == portraitSize -> Orientation.Portrait
            currentSize == landscapeSize -> Orientation.Landscape
            else -> {
                val aspectRatio = binding.cropImageView.aspectRatio
                when {
                    aspectRatio.first <= aspectRatio.second -> Orientation.Portrait
                    aspectRatio.first > aspectRatio.second -> Orientation.Landscape
                    else -> Orientation.Portrait
                }
            }
        }

        // When the crop view returned no bitmap, null is passed on unscaled.
        onCropped(result, croppedImage)
    }

    private fun onPortraitClicked(binding: CropImageDialogBinding, view: View) {
        applyPortraitLayout(binding)
    }

    private fun onLandscapeClicked(binding: CropImageDialogBinding, view: View) {
        applyLandscapeLayout(binding)
    }

    private fun onFreeClicked(binding: CropImageDialogBinding, view: View) {
        applyFreeLayout(binding)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * Runs after onStart has shown the dialog, so the window is stretched to full screen over the
     * size it was shown with.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val binding = CropImageDialogBinding.inflate(inflater)

        binding.cropImageView.setImageUriAsync(Uri.parse(imageUri))

        binding.btnCancel.setOnClickListener(this::onCancelClicked)
        binding.btnCrop.setOnClickListener {
            onCropClicked(binding, it)
        }

        // IMAGE_MODE starts locked to portraitSize without setting currentSize or icons, and only
        // this mode shows and wires the ratio buttons. CANVAS_ADD_MODE leaves the ratio free,
        // while CANVAS_UPDATE_MODE locks it to canvasSize.
        when (mode) {
            CropImageMode.IMAGE_MODE -> {
                val portrait = portraitSize
                binding.cropImageView.setAspectRatio(portrait.x, portrait.y)

                binding.cropRatioArea.makeVisible()
                binding.btnPortrait.setOnClickListener { onPortraitClicked(binding, it) }
                binding.btnLandscape.setOnClickListener { onLandscapeClicked(binding, it) }
                binding.btnFree.setOnClickListener { onFreeClicked(binding, it) }
            }

            CropImageMode.CANVAS_ADD_MODE -> {
                binding.cropImageView.setFixedAspectRatio(false)
            }

            CropImageMode.CANVAS_UPDATE_MODE -> {
                binding.cropImageView.setAspectRatio(canvasSize!!.x, canvasSize!!.y)
            }
        }

        builder.setView(binding.root)
        // cancelable starts false, so back presses and outside touches do not close the dialog
        // unless it is changed.
        isCancelable = cancelable

        val dialog = builder.create()
        dialog.window?.setWindowAnimations(Styles.dialogAnimation)

        return dialog
    }

    /**
     * Invoked by onDismiss when assigned; while unassigned, dismissal runs no extra action.
     */
    private lateinit var onDismissAction: () -> Unit

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (::onDismissAction.isInitialized) onDismissAction()
    }
}
