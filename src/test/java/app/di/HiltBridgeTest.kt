/*
 * Checks that Hilt's view-model factories reach a view model through hand-built components. The
 * components form a chain: App, then AppC, then RetainedC, then ActivityC, then VmBuilder.
 * ProbeActivity sets the saved-state extras in onCreate and wraps its default factory with Hilt's
 * activity factory. The test asks for ProbeViewModel twice: once through the activity's own
 * provider and once through a fresh store with HiltViewModelFactory. Both times the view model
 * should come from the component's provider.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.builders.ActivityComponentBuilder
import app.builders.ActivityRetainedComponentBuilder
import app.builders.FragmentComponentBuilder
import app.builders.ViewModelComponentBuilder
import app.lifecycle.ViewModelModule
import app.retained.ActivityRetainedHolder
import app.retained.ActivityRetainedLifecycleFactory
import app.viewmodel.ViewModelFactories
import app.viewmodel.ViewModelFactoryCreator
import com.google.common.collect.ImmutableMap
import com.google.common.collect.ImmutableSet
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.LazyClassKeyMap
import dagger.internal.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A view model asked of an activity (its default factory, as BaseActivity sets it) or through
 * HiltViewModelFactory (what hiltViewModel() uses on a navigation entry) is built by the
 * view-model component that the app.di base types hand to Hilt's runtime, found by its class name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HiltBridgeTest.App::class)
class HiltBridgeTest {
    /**
     * The from field records which path built the instance. Only the component's provider passes
     * "component", so the asserts can tell it apart from any other factory.
     */
    class ProbeViewModel(val handle: SavedStateHandle, val from: String) : ViewModel()

    class App : Application(), GeneratedComponentManagerHolder {
        /**
         * Hilt's runtime reaches AppC through this manager, which builds the component from the
         * supplied lambda.
         */
        private val manager = ApplicationComponentManager { AppC() }
        override fun componentManager(): ApplicationComponentManager = manager
        override fun generatedComponent(): Any = manager.generatedComponent()
    }

    class ProbeActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Lazy, so the manager is built on first use and takes the activity after construction.
         */
        private val manager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = manager.generatedComponent()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Runs after super.onCreate so the activity's creation extras exist. The view-model
            // component's SavedStateHandle is made from these extras.
            manager.savedStateHandleHolder.let { if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras) }
        }
        /**
         * Hilt's activity factory sends view models the component knows to the component, and
         * leaves the rest to super's factory.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    class AppC : AppComponent() {
        /**
         * The set is empty, so no entry points are declared.
         */
        override fun getEntryPointClasses(): Set<*> = ImmutableSet.of<Boolean>()
        override fun activityRetainedComponentBuilder(): ActivityRetainedComponentBuilder = object : ActivityRetainedComponentBuilder {
            override fun setModule(module: ActivityRetainedHolder) = this
            // The module is ignored, and each build gives a new RetainedC with its own lifecycle.
            override fun build(): ActivityRetainedComponent = RetainedC()
        }
    }

    class RetainedC : ActivityRetainedComponent() {
        private val lifecycle = ActivityRetainedLifecycleFactory.createLifecycle()
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = lifecycle
        override fun getActivityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
            override fun setActivity(activity: Activity) = this
            // Each build gives a new ActivityC.
            override fun build(): ActivityComponent = ActivityC()
        }
    }

    class ActivityC : ActivityComponent() {
        override fun getViewModelFactory(): ViewModelFactories.InternalFactoryFactory =
            ViewModelFactoryCreator.build(featureFlagMap, viewModelComponentBuilder)
        /**
         * A new builder per call, so each view model gets its own SavedStateHandle.
         */
        override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = VmBuilder()
        /**
         * Keyed by class name, as LazyClassKeyMap resolves it, so only ProbeViewModel is flagged.
         */
        override fun getFeatureFlagMap(): Map<*, *> = LazyClassKeyMap.of(
            ImmutableMap.of("app.di.HiltBridgeTest\$ProbeViewModel", true)
        )
        override fun getFragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun setFragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = object : FragmentComponent() {
                // A fragment's component hands out the activity component's own factory.
                override fun getViewModelFactory() = this@ActivityC.viewModelFactory
            }
        }
    }

    class VmBuilder : ViewModelComponentBuilder {
        /**
         * The handle is lateinit and read only when the provider runs. A build without
         * setSavedStateHandle first therefore fails at that point.
         */
        private lateinit var handle: SavedStateHandle
        override fun setSavedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun setModule(module: ViewModelModule) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent() {
            // Each call makes a new ProbeViewModel over the set handle, marked "component".
            private val provider: javax.inject.Provider<ViewModel> = Provider<ViewModel> { ProbeViewModel(handle, "component") }
            override fun getEmptyViewModelMap(): Map<*, *> = ImmutableMap.of<Any, Any>()
            // ProbeViewModel's provider is keyed by its class name, the same key as in the
            // feature-flag map.
            override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<ViewModel>> =
                LazyClassKeyMap.of(ImmutableMap.of<String, javax.inject.Provider<ViewModel>>("app.di.HiltBridgeTest\$ProbeViewModel", provider))
        }
    }

    @Test
    fun activityAndHiltFactoriesBuildTheViewModelThroughTheComponent() {
        // setup drives the activity through onCreate, so the extras at 210 are set before any view
        // model is asked for.
        val activity = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        // ViewModelProvider(activity) uses the activity's defaultViewModelProviderFactory, which
        // is the Hilt-wrapped factory.
        val fromActivity = ViewModelProvider(activity)[ProbeViewModel::class.java]
        assertEquals("component", fromActivity.from)

        // Builds the factory that hiltViewModel() uses, with the activity's own factory as the
        // delegate.
        val factory = HiltViewModelFactory.createInternal(activity, activity.defaultViewModelProviderFactory)
        // A separate store, so this request does not return the instance cached in the activity's
        // store; that is why assertNotSame holds.
        val store = androidx.lifecycle.ViewModelStore()
        val fromEntry = ViewModelProvider(store, factory, activity.defaultViewModelCreationExtras)[ProbeViewModel::class.java]
        assertEquals("component", fromEntry.from)
        assertNotSame(fromActivity, fromEntry)
    }
}
