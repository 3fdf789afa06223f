package com.samsung.android.ePaper.ui.feature.oobe.ble;

import P5.b_2;
import P5.c_2;
import P5.d_2;
import N5.f_2;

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

/**
 * Base that wires field injection for BleScannerFragment; the injected flag limits it to once per
 * instance.
 */
public abstract class Hilt_BleScannerFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel> extends BaseVmFragment<UiState, Effect, VM> implements b_2 {
    private ContextWrapper componentContext;
    private final Object componentLock = new Object();
    private volatile f_2 componentManager;
    private boolean hasParentContext;
    private boolean injected;

    private void initContextIfNeeded() {
        if (this.componentContext == null) {
            this.componentContext = f_2.b(super.getContext(), this);
            this.hasParentContext = J5.a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach; once hasParentContext is true, the stored wrapper
        // survives detach.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a clone bound to the context from f_2.c.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    /**
     * The volatile field plus the lock guarantee a single manager that every thread sees fully
     * built.
     */
    public final f_2 getComponentManager() {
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
    public final Object e() {
        return getComponentManager().e();
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    protected void inject() {
        if (!this.injected) {
            // Marked before injecting, so a second attach never injects again, even after a failed
            // first attempt.
            this.injected = true;
            ((BleScannerInjector) e()).injectBleScannerFragment((BleScannerFragment) d_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return M5.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // false only when a wrapper exists and it was built for an activity other than the new
        // one.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Repeated calls across both overloads are harmless, because init and inject each guard
        // themselves.
        initContextIfNeeded();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextIfNeeded();
        inject();
    }
}
