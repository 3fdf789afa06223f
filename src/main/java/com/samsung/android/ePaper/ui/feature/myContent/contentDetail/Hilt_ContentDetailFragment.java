/*
 * Supplies Hilt injection and a wrapped context for the content detail fragment. On attach it
 * builds the context wrapper once and injects the fragment through ContentDetailFragmentComponent,
 * at most once per instance. getContext and the layout inflater hand out wrapped contexts, and
 * view models come from Hilt's fragment factory. The component manager is created lazily behind a
 * lock.
 */
package com.samsung.android.ePaper.ui.feature.myContent.contentDetail;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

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
 * Base for ContentDetailFragment. It sets up a component context and a FragmentComponentManager, and
 * injects the fragment once on attach.
 */
public abstract class Hilt_ContentDetailFragment<UiState extends Event, Effect extends Payload, VM extends BaseViewModel<?, ?, ?>> extends BaseVmFragment<UiState, Effect, VM> implements GeneratedComponentManager<Object> {
    /**
     * Built on the first attach or getContext call, then reused; null until then.
     */
    private ContextWrapper componentContext;
    private boolean disableGetContextFix;
    /**
     * Volatile so the unsynchronized first null check in getComponentManager sees a fully
     * published manager.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Inflates through a clone whose context comes from FragmentComponentManager.createInflaterContext,
     * not through the base inflater itself.
     */
    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the clone get, as their context, a wrapper of the base inflater
        // tied to this fragment.
        return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Double-checked locking: the lock is taken only while the manager is still null, and
            // the inner check stops two threads from each creating one.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // injection.GeneratedComponentOwner
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag flips before the inject call, so a second attach callback does nothing. An
            // example is the framework's onAttach(Context) also invoking onAttach(Activity). If
            // injection throws, no later attach retries it.
            this.injected = true;
            ((ContentDetailFragmentComponent) generatedComponent()).inject((ContentDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Passes when no wrapper exists yet or the wrapper belongs to this activity; attaching
        // again to a different activity fails with this message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Before the first attach, the host context and the wrapper are both null and
        // disableGetContextFix is false, so null is returned. After detaching with the fix
        // disabled, the earlier wrapper is returned instead.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }
}
