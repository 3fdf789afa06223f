package com.samsung.android.ePaper.ui.feature.myContent.searchMyContent;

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
 * Base that wires field injection for SearchContentFragment; each instance is injected at most
 * once.
 */
public abstract class Hilt_SearchContentFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel> extends BaseVmFragment<UiState, Effect, VM> implements b_2 {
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
        // Null before the first attach; after detach, the stored wrapper is still returned if
        // hasParentContext was set.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initContextIfNeeded();
        return this.componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflate through a clone bound to the context from f_2.c, not through the base
        // inflater.
        return onGetLayoutInflater.cloneInContext(f_2.c(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built manager, and
     * createComponentManager runs at most once.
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
            // The flag is set before the call, so a repeat attach never injects twice, even if the
            // first injection threw.
            this.injected = true;
            ((SearchContentInjector) e()).injectSearchContentFragment((SearchContentFragment) d_2.a(this));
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
        // sameActivity is false only when a wrapper already exists and was built for a different
        // activity than this one.
        if (contextWrapper != null && f_2.d(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Both onAttach overloads can run for one attach; initContextIfNeeded and inject turn
        // repeats into no-ops.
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
