package com.samsung.base

import android.os.Looper
import com.samsung.android.ePaper.domain.repository.content.model.ContentType
import com.samsung.android.ePaper.util.extension.bytesToHex
import com.samsung.android.ePaper.util.extension.bytesToInt
import com.samsung.android.ePaper.util.extension.intToBytes
import com.samsung.base.common.BaseViewModel
import com.samsung.base.common.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Rules of the base layer that every screen and the MDC/BLE jobs rest on: the view models' state
 * reducers and one-shot effects, the content type names that are stored and passed between
 * screens, and the byte helpers the display frames are built and read with.
 */
@RunWith(RobolectricTestRunner::class)
class BaseLayerRulesTest {

    private data class Counter(val count: Int, val label: String = "")

    private class CounterViewModel : BaseViewModel<Counter, Marker, String>(initialState = Counter(0))

    @Test
    fun reducersSeeTheCurrentStateAndPublishTheNewOne() {
        val viewModel = CounterViewModel()
        assertEquals(Counter(0), viewModel.stateFlowView.value)

        // Receiver form, as most screens write it; the new state is returned.
        val afterFirst = viewModel.updateUiState { copy(count = count + 1) }
        assertEquals(Counter(1), afterFirst)
        // Argument form, and the other names of the same reducer, each build on the last state.
        viewModel.updateState { it.copy(count = it.count + 10) }
        viewModel.setState { state -> state.copy(label = "set") }
        viewModel.reduceState { copy(count = count * 2) }

        assertEquals(Counter(22, "set"), viewModel.stateFlowView.value)
        assertEquals(viewModel.stateFlowView.value, viewModel.uiState.value)
        assertEquals(viewModel.stateFlowView.value, viewModel.state.value)
    }

    @Test
    fun effectsSentBeforeAnyCollectorArriveOnceAndInOrder() {
        val viewModel = CounterViewModel()
        viewModel.sendEffect("first")
        viewModel.sendEvent("second")
        viewModel.sendIntent("third")

        val received = mutableListOf<String>()
        val screen = CoroutineScope(Dispatchers.Main.immediate)
        screen.launch { viewModel.effectFlow.collect { received += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("first", "second", "third"), received)

        // A second collector gets nothing that was already delivered.
        val late = mutableListOf<String>()
        screen.launch { viewModel.effects.collect { late += it } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), late)
        screen.cancel()
    }

    @Test
    fun contentTypesRoundTripByNameAndUnknownNamesFallBackToImage() {
        ContentType.entries.forEach { type ->
            assertEquals(type, ContentType.fromString(type.toString()))
        }
        assertEquals(ContentType.ImageContent, ContentType.fromString("canvascontent"))
        assertEquals(ContentType.ImageContent, ContentType.fromString(null))
        val context = RuntimeEnvironment.getApplication()
        assertEquals("Canvas", context.getString(ContentType.CanvasContent.title))
        assertEquals("Schedule", context.getString(ContentType.ScheduleContent.title))
    }

    @Test
    fun frameBytesAreBigEndianLowBytesAndReadBackUnsigned() {
        assertArrayEquals(byteArrayOf(0x12, 0x34), 0x1234.intToBytes(2))
        // Only the low bytes are kept: 300 in one byte is 0x2C.
        assertArrayEquals(byteArrayOf(0x2C), 300.intToBytes(1))
        // The support-contact codes 0x8000..0xBFFF are read as positive numbers.
        assertEquals(0x8001, bytesToInt(byteArrayOf(0, 0, 0x80.toByte(), 0x01)))
        assertEquals(0xFFFF, byteArrayOf(0xFF.toByte(), 0xFF.toByte()).bytesToInt())
        assertEquals("0A 1B FF", byteArrayOf(0x0A, 0x1B, 0xFF.toByte()).bytesToHex())
    }
}
