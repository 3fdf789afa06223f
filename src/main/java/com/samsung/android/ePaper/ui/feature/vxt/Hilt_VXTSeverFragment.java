package com.samsung.android.ePaper.ui.feature.vxt;

import hilt.ComponentLookup;
import hilt.GeneratedComponentOwner;
import hilt.Preconditions;

import components.ComponentManager;

import contexts.HiltContextUtils;

import factories.ViewModelFactoryHelper;

import injection.VXTSeverComponent;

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

/**
 * Base for VXTSeverFragment that builds its component lazily and injects it at most once, on
 * attach.
 */
public abstract class Hilt_VXTSeverFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentOwner {
    private ContextWrapper contextWrapper;
    private boolean injectedContextReady;
    private volatile ComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * The wrapper is created once; injectedContextReady records whether super.y() was a Hilt
     * context at that moment.
     */
    private void initContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.y(), this);
            this.injectedContextReady = HiltContextUtils.isHiltContext(super.y());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G0(savedInstanceState);
        // The inflater is cloned so views inflated by this fragment see the component-aware
        // context.
        return inflater.cloneInContext(ComponentManager.createLayoutInflaterContext(inflater, this));
    }

    /**
     * Volatile field plus lock: createComponentManager runs at most once even when threads race
     * here.
     */
    public final ComponentManager getComponentManager() {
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

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    /**
     * The injected flag keeps repeated attaches from injecting twice; the cast requires this to be
     * a VXTSeverFragment.
     */
    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((VXTSeverComponent) generatedComponent()).injectVXTSeverFragment((VXTSeverFragment) ComponentLookup.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory l() {
        return ViewModelFactoryHelper.createFactory(this, super.l());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A later attach must bring the same activity the existing wrapper holds, or checkState
        // fails with this message.
        Preconditions.checkState(contextWrapper == null || ComponentManager.getActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public Context y() {
        // Returns null only when super.y() is null and the context was never marked Hilt;
        // otherwise the wrapper is created if needed and returned.
        if (super.y() == null && !this.injectedContextReady) {
            return null;
        }
        initContext();
        return this.contextWrapper;
    }
}
