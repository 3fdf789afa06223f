/*
 * Drives a runtime-permission request from the lifecycle of the hosting Compose screen. Both
 * PermissionRequester overloads add an observer to the current lifecycle owner. On each resume,
 * the observer asks PermissionHelper whether every permission is held, and then does one of three
 * things: reports the grant once, passes the permissions that need a rationale, or launches the
 * system request through an activity-result launcher that reports grants or denials. Flags
 * remembered across recompositions are shared between the observer and the launcher callback. The
 * remaining helpers find the Activity behind a Context, look up permission group info and remember
 * a PermissionHelper.
 */
package com.samsung.android.ePaper.util.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import logging.AppLogger

@Composable
fun PermissionRequester(
    permissionHelper: PermissionHelper,
    onAllPermissionGranted: () -> Unit,
    onPermissionDenied: (List<String>) -> Unit,
    onShowRationale: (List<String>) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val permissionsState = remember { mutableStateOf(permissionHelper.hasAllPermissions()) }
    // Stops onAllPermissionGranted from firing on every resume once granted; a later resume that
    // finds a permission missing clears it, so a new grant is reported again.
    val grantReported = remember { mutableStateOf(false) }
    // Never reset while this composable stays in composition, so the observer launches the system
    // request at most once per composition.
    val requestLaunched = remember { mutableStateOf(false) }

    // The result maps each permission to whether it was granted. For example, {CAMERA=true,
    // LOCATION=false} leaves [LOCATION] as the denied list and calls onPermissionDenied with it.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { results ->
            val deniedPermissions =
                results.filter { !it.value }.keys.toList()

            if (deniedPermissions.isEmpty()) {
                permissionsState.value = true
                // Set before the callback so the resume that follows the closing of the dialog
                // does not report the grant a second time.
                grantReported.value = true
                onAllPermissionGranted.invoke()
            } else {
                onPermissionDenied.invoke(deniedPermissions)
            }
        }
    )
    // Keyed on the owner, so a new owner removes the observer from the old lifecycle and adds a
    // fresh one. A lifecycle that is already resumed delivers ON_RESUME to a newly added observer,
    // so the first check runs right after composition.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (permissionHelper.hasAllPermissions()) {
                        permissionsState.value = true
                        if (!grantReported.value) {
                            grantReported.value = true
                            onAllPermissionGranted.invoke()
                        }
                    } else {
                        grantReported.value = false
                        // The rationale takes precedence: while any permission needs one, each
                        // resume calls onShowRationale and no request is launched.
                        if (permissionHelper.getRationalePermissions().isNotEmpty()) {
                            onShowRationale.invoke(permissionHelper.getRationalePermissions())
                        } else if (!requestLaunched.value) {
                            // Reached only when no permission needs a rationale, so the request is
                            // launched once, on the first such resume.
                            requestLaunched.value = true
                            permissionHelper.requestPermissions(launcher)
                        }
                    }
                }

                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun PermissionRequester(
    permissions: List<String>,
    onAllPermissionGranted: () -> Unit,
    onPermissionDenied: (List<String>) -> Unit,
    onShowRationale: (List<String>) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val context = LocalContext.current
    // remember has no keys, so the helper keeps the context and permission list from the first
    // composition even if either changes later.
    val permissionHelper = remember { PermissionHelper(context, permissions) }
    val permissionsState = remember { mutableStateOf(permissionHelper.hasAllPermissions()) }
    val grantReported = remember { mutableStateOf(false) }
    val requestLaunched = remember { mutableStateOf(false) }

    // 권한 요청 런처
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestMultiplePermissions(),
        onResult = { results ->
            val deniedPermissions =
                results.filter { !it.value }.keys.toList()

            if (deniedPermissions.isEmpty()) {
                permissionsState.value = true
                grantReported.value = true
                onAllPermissionGranted.invoke()
            } else {
                onPermissionDenied.invoke(deniedPermissions)
            }
        }
    )

    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            AppLogger.logger.log("PermissionRequester: Lifecycle event: $event")
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    if (permissionHelper.hasAllPermissions()) {
                        permissionsState.value = true
                        if (!grantReported.value) {
                            grantReported.value = true
                            onAllPermissionGranted.invoke()
                        }
                    } else {
                        grantReported.value = false
                        if (permissionHelper.getRationalePermissions().isNotEmpty()) {
                            onShowRationale.invoke(permissionHelper.getRationalePermissions())
                        } else if (!requestLaunched.value) {
                            requestLaunched.value = true
                            // The same launcher callback as above handles the result, including
                            // setting grantReported before reporting success.
                            permissionHelper.requestPermissions(launcher)
                        }
                    }
                }

                else -> Unit
            }
        }

        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Unwraps baseContext one level at a time. Activity is itself a ContextWrapper, so it is caught
 * inside the loop; a chain ending in a plain context returns null.
 */
fun Context.findActivity(): android.app.Activity? {
    var ctx = this
    while (ctx is android.content.ContextWrapper) {
        if (ctx is android.app.Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}

fun Context.getPermissionGroup(permissionName: String): PermissionGroupInfo {
    val packageManager = this.packageManager
    // PackageManager throws NameNotFoundException when the name is not a known permission group;
    // GET_META_DATA asks for the group's meta-data to be filled in.
    return packageManager.getPermissionGroupInfo(
        permissionName,
        PackageManager.GET_META_DATA
    )
}

@Composable
fun rememberPermissionHelper(permissions: List<String>): PermissionHelper {
    val context = LocalContext.current
    // Without keys, the helper created on the first composition is reused even if the permissions
    // list passed later differs.
    return remember {
        PermissionHelper(context, permissions)
    }
}
