/*
 * Base fragment that attaches a Hilt component to a BaseVmFragment and injects the OOBEFragment
 * subclass at most once through OOBEFragmentComponent. A FragmentComponentManager is created
 * lazily, and one context wrapper is built on attach or on the first getContext. The inflater and
 * the default ViewModel factory are also routed through this setup. Reattaching to a different
 * activity fails a state check.
 */
package com.samsung.android.ePaper.ui.feature.oobe.stepConnectDevice.guide;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_OOBEFragment<UiState extends com.samsung.base.common.Event, Effect extends com.samsung.base.common.Payload, VM extends com.samsung.base.common.BaseViewModel<?, ?, ?>> extends com.samsung.base.common.BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContext from the superclass context; no code here clears it, so later
     * attaches reuse it.
     */
    private ContextWrapper contextWrapper;

    /**
     * Set alongside the wrapper; when true, getContext returns the wrapper even after the
     * superclass context has gone null.
     */
    private boolean contextValid;

    /**
     * Volatile so that the lock-free read in getComponentManager cannot see a partly constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Checked by injectIfNeeded, which both onAttach overloads call; only the first call injects.
     */
    private boolean injected = false;

    /**
     * The guard makes this run once. Reading super.getContext() instead of getContext() avoids
     * recursing through the override below, which calls initContext.
     */
    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Inflater bound to the Hilt-wrapped context.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps the inflater in its own new wrapper tied to this fragment, separate from
        // the stored contextWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer null test avoids locking after setup; the inner test under the lock stops a
        // second thread that also saw null from replacing the manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on first use through getComponentManager, then asks it for the
        // component.
        return getComponentManager().generatedComponent();
    }

    /**
     * Subclasses may override this hook; getComponentManager calls it under the lock.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The component has to implement OOBEFragmentComponent and this object has to be an
     * OOBEFragment, or the casts below throw ClassCastException.
     */
    protected void injectIfNeeded() {
        if (!injected) {
            // Marked before the inject call, so a failure in inject is never retried.
            injected = true;
            ((OOBEFragmentComponent) generatedComponent()).inject((OOBEFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    // Default view model factory wrapped by Hilt.
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's own factory is handed in as the delegate of the returned factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    // Attach to an activity; the fragment must not be re-attached to another one.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Captured before initContext, so only a wrapper from a previous attach is compared; on a
        // first attach it is null and passes.
        ContextWrapper wrapper = contextWrapper;

        // Example: a wrapper made under activity A plus onAttach(B) fails checkState with this
        // message; onAttach(A) again passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Both steps are idempotent, so a repeat attach to the same activity changes nothing.
        initContext();
        injectIfNeeded();
    }

    // Attach to a context.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not check for a different host before
        // initialising.
        initContext();
        injectIfNeeded();
    }

    // Returns the Hilt-wrapped context.
    @Override
    public Context getContext() {
        // Returns null only when super.getContext() is null and no earlier initContext stored a true
        // contextValid.
        if (super.getContext() == null && !contextValid) {
            return null;
        }

        // Reaching here with contextValid true means initContext already ran, so the earlier
        // wrapper is returned.
        initContext();
        return contextWrapper;
    }
}
