package com.samsung.android.ePaper.util.extension

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/**
 * Checks, explains and requests one fixed set of permissions as a group.
 */
class PermissionHelper(
    private val context: Context,
    private val permissions: List<String>
) {
    /** True if *all* permissions are already granted. */
    fun hasAllPermissions(): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Returns permissions for which we should show rationale.
     * Returns an empty list when no Activity can be found for the context.
     */
    fun getRationalePermissions(): List<String> {
        val activity = context.findActivity() ?: return emptyList()
        return permissions.filter {
            // Rationale is false both before the first request and after the user chose not to be
            // asked again.
            ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
        }
    }

    /** Launches the system dialog to request permissions. */
    fun requestPermissions(launcher: ActivityResultLauncher<Array<String>>) {
        // The grant result is delivered only through the launcher's registered callback, not
        // returned here.
        launcher.launch(permissions.toTypedArray())
    }
}
