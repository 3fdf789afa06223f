/*
 * Stores the given Navigator in the fragment's navigator field, which must be writable from this
 * package.
 */
package app.vxt.ui;

import com.samsung.android.ePaper.ui.feature.vxt.VXTSeverFragment;
import com.samsung.android.ePaper.ui.navigation.Navigator;

public abstract class VXTSeverFragmentMembersInjector {
    public static void injectViewModelFactory(VXTSeverFragment instance, Navigator viewModelFactory) {
        instance.navigator = viewModelFactory;
    }
}
