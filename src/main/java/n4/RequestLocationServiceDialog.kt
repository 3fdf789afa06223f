/*
 * Shows the location-service prompt while the device's location setting is off and hides it once
 * the setting is on. A lifecycle observer registered in a DisposableEffect reads the setting from
 * LocationStateMonitor on each resume and listens for changes until pause. When a change reports
 * location enabled, onConfirm runs and the dialog hides. The dialog's first button calls onDismiss
 * and its second calls onCancel, so onConfirm here means that location was switched on.
 */
package n4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.resources.ResourceIds
import com.samsung.android.ePaper.util.extension.LocationStateMonitor

@Composable
fun RequestLocationServiceDialog(
    onConfirm: () -> Unit = { },
    onDismiss: () -> Unit = { },
    onCancel: () -> Unit = { }

) {
    // In inspection mode there is no context, so no monitor is made and a resume makes the dialog
    // visible.
    val context = if (LocalInspectionMode.current) null else LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val locationEnabled = rememberSaveable {
        rememberLocationEnabledState()
    }

    // A new monitor is built on each recomposition, but the effect keeps the one captured when it
    // started, because it is keyed only on lifecycleOwner.
    val monitor = if (context != null) LocationStateMonitor(context) else null
    DisposableEffect(lifecycleOwner) {
        createLifecycleObserverEffect(lifecycleOwner, monitor, locationEnabled, onConfirm)
    }

    PermissionMissingDialog(
        visible = isLocationEnabled(locationEnabled),
        message = stringResource(ResourceIds.locationServiceMessage),
        onConfirm = onDismiss,
        onCancel = onCancel
    )
}

// The state holds whether the dialog is shown, i.e. whether location is still off
private fun rememberLocationEnabledState() = mutableStateOf(false)
private fun isLocationEnabled(enabled: MutableState<Boolean>): Boolean = enabled.value
private fun setLocationEnabled(enabled: MutableState<Boolean>, value: Boolean) {
    enabled.value = value
}

// Registers a lifecycle observer and removes it again when the effect is disposed
private fun DisposableEffectScope.createLifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    monitor: LocationStateMonitor?,
    locationEnabled: MutableState<Boolean>,
    onConfirm: () -> Unit
): DisposableEffectResult = LifecycleEventObserver { _, event ->
    handleLifecycleEvent(monitor, locationEnabled, onConfirm, event)
}.also {
    lifecycleOwner.lifecycle.addObserver(it)
}.toDisposable(lifecycleOwner).let { result ->
    onDispose {
        result.dispose()
        // After ON_PAUSE the listener is already stopped, so it is stopped here only when disposal
        // happens while the owner is still resumed, for example when the dialog leaves composition
        // on screen.
        if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) monitor?.stopListening()
    }
}

private fun LifecycleEventObserver.toDisposable(lifecycleOwner: LifecycleOwner): DisposableEffectResult =
    LifecycleObserverDisposable(lifecycleOwner, this)

// Re-checks the location setting on resume and listens for changes until pause
private fun handleLifecycleEvent(monitor: LocationStateMonitor?, locationEnabled: MutableState<Boolean>, onConfirm: () -> Unit, event: Lifecycle.Event) {
    when (event) {
        Lifecycle.Event.ON_RESUME -> monitor?.let {
            // Visibility is the inverse of the setting: location off gives true, which shows the
            // prompt.
            setLocationEnabled(locationEnabled, !it.isLocationEnabled())
            it.startListening { isEnabled: Boolean ->
                onLocationCheckResult(locationEnabled, isEnabled, onConfirm)
            }
        } ?: setLocationEnabled(locationEnabled, true)

        Lifecycle.Event.ON_PAUSE -> monitor?.stopListening()
        else -> { }
    }
}

private fun onLocationCheckResult(locationEnabled: MutableState<Boolean>, enabled: Boolean, onConfirm: () -> Unit) {
    // Example: the listener reports true, so onConfirm runs and visibility becomes false; a report
    // of false skips onConfirm and shows the dialog.
    if (enabled) onConfirm()
    setLocationEnabled(locationEnabled, !enabled)
}
