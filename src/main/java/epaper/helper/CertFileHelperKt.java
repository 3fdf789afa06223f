/*
 * Returns a FilePicker bound to the current Activity. The picker is built only when the composer's
 * stored value equals the Composer.a.a() sentinel, and is then handed to $composer.J, so later
 * calls return the stored object. The value is null when no Activity is available. Trace calls run
 * only when ComposerKt.H() is true.
 */
package epaper.helper;

import android.app.Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.samsung.android.ePaper.util.extension.ViewExtensionsKt;

public abstract class CertFileHelperKt {
    public static final FilePicker rememberGetCertFileHelper(Composer $composer, int $changed) {
        $composer.U(-167132365);
        if (ComposerKt.H()) {
            ComposerKt.traceEventStart(-167132365, $changed, -1, "com.samsung.android.ePaper.ui.feature.device.deviceDetail.helper.rememberGetCertFileHelper (GetCertFileHelper.kt:95)");
        }

        Activity activity = ViewExtensionsKt.getCurrentActivity($composer, 0);
        $composer.U(1145344197);
        Object value = $composer.g();
        // Create the helper only once per composition and remember it
        if (value == Composer.a.a()) {
            if (activity != null) {
                value = new FilePicker(activity);
            } else {
                value = null;
            }
            $composer.J(value);
        }

        FilePicker helper = (FilePicker) value;
        $composer.I();

        if (ComposerKt.H()) {
            ComposerKt.P();
        }

        $composer.I();
        return helper;
    }
}
