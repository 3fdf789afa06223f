package app.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.samsung.android.ePaper.ui.navigation.Navigator

/**
 * The fragment [Navigator] of one activity: fragments are shown full screen over the activity's
 * content and each one goes on the back stack.
 */
class FragmentManagerHelper(private val activity: FragmentActivity) : Navigator {
    private val fragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    override fun navigate(destination: Fragment) {
        fragmentManager.beginTransaction()
            .add(android.R.id.content, destination)
            .addToBackStack(destination.javaClass.name)
            .commit()
    }

    override fun navigateBack() {
        activity.onBackPressedDispatcher.onBackPressed()
    }

    override fun popBack() {
        fragmentManager.popBackStack()
    }

    override fun backToPreview() {
        // Keeps the first fragment of the back stack and removes the ones above it.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).id, 0)
        }
    }

    override fun close() {
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(
                fragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }
}
