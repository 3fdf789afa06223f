/*
 * Runs a canvas editor screen. It keeps the movable text and image items drawn on the canvas,
 * mirrors them into persistent text and image lists for the UI, and turns actions received by
 * processIntent into state updates and one-off effects. Startup reads the navigation route and
 * loads a template asset, stored content to edit, or a new default canvas; the isFirstInitEditMode
 * flag lets either the repository load or the first size report finish edit setup. The drawing
 * list is changed in place, and its order is the paint order. Saving renders the items to a JPEG
 * in the cache, converts them back to stored layers, and adds or updates the content through the
 * repository.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.samsung.android.ePaper.R
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.ActionEvent
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.AppAction
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.ImageIcon
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.MotionImage
import motion.MotionItem
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.motionView.widget.content.MotionText
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.navigation.CanvasEditorRoute
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.composeCanvasEditor.uiComponent.EditTab
import com.samsung.android.ePaper.util.extension.deleteFilesWithPrefix
import com.samsung.android.ePaper.util.extension.readAssetText
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Event
import com.samsung.base.ext.decodeScaledBitmap
import com.samsung.base.ext.isNotEmptyCollection
import com.samsung.base.ext.logForViewModel
import app.editor.EditAction as MotionAction
import app.editor.createFramedBitmap
import app.editor.toCropTransform
import app.editor.toImageLayer
import app.editor.toMotionLayers
import app.editor.toImageLayers
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import kotlin.random.Random
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layer.FontStyle
import layer.ImageLayer
import layer.TextLayer
import app.content.model.CanvasContent
import model.toContentInfo
import app.device.Orientation
import registry.MotionContentRegistry
import repository.ContentRepository
import result.UiState
import timber.log.Timber

/**
 * Two views of the same items live in state: motionItems, a mutable list changed in place and
 * painted in list order, and the texts and images persistent lists, which are replaced through
 * updateUiState. Every add, delete or update has to touch both. The state's intent field works as
 * an unsaved-changes marker: actions set it, and a successful saveCanvas clears it.
 */
@OptIn(ExperimentalUuidApi::class)
class ComposeCanvasEditViewModel(
    private val contentRepository: ContentRepository,
    private val context: Context,
    savedStateHandle: SavedStateHandle
) : BaseViewModel<CanvasEditorState, Event, CanvasEditorEvent>() {
    /**
     * The route's templateFileName, contentId and isPortrait fields decide in initArguments
     * whether a template, stored content or a blank canvas is opened.
     */
    private val navArgs = savedStateHandle.toRoute<CanvasEditorRoute>()

    override fun createInitialState(): CanvasEditorState {
        return CanvasEditorState()
    }

    /**
     * Icons are filled synchronously before initArguments runs, so the border icons exist before
     * any content loads. Some of the argument handling then continues in background coroutines.
     */
    init {
        loadDefaultImages()
        initArguments()
    }

    override fun onViewClicked(viewId: Int) {
        logForViewModel("onClickAction ${R.id.edit_text == viewId}")
    }
    /**
     * Builds the starting layer for new text, with size 25, a fixed colour and the given font
     * name.
     */
    private fun createFontStyle(fontName: String): TextLayer {
        return TextLayer().apply {
            this.font = FontStyle().apply {
                color = 0xFFFAFAFF.toInt()
                size = 25.0f
                this.font = fontName
            }
        }
    }

    /**
     * Removes by equality, not by uuid. On success the selection is cleared even when a different
     * item was selected. Unless suppressed, notifyTextDeleted drops the item from the UI lists and
     * marks the canvas as changed.
     */
    private fun deleteMotionContent(content: MotionItem, notifyToCallback: Boolean = true) {
        val removed = uiState.value.motionItems.remove(content)
        if (removed) {
            clearSelection()
            if (notifyToCallback) {
                notifyTextDeleted(content)
            }
        } else {
            Timber.d("MotionView: Not found content to delete")
        }
    }

    /**
     * Returns silently when no item has this uuid. Unlike deleteMotionContent, the selection is
     * cleared only when the removed item was the selected one, so deleting a different item keeps
     * the current selection.
     */
    private fun removeContentById(contentId: Uuid, notifyToCallback: Boolean = true) {
        val state = uiState.value
        val motionContent = state.motionItems.find { it.uuid == contentId } ?: run {
            return
        }
        val removed = state.motionItems.remove(motionContent)
        if (removed) {
            if (uiState.value.selected == motionContent) {
                clearSelection()
            }

            if (notifyToCallback) {
                notifyTextDeleted(motionContent)
            }
        } else {
            Timber.d("MotionView: Not found content to delete")
        }
    }
    /**
     * Used by the delete icon on the selection border. It does nothing when nothing is selected.
     */
    private fun removeSelectedBackup() {
        uiState.value.selected?.use {
            deleteMotionContent(it)
        }
    }
    /**
     * Items are painted in list order, so later items cover earlier ones. Each item is drawn from
     * a copy whose transform is scaled to the export bitmap, so the live on-screen items keep
     * their view-sized transforms. Text copies also rebuild their layer from the new matrix, and
     * syncTextContent copies them once more before drawing.
     */
    private fun drawContents(canvas: Canvas, photo: Bitmap) {
        val state = uiState.value
        for (i in state.motionItems.indices) {
            val matrix = computeContentMatrix(state.motionItems[i], photo)
            if (state.motionItems[i] is MotionText) {
                val content = (state.motionItems[i].copy() as MotionText).apply {
                    transform.setValues(matrix)
                    updateLayerFromMatrix()
                }
                content.use { textCopy ->
                    syncTextContent(textCopy).use {
                        it.drawForExport(canvas, state.drawOptions)
                    }
                }
            } else {
                (state.motionItems[i].copy() as MotionImage).use {
                    it.transform.setValues(matrix)
                    it.drawForExport(canvas, state.drawOptions)
                }
            }
        }
    }

    private fun drawBackground(canvas: Canvas, background: Int) {
        canvas.drawColor(background)
    }

    /**
     * The output size comes from the canvas orientation's imageSize, not from the on-screen width
     * and height. computeContentMatrix bridges the two by scaling.
     */
    private suspend fun saveAndExportImage(canvasId: String): String? {
        val imageSize = uiState.value.canvasContent.orientation.imageSize
        Timber.d("saveAndExportImage: $imageSize")
        return saveImage(imageSize, getCanvasImageName(canvasId))
    }
    /**
     * Draws into the bitmap passed in and returns that same instance. The background is painted
     * first so that the items cover it.
     */
    private fun renderCanvas(photo: Bitmap): Bitmap {
        val canvas = Canvas(photo)
        drawBackground(canvas, uiState.value.background.toArgb())
        drawContents(canvas, photo)
        return photo
    }
    /**
     * Returns a new copy whose text is set from the source item's border. The caller owns and
     * closes that copy.
     */
    private fun syncTextContent(currMotionText: MotionText): MotionText {
        val content = currMotionText.copy() as MotionText
        content.setTextFrom(currMotionText.getBorder())
        return content
    }

    /**
     * Scales the first six of the ten values by the ratio of export width to view width, and
     * leaves the rest unchanged. For example, with a 1200-pixel export bitmap and a 400-pixel-wide
     * view the ratio is 3, so a value of 2.0 becomes 6.0. Only the width ratio is used, so both
     * axes scale by the same factor.
     */
    private fun computeContentMatrix(motionBaseContent: MotionItem, bitmap: Bitmap): FloatArray {
        val widthRatio = bitmap.width * 1.0f / uiState.value.width
        val matrix = FloatArray(10)
        motionBaseContent.transform.getValues(matrix)
        for (i in 0..9) {
            if (i < 6) {
                matrix[i] *= widthRatio
            }
        }

        return matrix
    }

    /**
     * The name is relative to the cache directory. saveImage appends a random number and ".jpg" to
     * it.
     */
    private fun getCanvasImageName(canvasId: String): String {
        return "canvas/CanvasContent_$canvasId"
    }

    /**
     * A template takes precedence. Without one, the contentId and isPortrait branches are checked
     * independently. initCreateMode returns at once if edit mode has already been set.
     */
    private fun initArguments() {
        val templateFileName = navArgs.templateFileName
        if (templateFileName != null) {
            // Reading the asset happens on the IO dispatcher. Loading is raised before the read,
            // and the JSON is then dispatched as FetchData together with the file name.
            viewModelScope.launch(Dispatchers.IO) {
                processIntent(CanvasEditorAction.Loading(true))
                val json = context.readAssetText("template/$templateFileName")
                processIntent(CanvasEditorAction.FetchData(json, templateFileName))
            }
        }else{
            val contentInfoId = navArgs.contentId
            if (contentInfoId !=null) {
                // Edit mode is completed once both the stored content and the view size are known.
                initCanvas(contentInfoId)
            }
            navArgs.isPortrait?.let {
                initCreateMode(it)
            }
        }
    }
    /**
     * The tab change is applied from an IO coroutine, so it lands after this call returns.
     */
    private fun updateCurrentContent(editTab: EditTab) {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState {
                copy(
                    tab = editTab
                )
            }
        }
    }
    /**
     * Also asynchronous. A loading flag set here can arrive after state updates made synchronously
     * by the caller.
     */
    private fun updateLoading(isLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState {
                copy(
                    loading = isLoading
                )
            }
        }

    }
    /**
     * Setting intent marks the canvas as changed, so exiting will ask whether to save.
     */
    private fun changeBackground(color: Color) {
        viewModelScope.launch(Dispatchers.IO) {
            updateUiState {
                copy(
                    background = color,
                    intent = ActionEvent(AppAction.THEME_UPDATE, label = color.toString())
                )
            }
            Timber.d("end changeBackground: ${color.toArgb()}")
        }

    }
    /**
     * An unchanged title returns early: no intent is set, and the dialog is not closed by this
     * call. A change records a label such as "Canvas 3->Trip".
     */
    private fun setTitleState(title: String) {
        val oldTitle = uiState.value.canvasContent.name
        if (oldTitle==title) {
            return
        }
        updateUiState {
            copy(
                canvasContent = canvasContent.copy(
                    name = title
                ),
                showTitleDialog = false,
                intent = ActionEvent(AppAction.TITLE_UPDATE, label = "$oldTitle->$title")
            )
        }
    }

    /**
     * Clears the ids the lists use for highlighting, then hides the border of the drawn selection.
     * It does not switch tabs, because selectContent is called without its callback.
     */
    private fun clearSelection() {
        updateUiState {
            copy(selectedImageId = null, selectedTextId = null)
        }
        selectContent(null)
    }

    /**
     * The size is stored first so that initEditMode and the item loading it triggers build items
     * with the real view size. If stored content arrived before any size, edit setup finishes
     * here. Every existing item is then resized to the new view size.
     */
    private fun onUpdateCanvasSize(intent: CanvasEditorAction.UpdateCanvasSize) {
        val width = intent.size.width
        val height = intent.size.height
        updateUiState {
            copy(
                width = width,
                height = height,
            )
        }
        if (uiState.value.isFirstInitEditMode) {
            initEditMode(uiState.value.contentInfoId)
        }
        updateContentSize(width, height)
        Timber.i("OnUpdateCanvasSize, width: ${intent.size.width} - height: ${intent.size.height}")
    }

    /**
     * Items are resized in place, and the same list instance is written back to state.
     */
    private fun updateContentSize(width: Int, height: Int) {
        val list = uiState.value.motionItems
        for (i in list.indices) {
            list[i].width = width
            list[i].height = height
        }
        updateUiState {
            copy(motionItems = list)
        }
    }

    /**
     * Only the icon with point 1 acts here; loadDefaultImages builds it from the delete drawable.
     * The handle icons with points 0, 2 and 3 are ignored in this method.
     */
    private fun handleMotionBorder(motionBorder: ImageIcon?) {
        if (motionBorder?.borderPoint == 1) {
            removeSelectedBackup()
        }
    }

    /**
     * Adds the item to the matching UI list, selects its id and clears the other type's id. action
     * starts as TEXT_ADD and is switched inside the reducer for images, and the second update
     * records it. An item that is neither text nor image leaves the lists as they are but is still
     * recorded as TEXT_ADD.
     */
    fun notifyTextAdded(motionContent: MotionItem) {
        var action = AppAction.TEXT_ADD
        updateUiState {
            when (motionContent) {
                is MotionText -> copy(
                    texts = texts.add(motionContent).toPersistentList(),
                    selectedImageId = null,
                    selectedTextId = motionContent.uuid
                )
                is MotionImage -> {
                    val newState = copy(
                        images = images.add(motionContent).toPersistentList(),
                        selectedImageId = motionContent.uuid,
                        selectedTextId = null
                    )
                    action = AppAction.IMAGE_ADD
                    newState
                }
                else -> this
            }
        }
        updateUiState {
            copy(intent = ActionEvent(action))
        }
    }
    /**
     * Texts are matched by uuid through first, so the text must already be in the list. Images are
     * removed by equality. Non-text, non-image items change no list but still record TEXT_DELETE.
     */
    fun notifyTextDeleted(deletedMotionContent: MotionItem) {
        var action = AppAction.TEXT_DELETE
        updateUiState {
            when (deletedMotionContent) {
                is MotionText -> {
                    val target = texts.first { deletedMotionContent.uuid == it.uuid }
                    copy(texts = texts.remove(target).toPersistentList())
                }
                is MotionImage -> {
                    val newState = copy(images = images.remove(deletedMotionContent).toPersistentList())
                    action = AppAction.IMAGE_DELETE
                    newState
                }
                else -> this
            }
        }
        updateUiState {
            copy(intent = ActionEvent(action))
        }

    }
    /**
     * Switches the tab and the selected id to match the item's type. A null or other item leaves
     * the state unchanged.
     */
    private fun notifyContentUpdated(motionContent: MotionItem?) {
        updateUiState {
            when (motionContent) {
                is MotionText -> copy(
                    tab = EditTab.TEXT,
                    selectedImageId = null,
                    selectedTextId = motionContent.uuid
                )
                is MotionImage -> copy(
                    tab = EditTab.IMAGE,
                    selectedImageId = motionContent.uuid,
                    selectedTextId = null
                )
                else -> copy()
            }
        }
    }

    /**
     * Replaces both UI lists at once and ends loading. MOTION_IMPORT is recorded only outside edit
     * mode, so a new canvas starts out marked as changed, while stored content opened for editing
     * does not.
     */
    fun setContentLists(
        motionImages: List<MotionImage>,
        motionTexts: List<MotionText>
    ) {
        updateUiState {
            copy(
                loading = false,
                texts = motionTexts.toPersistentList(),
                images = motionImages.toPersistentList()
            )
        }
        if (!uiState.value.isEditMode) {
            updateUiState {
                copy(intent = ActionEvent(AppAction.MOTION_IMPORT))
            }
        }
    }
    /**
     * Returns early unless the selection is a text item. The layer of the selected item is changed
     * in place: its text, font and align are copied from the incoming layer. The item is then told
     * to apply the layer, and updateTextContent puts a copy into the UI list.
     */
    private fun setMotionTextAlign(newTextLayer: TextLayer) {
        Timber.i("motionTextAlign changed: ${newTextLayer.align}")
        val activeState = uiState.value
        if (activeState.selected !is MotionText) {
            return
        }

        val oldContent = activeState.selected as MotionText

        val updatedLayer: TextLayer = oldContent.getTextLayer()
        updatedLayer.text = newTextLayer.text
        updatedLayer.font = newTextLayer.font
        updatedLayer.align = newTextLayer.align

        oldContent.updateTextLayer()

        updateTextContent(activeState.selected as MotionText)
    }

    /**
     * Both drawables are turned into bitmaps and scaled to a square of border_icon_size. The
     * delete bitmap gets point 1, and one shared handle bitmap serves points 0, 2 and 3. The icon
     * list is cleared first, so calling this again does not duplicate entries. The !! makes a
     * missing drawable throw.
     */
    private fun loadDefaultImages() {
        val rotateImage: Bitmap = ContextCompat.getDrawable(context, R.drawable.ic_border_delete)!!.toBitmap()
        val colorImage: Bitmap = ContextCompat.getDrawable(context, R.drawable.ic_border_handle)!!.toBitmap()
        val iconSize = context.resources.getDimension(R.dimen.border_icon_size).toInt()
        val scaledRotateImage = Bitmap.createScaledBitmap(rotateImage, iconSize, iconSize, false)
        val scaledColorImage = Bitmap.createScaledBitmap(colorImage, iconSize, iconSize, false)

        val icons =
            mutableListOf(
                ImageIcon(scaledRotateImage, 1),
                ImageIcon(scaledColorImage, 0),
                ImageIcon(scaledColorImage, 2),
                ImageIcon(scaledColorImage, 3)
            )
        uiState.value.icons.clear()
        icons.forEach {
            uiState.value.icons.add(it)
        }
    }
    /**
     * hasChanges is read before launching, so a save starts only when some action has set intent
     * since the last successful save; then the select-device page opens on the content.
     */
    fun postContent(contentInfoId: String) {
        Timber.i("postContent Entry: ${contentInfoId}")
        val hasChanges = uiState.value.intent != null
        viewModelScope.launch(Dispatchers.IO) {
            postContentContinuation(hasChanges, contentInfoId)
        }
    }

    /**
     * Writes the layer's base values back into the layer. addContent calls this right after
     * moveToCenter for TO_CENTER placement.
     */
    private fun resetContentTransform(content: MotionItem) {
        val oldInitialLayer = content.layer
        val base = oldInitialLayer.base
        content.layer.setValues(base)
    }

    /**
     * Uses the current view size from state, so the text is centred within whatever size has been
     * reported so far.
     */
    private fun addDefaultText() {

        val font = createFontStyle("Montserrat")
        addContent(MotionText(WeakReference(context), font,
            uiState.value.width,
            uiState.value.height,
        ), MotionAction.TO_CENTER)

    }
    /**
     * Moving an item to the end raises it to the top of the paint order. For example, with three
     * items and the target at index 0, it is removed and re-added at index 2. An item already last
     * returns early, and an item not in the list makes remove return false, so nothing changes.
     */
    private fun moveContentToTop(b: MotionItem) {
        var index = uiState.value.motionItems.indexOf(b)
        val size = uiState.value.motionItems.size
        if (index == size - 1) {
            return
        }
        if (uiState.value.motionItems.remove(b)) {
            uiState.value.motionItems.add(size - 1, b)
        }
    }
    /**
     * The order matters. The item is prepared, appended (which puts it on top), placed by action,
     * and selected, which hides the previous border. The UI lists and intent are updated only when
     * allowCallback is true. loadCanvasContent turns this off to set the lists once at the end.
     * TO_POSITION and both edit actions leave the item where it is.
     */
    fun addContent(
        content: MotionItem,
        action: MotionAction = MotionAction.TO_POSITION,
        allowCallback: Boolean = true
    ) {
        prepareContent(content)
        uiState.value.motionItems.add(content)
        when (action) {
            MotionAction.TO_POSITION -> { }
            MotionAction.TO_CENTER -> {
                content.moveToCenter()
                resetContentTransform(content)
            }
            MotionAction.EDIT_DONE -> { }
            MotionAction.EDIT_CANCEL -> { }
        }
        selectContent(content)
        if (allowCallback) {
            notifyTextAdded(content)
        }
    }
    /**
     * Registers the item with the registry, with force false, and then unregisters it straight
     * away. The same registry is used directly by the RegisterContent action.
     */
    fun prepareContent(content: MotionItem) {
        MotionContentRegistry.register(content, context, false)
        MotionContentRegistry.unregister(content)
    }

    /**
     * Empties the drawing list but not the texts and images lists. loadCanvasContent refills those
     * through setContentLists.
     */
    fun clearContents() {
        uiState.value.motionItems.clear()
        clearSelection()
    }

    /**
     * Hides the previous selection's border, shows the new one and raises the new item to the top.
     * With callback true, notifyContentUpdated also switches the tab and the list highlight. A
     * null content just deselects.
     */
    fun selectContent(content: MotionItem?, callback: Boolean = false) {
        uiState.value.selected?.setShowBorderFlag(false)
        if (content != null) {
            content.setShowBorderFlag(true)
            moveContentToTop(content)
        }

        uiState.value.selected = content
        if (callback) {
            notifyContentUpdated(content)
        }

    }

    /**
     * Works like selectContent but looks the item up by uuid and never notifies. An id not found
     * in motionItems leaves nothing selected.
     */
    fun selectContentById(contentId: Uuid, updateCallback: Boolean = true) {
        val state = uiState.value
        val content = state.selected
        content?.setShowBorderFlag(false)
        val motionContent = state.motionItems.find {
            it.uuid == contentId
        }
        if (motionContent != null) {
            motionContent.setShowBorderFlag(true)
            moveContentToTop(motionContent)
        }
        state.selected = motionContent
    }

    /**
     * Stored layers are converted from the canvas content's own width and height into items sized
     * for the current view. Images are added before texts, so texts start above them. An image
     * whose file path is empty or missing gets a framed placeholder bitmap instead. Selecting the
     * first item raises it to the top of the paint order.
     */
    fun loadCanvasContent(canvasContent: CanvasContent, isSelectContent: Boolean = true) {
        clearContents()
        canvasContent.images.forEach {
            val motionBorder = it.toCropTransform(
                canvasContent.width,
                canvasContent.height
            )
            val file = File(it.filePath)
            val bitmap =
                if (it.filePath.isNotEmpty() && file.exists()) {
                    BitmapFactory.decodeFile(file.absolutePath)
                } else {
                    createFramedBitmap(it.height, it.width)
                }
            addContent(
                MotionImage(
                    layer = motionBorder,
                    bitmap = bitmap!!,
                    width = uiState.value.width,
                    height = uiState.value.height,
                    tag = it.filePath
                ),
                allowCallback = false,
            )
        }
        canvasContent.texts.forEach {
            val textLayer =
                it.toImageLayer(canvasContent.width, canvasContent.height)
            Timber.i("textLayer font data: ${textLayer.font}")
            addContent(MotionText(
                WeakReference(context),
                textLayer,
                uiState.value.width,
                uiState.value.height,
                name = it.name
            ),
                allowCallback = false,
            )
        }
        if (isSelectContent) {
            selectContent(uiState.value.motionItems.firstOrNull(), true)
        }
        // Callbacks were off during loading, so the UI lists are built here in one step from the
        // final drawing list.
        setContentLists(uiState.value.motionItems.filterIsInstance<MotionImage>(), uiState.value.motionItems.filterIsInstance<MotionText>())
    }

    /**
     * Loads on the IO dispatcher. On success it stores the content and background, and marks edit
     * setup as pending through OnFirstInitEditMode. If the view already has a width, setup
     * finishes now; otherwise onUpdateCanvasSize finishes it when the first size arrives. Error
     * and other results only end loading.
     */
    fun initCanvas(contentInfoId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when(val result = contentRepository.getContentInfoDetail(contentInfoId, ContentType.CanvasContent)) {
                is UiState.SuccessState -> {
                    updateUiState {
                        copy(
                            contentInfoId = contentInfoId,
                            canvasContent = result.data.canvasContent!!,
                            background = Color(result.data.canvasContent!!.bgColor),
                        )
                    }
                    processIntent(CanvasEditorAction.OnFirstInitEditMode(true, contentInfoId))
                    if (uiState.value.width > 0) {
                        initEditMode(contentInfoId)
                    }
                }
                is UiState.ErrorState -> {
                    updateUiState { copy(
                        loading = false
                    ) }
                }
                else -> {
                    updateUiState { copy(
                        loading = false
                    ) }
                }
            }

        }
    }

    /**
     * Does nothing once edit mode is set. The title numbers new canvases from the stored count:
     * with 4 canvases the title is "Canvas 5". Width and height come from the orientation's
     * imageSize.
     */
    fun initCreateMode(isPortrait: Boolean) {
        Timber.i("initCreateMode: ${isPortrait}")
        if (uiState.value.isEditMode) {
            return
        }
        updateUiState { copy(isEditMode = false) }
        viewModelScope.launch(Dispatchers.IO) {
            val count = contentRepository.getContentCount(ContentType.CanvasContent)
            val title = "Canvas ${(count + 1)}"
            val canvasOrientation = if (isPortrait){
                Orientation.Portrait
            }else{
                Orientation.Landscape
            }
            val canvasContent =
                CanvasContent.newDefault().copy(
                    name = title,
                    width = canvasOrientation.imageSize.x,
                    height = canvasOrientation.imageSize.y,
                    orientation = canvasOrientation
                )
            updateUiState { copy(canvasContent = canvasContent) }
            loadCanvasContent(canvasContent)

        }
    }

    /**
     * The isEditMode guard makes this run once, even though both initCanvas and onUpdateCanvasSize
     * may call it. Items load only when the stored content has images or texts. Clearing
     * isFirstInitEditMode stops later size changes from coming back here.
     */
    fun initEditMode(contentInfoId: String) {
        Timber.i("initEditMode: ${contentInfoId}")
        if (uiState.value.isEditMode) {
            return
        }
        updateUiState { copy(isEditMode = true) }
        if ((uiState.value.canvasContent.images + uiState.value.canvasContent.texts).isNotEmptyCollection()) {
            loadCanvasContent(uiState.value.canvasContent)
        }
        updateUiState { copy(loading = false, isFirstInitEditMode = false) }
    }

    /**
     * Acts only when an image is selected. The bitmap, source size and tag are replaced on the
     * live item, which is then re-initialized. The UI list receives a copy.
     */
    fun replaceImageContent(newImage: Bitmap, uri: Uri) {
        val activeState = uiState.value
        if (activeState.selected == null || activeState.selected is MotionText) {
            return
        }
        val motionContent = activeState.selected as MotionImage
        motionContent.sourceWidth = newImage.width
        motionContent.sourceHeight = newImage.height
        motionContent.bitmap = newImage
        motionContent.tag = uri.path
        motionContent.initialize()
        updateImageList(activeState.selected as MotionImage)
    }

    /**
     * The image must already be in the list, matched by uuid. The entry is replaced with a copy,
     * so the UI list holds a separate object from the drawn item. IMAGE_UPDATED marks the canvas
     * as changed.
     */
    fun updateImageList(motionImage: MotionImage) {
        val newList = uiState.value.images.toMutableList()
        var index = -1
        index = newList.indices.firstOrNull { newList[it].uuid == motionImage.uuid } ?: -1

        newList[index] = motionImage.copy() as MotionImage
        updateUiState {
            copy(
                loading = false,
                images = newList.toPersistentList(),
                intent = ActionEvent(AppAction.IMAGE_UPDATED)
            )
        }
        Timber.i("onImageContentUpdate Id 1: ${uiState.value.images.hashCode()}, id 2: ${newList.hashCode()}")
    }
    /**
     * A null URI adds nothing. The caller's id becomes the item's uuid, so the caller can find the
     * item again. The decoded bitmap is scaled on load, and the item is placed at the centre.
     */
    fun addImageContent(
        id: Uuid,
        imageUri: Uri?,
        width: Int,

        height: Int
    ) {
        if (imageUri == null) {
            return
        }
        val layer = ImageLayer()
        Timber.tag("MotionViewExt").d("addImageContent Entry")
        val bitmap = context.decodeScaledBitmap(imageUri)

        val item = MotionImage(
            layer = layer,
            bitmap = bitmap,
            width = width,
            height = height,
            tag = imageUri.path,
            uuid = id
        )

        addContent(item, MotionAction.TO_CENTER)
    }


    /**
     * The text must already be in the list, matched by uuid, because the lookup result is used
     * directly as an index. The entry is replaced with a copy, and TEXT_UPDATED marks the canvas
     * as changed.
     */
    fun updateTextContent(motionText: MotionText) {
        val newList = uiState.value.texts.toMutableList()
        var index = -1
        index = newList.indices.firstOrNull { newList[it].uuid == motionText.uuid } ?: -1
        Timber.i("motionTextAlign: ${motionText.getTextLayer().align},origin: ${newList[index].getTextLayer().align}" )
        newList[index] = motionText.copy() as MotionText
        updateUiState {
            copy(
                loading = false,
                texts = newList.toPersistentList(),
                intent = ActionEvent(AppAction.TEXT_UPDATED)
            )
        }
        Timber.i("onTextContentUpdated Id 1: ${uiState.value.texts.hashCode()}, id 2: ${newList.hashCode()}")
    }

    /**
     * The background colour and both item lists are read before rendering. If the image cannot be
     * written, loading is cleared and false is returned without touching the repository. Otherwise
     * the result of saveCanvasContent is returned.
     */
    suspend fun exportAndSave(canvasId: String, exitAfterSave: Boolean = false): Boolean {
        processIntent(CanvasEditorAction.Loading(true))
        val bgColor = uiState.value.background.toArgb()
        val motionImages = uiState.value.motionItems.filterIsInstance<MotionImage>()
        val motionTexts = uiState.value.motionItems.filterIsInstance<MotionText>()
        val exportedImage = saveAndExportImage(canvasId) ?: run {
            processIntent(CanvasEditorAction.Loading(false))
            return false
        }
        return saveCanvasContent(exportedImage, bgColor, motionTexts, motionImages, exitAfterSave)
    }

    /**
     * Items are converted with the canvas content's stored width and height rather than the view
     * size. The exported image path becomes the thumbnail. The new state is applied before the
     * repository call, so the converted content stays in state even if saving fails.
     */
    suspend fun saveCanvasContent(
        exportedImage: String,
        bgColor: Int,
        motionTexts: List<MotionText>,
        motionImages: List<MotionImage>,
        exitAfterSave: Boolean
    ): Boolean {
        val newState = uiState.value.copy(
            canvasContent = uiState.value.canvasContent.copy(
                thumbnail = exportedImage,
                bgColor = bgColor,
                images = motionImages.toMotionLayers(uiState.value.canvasContent.width, uiState.value.canvasContent.height),
                texts = motionTexts.toImageLayers(uiState.value.canvasContent.width, uiState.value.canvasContent.height)
            ),
            exportedImage = exportedImage
        )
        updateUiState { newState }
        return saveCanvas(newState.canvasContent, exitAfterSave)
    }

    /**
     * Edit mode updates the existing record; otherwise a new record is added. Both use
     * contentInfoId. A SaveResult effect is emitted with an empty message unless the result is an
     * ErrorState. On success, intent is cleared and edit mode is set, so a later save updates this
     * record instead of adding another. An exception skips the effects and returns false.
     */
    private suspend fun saveCanvas(canvas: CanvasContent, exitAfterSave: Boolean): Boolean {
        try {
            val result = if (uiState.value.isEditMode) {
                val contentInfo = canvas.toContentInfo(uiState.value.contentInfoId)
                Timber.i("saveCanvas ContentInfoID: ${uiState.value.contentInfoId}")
                Timber.i("saveCanvas UpdateData: ${contentInfo.id} - ${contentInfo.canvasContent?.id}\n $contentInfo")
                contentRepository.updateCanvasContentDetail(contentInfo)
            } else {
                val contentInfo = canvas.toContentInfo(uiState.value.contentInfoId)
                contentRepository.addContent(contentInfo)
            }
            val message = if (result is UiState.ErrorState) "Error when save canvas: ${result.error}" else ""
            setEffect(CanvasEditorEvent.SaveResult(result is UiState.SuccessState<*>, message))
            if (exitAfterSave) {
                setEffect(CanvasEditorEvent.CloseEditor)
            }
            updateLoading(false)
            val success = result is UiState.SuccessState<*>
            if (success) {
                updateUiState { copy(intent = null, isEditMode = true) }
            }
            return success
        } catch (e: Exception) {
            Timber.e("saveCanvas error: ${e.message}")
            e.printStackTrace()
            updateLoading(false)
            return false
        }
    }

    /**
     * Renders on the caller's thread, deletes cached files whose names contain imageName, and then
     * writes a JPEG at quality 100 on the IO dispatcher. The random number in the name keeps each
     * export's path distinct. photo is recycled on both outcomes; it is the same bitmap that
     * renderCanvas returned. The result is the file path, or null on failure.
     */
    suspend fun saveImage(imageSize: Point, imageName: String): String? {
        val photo = Bitmap.createBitmap(imageSize.x, imageSize.y, Bitmap.Config.ARGB_8888)
        val bitmap = renderCanvas(photo)
        val cacheDir = context.cacheDir
        cacheDir.listFiles { _, fileName -> fileName.contains(imageName) }?.forEach {
            it.delete()
        }
        val file = File(cacheDir, imageName + Random.nextLong() + ".jpg")
        file.parentFile?.mkdirs()
        return try {
            withContext(Dispatchers.IO) {
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
            }
            Timber.i("saveImage: Done -> ${file.path}")
            photo.recycle()
            file.path
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.i("saveImage: Error -> ${e.message}")
            photo.recycle()
            null
        }
    }

    /**
     * A single dispatcher for editor actions. Several branches only toggle dialog flags, while
     * others launch coroutines or call processIntent again.
     */
    override fun processIntent(intent: Event) {
        when (intent) {
            is CanvasEditorAction.RegisterContent -> {
                MotionContentRegistry.register(intent.content, context, intent.force)
            }

            is CanvasEditorAction.OnIconClick -> {
                handleMotionBorder(intent.icon)
            }

            is CanvasEditorAction.PostContentAndExit -> {
                postContent(uiState.value.contentInfoId)
            }

            is CanvasEditorAction.DeleteContent -> {
                removeContentById(intent.content.uuid)
            }

            is CanvasEditorAction.ShowRenameDialog -> {
                updateUiState { copy(showTitleDialog = intent.isShow) }
            }

            is CanvasEditorAction.OnFirstInitEditMode -> {
                updateUiState {
                    copy(
                        contentInfoId = intent.contenInfo,
                        isFirstInitEditMode = intent.isInit
                    )
                }
            }

            is CanvasEditorAction.UpdateTitle -> {
                setTitleState(intent.title)
            }

            is CanvasEditorAction.ShowDeleteDialog -> {
                updateUiState { copy(showDeleteDialog = intent.show) }
            }

            is CanvasEditorAction.DeleteCanvas -> {
                updateUiState { copy(showDeleteDialog = false) }
                viewModelScope.launch {
                    val contentInfoId = uiState.value.contentInfoId
                    contentRepository.deleteContentInfo(contentInfoId)
                    setEffect(CanvasEditorEvent.NavigateBack(true))
                }
            }

            is CanvasEditorAction.SelectImage -> {
                updateUiState { copy(selectedImageId = intent.image.uuid, selectedTextId = null) }
                setEffect(CanvasEditorEvent.ImageSelected(intent.image))
                selectContentById(intent.image.uuid)
            }

            is CanvasEditorAction.UpdateTextLayer -> {
                setMotionTextAlign(intent.textLayer)
            }

            is CanvasEditorAction.ShowTextEditor -> {
                updateUiState { copy(showTextEditor = intent.show) }
            }

            is CanvasEditorAction.OnContentSelected -> {
                updateUiState {
                    if (intent.content is MotionImage) {
                        val newState = copy(
                            selectedImageId = (intent.content as MotionImage).uuid,
                            selectedTextId = null
                        )
                        if (intent.openEditor) {
                            processIntent(CanvasEditorAction.SelectImage(intent.content as MotionImage))
                        }
                        newState
                    } else {
                        copy(
                            selectedImageId = null,
                            selectedTextId = intent.content.uuid,
                            showTextEditor = true
                        )
                    }
                }
                selectContentById(intent.content.uuid)
            }

            is CanvasEditorAction.AddText -> {
                clearSelection()
                addDefaultText()
            }

            is CanvasEditorAction.UpdateCanvasSize -> {
                onUpdateCanvasSize(intent)
            }

            is CanvasEditorAction.OnGesture -> {
                updateUiState { copy(intent = ActionEvent(AppAction.GESTURE_ACTION)) }
            }

            is CanvasEditorAction.AddImage -> {
                setEffect(CanvasEditorEvent.OpenImagePicker)
            }

            is CanvasEditorAction.SelectMotionContent -> {
                updateUiState { copy(intent = ActionEvent(AppAction.GESTURE_ACTION)) }
                selectContent(intent.content, true)
            }

            is CanvasEditorAction.ClearSelection -> {
                clearSelection()
            }

            is CanvasEditorAction.Loading -> {
                updateLoading(intent.isLoading)
            }

            is CanvasEditorAction.ChangeBackground -> {
                changeBackground(intent.color)
            }

            is CanvasEditorAction.UpdateTab -> {
                updateCurrentContent(intent.tab)
            }

            is CanvasEditorAction.ShowExitDialog -> {
                if (uiState.value.intent != null) {
                    updateUiState { copy(showExitDialog = intent.show) }
                } else {
                    processIntent(CanvasEditorAction.Exit)
                }
            }

            is CanvasEditorAction.Exit -> {
                updateUiState { copy(showExitDialog = false) }
                setEffect(CanvasEditorEvent.NavigateBack(!uiState.value.isEditMode))
            }

            is CanvasEditorAction.SaveContentAndExit -> {
                updateUiState { copy(showExitDialog = false) }
                viewModelScope.launch {
                    processIntentContinuation()
                }
            }
        }
    }

    /**
     * Removes files in the cache's canvas folder whose names start with "CHILD_" followed by the
     * current canvas id. It returns early when there is no cache directory or when the folder is
     * not a directory.
     */
    fun deleteCacheFiles() {
        val cacheDir = context.cacheDir ?: return
        val cacheFolder = File(cacheDir, "canvas")
        if (!cacheFolder.isDirectory) {
            return
        }
        cacheFolder.deleteFilesWithPrefix("CHILD_" + uiState.value.canvasContent.id)
    }
}
