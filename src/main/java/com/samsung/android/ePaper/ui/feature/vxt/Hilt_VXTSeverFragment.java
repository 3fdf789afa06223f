/*
 * Sets up dependency injection for VXTSeverFragment. It lazily builds a single
 * FragmentComponentManager, wraps the fragment's context and layout inflater so that lookups reach
 * Hilt's component, and injects the fragment on attach. Both onAttach overloads run initContext
 * and then inject, and the injected flag turns any later injection into a no-op. View models are
 * created through Hilt's fragment factory.
 */
package com.samsung.android.ePaper.ui.feature.vxt;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.base.common.BaseVmFragment;
import com.samsung.base.common.Event;
import com.samsung.base.common.BaseViewModel;
import com.samsung.base.common.Payload;

public abstract class Hilt_VXTSeverFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel<?, ?, ?>> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext keeps returning the wrapper even after super.getContext() has become
     * null.
     */
    private boolean injectedContextReady;
    /**
     * Volatile so that the unlocked first check in getComponentManager sees a fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject, so this flag keeps the component from injecting the
     * fragment twice.
     */
    private boolean injected = false;

    /**
     * The wrapper is created once; injectedContextReady records whether super.getContext() was a Hilt
     * context at that moment.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.injectedContextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a Hilt wrapper, so views that this fragment inflates
        // resolve through the component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Double-checked locking: the outer check skips the lock once a manager exists, and the inner
     * check stops two threads that both saw null from creating two managers.
     */
    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object obj = this.componentManagerLock;
            synchronized (obj) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // hilt.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated call never injects again. The cast
            // fails at runtime for any subclass other than VXTSeverFragment.
            this.injected = true;
            ((VXTSeverComponent) generatedComponent()).inject((VXTSeverFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper built for one activity must not be reused with another, so a re-attach to a
        // different activity throws IllegalStateException before the wrapper is reused.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only when super.getContext() is null and the context was never marked Hilt;
        // otherwise the wrapper is created if needed and returned.
        if (super.getContext() == null && !this.injectedContextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
