/*
 * Connects TemplatesFragment to Hilt. On attach it wraps the host context, lazily creates a single
 * FragmentComponentManager and has that component inject the fragment once. getContext and
 * onGetLayoutInflater return contexts tied to this fragment, and the default ViewModel factory is
 * wrapped so Hilt can supply view models.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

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

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_TemplatesFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel<?, ?, ?>> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    private boolean injected = false;
    private boolean isContextAvailable;

    private void ensureInjectionContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.isContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // The unlocked check skips the lock once the manager exists, and the field is volatile so
        // that check sees a fully built object. The locked recheck stops two racing threads from
        // each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    // Runs member injection only once per fragment instance.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the call, so a later attach never injects again, even if this
            // injection threw. The cast holds only when this object is a TemplatesFragment.
            this.injected = true;
            ((TemplatesFragmentComponent) generatedComponent()).inject((TemplatesFragment) UnsafeCasts.unsafeCast(this));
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
        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // when one instance is reattached to a new host. A first attach, with a null wrapper,
        // always passes.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjectionContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // Fragment.onAttach(Context) also calls the Activity overload when an activity hosts the
        // fragment, so both overloads can run for one attach. The second pass finds the wrapper
        // and the flag already set and does nothing.
        super.onAttach(context);
        ensureInjectionContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: after detach super.getContext() is null, so this returns null unless
        // isContextAvailable is true, in which case the kept wrapper is returned. Before any
        // attach the flag is still false, so the result is null.
        if (super.getContext() == null && !this.isContextAvailable) {
            return null;
        }
        ensureInjectionContext();
        return this.componentContext;
    }
}
