/*
 * Ends a lifecycle observation from a Compose effect: disposing removes the held observer from the
 * owner's lifecycle.
 */
package n4

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 생명주기 옵저버를 제거하기 위한 Disposable 래퍼
 */
internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    /**
     * In RequestLocationServiceDialog this runs from the effect's onDispose block.
     */
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
