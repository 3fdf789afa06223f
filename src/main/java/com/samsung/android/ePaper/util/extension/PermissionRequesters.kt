package com.samsung.android.ePaper.util.extension

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Asks for the helper's permissions once, when this enters the composition: all already granted
 * (or granted in the system dialog) calls onAllPermissionsGranted; a refusal calls
 * onShowRationale with the permissions the system says deserve an explanation, or
 * onPermissionDenied when there are none (refused for good).
 */
@Composable
fun HandlePermissions(
    permissionHelper: PermissionHelper,
    onAllPermissionsGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onShowRationale: (List<String>) -> Unit,
) {
    // Previews have no activity to ask from.
    if (LocalInspectionMode.current) return
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results.isNotEmpty() && results.values.all { it }) {
            onAllPermissionsGranted()
        } else {
            val rationale = permissionHelper.getRationalePermissions()
            if (rationale.isNotEmpty()) onShowRationale(rationale) else onPermissionDenied()
        }
    }
    LaunchedEffect(Unit) {
        if (permissionHelper.hasAllPermissions()) {
            onAllPermissionsGranted()
        } else {
            permissionHelper.requestPermissions(launcher)
        }
    }
}

/**
 * HandlePermissions for a list of permissions.
 */
@Composable
fun PermissionRequesterForList(
    permissions: List<String>,
    onAllPermissionsGranted: () -> Unit,
    onPermissionDenied: () -> Unit,
    onShowRationale: (List<String>) -> Unit,
) {
    HandlePermissions(
        permissionHelper = rememberPermissionHelper(permissions),
        onAllPermissionsGranted = onAllPermissionsGranted,
        onPermissionDenied = onPermissionDenied,
        onShowRationale = onShowRationale,
    )
}
