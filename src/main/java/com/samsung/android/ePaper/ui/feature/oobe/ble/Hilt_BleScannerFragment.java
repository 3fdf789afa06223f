/*
 * Connects the BLE scanner fragment to Hilt. Both onAttach overloads wrap the host context, then
 * inject once through a BleScannerInjector cast of the component. That component comes from a
 * FragmentComponentManager created lazily under a lock. getContext returns the wrapper, and view
 * models come from Hilt's default factory. The wrapper needs super.getContext(), so super.onAttach
 * has to precede it.
 */
package com.samsung.android.ePaper.ui.feature.oobe.ble;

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

public abstract class Hilt_BleScannerFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel<?, ?, ?>> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    /**
     * Created once on the first attach or getContext call. onAttach(Activity) compares the
     * activity behind it with each new host.
     */
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    /**
     * Volatile, paired with componentLock, so that the check outside the lock sees a completely
     * built manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * True keeps getContext returning the wrapper even after the host context is gone.
     */
    private boolean hasParentContext;
    /**
     * Set before the inject call, so any later onAttach skips injection.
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
        // Before attach there is no host context and this flag is still false, so null comes back.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone bound to the context from FragmentComponentManager.c.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // The second null check under the lock keeps two threads from each creating a
                // manager.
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
     * The casts require this to be a BleScannerFragment and the component to implement
     * BleScannerInjector, or a ClassCastException follows.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((BleScannerInjector) generatedComponent()).inject((BleScannerFragment) UnsafeCasts.unsafeCast(this));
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
        // A wrapper from an earlier attach whose activity differs from the new one makes
        // checkState fail.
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
        // After the first attach, initContextIfNeeded and inject do nothing, so repeated calls
        // only reach the base onAttach.
        initContextIfNeeded();
        inject();
    }
}
