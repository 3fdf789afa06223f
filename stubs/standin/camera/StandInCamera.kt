// Stand-in for the phone's back camera (a device; Robolectric has none): a CameraX camera
// implementation, handed to CameraX with ProcessCameraProvider.configureInstance, that shows one
// still image. Each time the app binds an ImageAnalysis to it, it hands that use case one frame
// (YUV_420_888, the image's luminance) through CameraX's own analyzer path.
package standin.camera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.ImageFormat
import android.media.Image
import android.os.Handler
import android.os.Looper
import android.util.Range
import android.util.Size
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.core.DynamicRange
import androidx.camera.core.ExposureState
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.UseCase
import androidx.camera.core.ZoomState
import androidx.camera.core.CameraXConfig
import androidx.camera.core.concurrent.CameraCoordinator
import androidx.camera.core.impl.AttachedSurfaceInfo
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.CameraControlInternal
import androidx.camera.core.impl.CameraDeviceSurfaceManager
import androidx.camera.core.impl.CameraFactory
import androidx.camera.core.impl.CameraInfoInternal
import androidx.camera.core.impl.CameraInternal
import androidx.camera.core.impl.EncoderProfilesProvider
import androidx.camera.core.impl.MutableOptionsBundle
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.OptionsBundle
import androidx.camera.core.impl.Quirks
import androidx.camera.core.impl.StreamSpec
import androidx.camera.core.impl.StreamUseCase
import androidx.camera.core.impl.SurfaceConfig
import androidx.camera.core.impl.SurfaceStreamSpecQueryResult
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.Timebase
import androidx.camera.core.impl.UseCaseConfig
import androidx.camera.core.impl.UseCaseConfigFactory
import androidx.camera.core.impl.utils.ExifData
import androidx.camera.core.impl.utils.futures.Futures
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.util.concurrent.ListenableFuture
import java.nio.ByteBuffer
import java.util.concurrent.Executor

/**
 * Builds a CameraX configuration whose camera factory, surface manager and use-case config factory
 * each return fixed objects, so CameraX sees one back camera with id "0" that offers a single
 * 640x480 size. When an ImageAnalysis is bound, attachUseCases and onUseCaseActive each post a
 * sendFrame call to the main looper. sendFrame finds CameraX's internal analyzer by reflection and
 * passes it a Frame built from scene, counting each delivery in framesSent. install has to run
 * before the app first asks ProcessCameraProvider for its instance, because CameraX reads the
 * configuration at that point.
 */
object StandInCamera {
    private const val ID = "0"
    private val SIZE = Size(640, 480)

    /** The image the camera sees (null: a dark frame). */
    @Volatile
    var scene: Bitmap? = null

    /** Frames handed to the app so far. */
    @Volatile
    var framesSent = 0
        private set

    /** Makes this the camera CameraX finds (once per process; later calls only change the scene). */
    fun install(scene: Bitmap?) {
        this.scene = scene
        framesSent = 0
        runCatching { ProcessCameraProvider.configureInstance(config()) }
    }

    private fun config(): CameraXConfig = CameraXConfig.Builder()
        .setCameraFactoryProvider { _, _, _, _, _, _ -> Factory }
        .setDeviceSurfaceManagerProvider { _, _, _ -> SurfaceManager }
        .setUseCaseConfigFactoryProvider { ConfigFactory }
        .build()

    private object Factory : CameraFactory {
        override fun getCamera(cameraId: String): CameraInternal = Camera
        override fun getAvailableCameraIds(): Set<String> = setOf(ID)
        override fun getCameraCoordinator(): CameraCoordinator = Coordinator
        override fun getCameraManager(): Any? = null
        override fun getCameraPresenceSource(): Observable<List<androidx.camera.core.CameraIdentifier>> =
            Now(listOf(androidx.camera.core.CameraIdentifier.create(ID)))
        override fun onCameraIdsUpdated(cameraIds: List<String>) {}
    }

    private class Now<T>(private val value: T) : Observable<T> {
        override fun fetchData(): ListenableFuture<T> = Futures.immediateFuture(value)
        override fun addObserver(executor: Executor, observer: Observable.Observer<in T>) {
            executor.execute { observer.onNewData(value) }
        }
        override fun removeObserver(observer: Observable.Observer<in T>) {}
    }

    private object Coordinator : CameraCoordinator {
        private var mode = CameraCoordinator.CAMERA_OPERATING_MODE_UNSPECIFIED
        override fun getConcurrentCameraSelectors(): List<List<CameraSelector>> = emptyList()
        override fun getActiveConcurrentCameraInfos(): List<androidx.camera.core.CameraInfo> = emptyList()
        override fun setActiveConcurrentCameraInfos(cameraInfos: List<androidx.camera.core.CameraInfo>) {}
        override fun getPairedConcurrentCameraId(cameraId: String): String? = null
        override fun getCameraOperatingMode(): Int = mode
        override fun setCameraOperatingMode(cameraOperatingMode: Int) { mode = cameraOperatingMode }
        override fun addListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun removeListener(listener: CameraCoordinator.ConcurrentCameraModeListener) {}
        override fun shutdown() {}
        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    private object SurfaceManager : CameraDeviceSurfaceManager {
        override fun transformSurfaceConfig(
            cameraMode: Int, cameraId: String, imageFormat: Int, size: Size, streamUseCase: StreamUseCase,
        ): SurfaceConfig = SurfaceConfig.create(SurfaceConfig.ConfigType.PRIV, SurfaceConfig.ConfigSize.PREVIEW)

        /**
         * Every use case gets 640x480 whatever sizes it requested, whereas a real camera picks
         * each size from the device's supported stream combinations.
         */
        override fun getSuggestedStreamSpecs(
            cameraMode: Int, cameraId: String, existingSurfaces: List<AttachedSurfaceInfo>,
            newUseCaseConfigsSupportedSizeMap: Map<UseCaseConfig<*>, List<Size>>,
            isPreviewStabilizationOn: Boolean, hasVideoCapture: Boolean, isFeatureComboInvocation: Boolean,
            findMaxSupportedFrameRate: Boolean,
        ): SurfaceStreamSpecQueryResult = SurfaceStreamSpecQueryResult(
            newUseCaseConfigsSupportedSizeMap.mapValues { StreamSpec.builder(SIZE).build() }, emptyMap(), 30
        )

        override fun onCamerasUpdated(cameraIds: List<String>) {}
    }

    // The option unpackers a camera implementation gives every use case (nothing to unpack here).
    private object ConfigFactory : UseCaseConfigFactory {
        override fun getConfig(captureType: UseCaseConfigFactory.CaptureType, captureMode: Int): androidx.camera.core.impl.Config {
            val options = MutableOptionsBundle.create()
            options.insertOption(UseCaseConfig.OPTION_SESSION_CONFIG_UNPACKER, SessionConfig.OptionUnpacker { _, _, _ -> })
            options.insertOption(UseCaseConfig.OPTION_CAPTURE_CONFIG_UNPACKER, CaptureConfig.OptionUnpacker { _, _ -> })
            return OptionsBundle.from(options)
        }
    }

    private object Camera : CameraInternal {
        private val main = Handler(Looper.getMainLooper())

        /**
         * open and close do nothing, and getCameraState always reports OPEN. A real CameraX camera
         * opens the device asynchronously and passes through opening and closing states.
         */
        override fun open() {}
        override fun close() {}
        override fun release(): ListenableFuture<Void> = Futures.immediateFuture<Void>(null)
        override fun getCameraState(): Observable<CameraInternal.State> = Now(CameraInternal.State.OPEN)
        override fun attachUseCases(useCases: Collection<UseCase>) {
            android.util.Log.d("StandInCamera", "attach $useCases")
            // Frames arrive only here and in onUseCaseActive, not continuously at a frame rate as
            // from a real camera, so binding one ImageAnalysis can deliver two frames.
            useCases.filterIsInstance<ImageAnalysis>().forEach { analysis -> main.post { sendFrame(analysis) } }
        }
        override fun detachUseCases(useCases: Collection<UseCase>) {}
        /**
         * With the default empty control, zoom, torch, focus and exposure requests do nothing,
         * whereas a real camera applies them to the device.
         */
        override fun getCameraControlInternal(): CameraControlInternal = CameraControlInternal.DEFAULT_EMPTY_INSTANCE
        override fun getCameraInfoInternal(): CameraInfoInternal = Info
        override fun onUseCaseActive(useCase: UseCase) {
            if (useCase is ImageAnalysis) main.post { sendFrame(useCase) }
        }
        override fun onUseCaseInactive(useCase: UseCase) {}
        override fun onUseCaseUpdated(useCase: UseCase) {}
        override fun onUseCaseReset(useCase: UseCase) {}

        // CameraX's own analyzer of the use case (the one that calls the app's analyzer on the
        // app's executor); a camera implementation feeds it from its image reader.
        private fun sendFrame(analysis: ImageAnalysis) {
            val field = ImageAnalysis::class.java.getDeclaredField("mImageAnalysisAbstractAnalyzer").apply { isAccessible = true }
            val analyzer = field.get(analysis) ?: return
            val analyze = analyzer.javaClass.superclass.getDeclaredMethod("analyzeImage", ImageProxy::class.java)
                .apply { isAccessible = true }
            framesSent++
            android.util.Log.d("StandInCamera", "frame $framesSent (scene ${scene != null}) to $analyzer")
            analyze.invoke(analyzer, Frame(scene))
        }
    }

    private object Info : CameraInfoInternal {
        override fun getCameraId(): String = ID
        override fun getLensFacing(): Int = CameraSelector.LENS_FACING_BACK
        override fun getCameraCharacteristics(): Any = Unit
        override fun getPhysicalCameraCharacteristics(physicalCameraId: String): Any? = null
        override fun addSessionCaptureCallback(executor: Executor, callback: CameraCaptureCallback) {}
        override fun removeSessionCaptureCallback(callback: CameraCaptureCallback) {}
        override fun getCameraQuirks(): Quirks = Quirks(emptyList())
        override fun getEncoderProfilesProvider(): EncoderProfilesProvider = EncoderProfilesProvider.EMPTY
        override fun getTimebase(): Timebase = Timebase.UPTIME
        override fun getSupportedOutputFormats(): Set<Int> = setOf(ImageFormat.YUV_420_888, ImageFormat.PRIVATE)
        override fun getSupportedResolutions(format: Int): List<Size> = listOf(SIZE)
        override fun getSupportedHighResolutions(format: Int): List<Size> = emptyList()
        override fun getSupportedDynamicRanges(): Set<DynamicRange> = setOf(DynamicRange.SDR)
        override fun isHighSpeedSupported(): Boolean = false
        override fun getSupportedHighSpeedFrameRateRanges(): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedFrameRateRangesFor(size: Size): Set<Range<Int>> = emptySet()
        override fun getSupportedHighSpeedResolutions(): List<Size> = emptyList()
        override fun getSupportedHighSpeedResolutionsFor(fpsRange: Range<Int>): List<Size> = emptyList()
        override fun getSensorRect(): Rect = Rect(0, 0, SIZE.width, SIZE.height)
        override fun isPreviewStabilizationSupported(): Boolean = false
        override fun isVideoStabilizationSupported(): Boolean = false
        override fun getSensorRotationDegrees(): Int = 0
        override fun getSensorRotationDegrees(relativeRotation: Int): Int = 0
        override fun hasFlashUnit(): Boolean = false
        override fun getTorchState(): LiveData<Int> = MutableLiveData(0)
        override fun getZoomState(): LiveData<ZoomState> = MutableLiveData()
        override fun getExposureState(): ExposureState = object : ExposureState {
            override fun getExposureCompensationIndex(): Int = 0
            override fun getExposureCompensationRange(): Range<Int> = Range(0, 0)
            override fun getExposureCompensationStep(): android.util.Rational = android.util.Rational.ZERO
            override fun isExposureCompensationSupported(): Boolean = false
        }
        override fun getCameraState(): LiveData<CameraState> = MutableLiveData(CameraState.create(CameraState.Type.OPEN))
        override fun getImplementationType(): String = "StandIn"
        override fun getCameraSelector(): CameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
    }

    /** One frame of the scene: its luminance as the Y plane, grey U and V planes. */
    private class Frame(scene: Bitmap?) : ImageProxy {
        private val width = SIZE.width
        private val height = SIZE.height
        private val y = ByteArray(width * height).also { bytes ->
            if (scene == null) return@also
            for (row in 0 until height) for (col in 0 until width) {
                val px = if (col < scene.width && row < scene.height) scene.getPixel(col, row) else Color.WHITE
                bytes[row * width + col] = ((Color.red(px) * 299 + Color.green(px) * 587 + Color.blue(px) * 114) / 1000).toByte()
            }
        }
        private val yuvPlanes = arrayOf(
            YuvPlane(ByteBuffer.wrap(y), width, 1),
            YuvPlane(ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() }), width / 2, 1),
            YuvPlane(ByteBuffer.wrap(ByteArray(width * height / 4) { 128.toByte() }), width / 2, 1),
        )
        private var crop = Rect(0, 0, width, height)
        private val time = System.nanoTime()

        private val media = object : Image() {
            override fun getFormat(): Int = ImageFormat.YUV_420_888
            override fun getWidth(): Int = this@Frame.width
            override fun getHeight(): Int = this@Frame.height
            override fun getTimestamp(): Long = time
            override fun getTransform(): Int = 0
            override fun getScalingMode(): Int = 0
            override fun getPlanes(): Array<Image.Plane> = yuvPlanes.map { p ->
                object : Image.Plane() {
                    override fun getRowStride(): Int = p.getRowStride()
                    override fun getPixelStride(): Int = p.getPixelStride()
                    override fun getBuffer(): ByteBuffer = p.getBuffer()
                }
            }.toTypedArray()
            override fun close() {}
        }

        /**
         * close does nothing here. A real camera's ImageProxy hands its buffer back to the image
         * reader on close, and the frame can no longer be read after that.
         */
        override fun close() {}
        override fun getCropRect(): Rect = crop
        override fun setCropRect(rect: Rect?) { crop = rect ?: Rect(0, 0, width, height) }
        override fun getFormat(): Int = ImageFormat.YUV_420_888
        override fun getHeight(): Int = height
        override fun getWidth(): Int = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf<ImageProxy.PlaneProxy>(*yuvPlanes)
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp(): Long = time
            override fun getRotationDegrees(): Int = 0
            override fun getSensorToBufferTransformMatrix(): Matrix = Matrix()
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image = media
    }

    private class YuvPlane(private val data: ByteBuffer, private val stride: Int, private val pixel: Int) : ImageProxy.PlaneProxy {
        override fun getRowStride(): Int = stride
        override fun getPixelStride(): Int = pixel
        override fun getBuffer(): ByteBuffer = data
    }
}
