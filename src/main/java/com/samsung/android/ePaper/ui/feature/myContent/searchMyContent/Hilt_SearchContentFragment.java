/*
 * Hooks the search content fragment into Hilt. Each onAttach overload builds a context wrapper
 * from the host context. It then injects once, by casting the component of a lazily created
 * FragmentComponentManager to SearchContentInjector. getContext serves that wrapper, and view
 * model lookups go through Hilt's default factory. super.onAttach must run first, because the
 * wrapper is made from super.getContext().
 */
package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.samsung.base.common.BaseVmFragment;
import com.samsung.base.common.BaseViewModel;
import com.samsung.base.common.Event;
import com.samsung.base.common.Payload;

public abstract class Hilt_SearchContentFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel<?, ?, ?>> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach or getContext call and never reset here. onAttach(Activity) checks
     * later hosts against it.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile so that the double-checked locking in getComponentManager hands other threads a
     * fully built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the wrapper after super.getContext() turns null.
     */
    private boolean hasParentContext;
    /**
     * Makes inject a no-op after its first call, so the two onAttach overloads together inject
     * once.
     */
    private boolean injected;

    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before the first attach, super.getContext() is null and hasParentContext is still false,
        // so callers get null.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflate through a clone bound to the context from FragmentComponentManager.c, not through the base
        // inflater.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked again under the lock so that racing threads create only one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Only a SearchContentFragment can be injected. generatedComponent must implement
     * SearchContentInjector, or the cast throws.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((SearchContentInjector) generatedComponent()).inject((SearchContentFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // A wrapper left from an earlier attach to another activity makes checkState fail, so the
        // fragment can't move between hosts.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Once the wrapper exists and injection is done, a repeated call only runs the base
        // onAttach.
        initContextIfNeeded();
        inject();
    }
}
