package com.samsung.android.ePaper.ui.feature.oobe.scanQR;

import P5.b_2;
import P5.c_2;
import P5.d_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.G0_2;

public abstract class Hilt_ScanQrCodeFragment<UiState extends com.samsung.base.common.Event, Effect extends com.samsung.base.common.Payload, VM extends com.samsung.base.common.BaseViewModel> extends com.samsung.base.common.BaseVmFragment<UiState, Effect, VM> implements b_2 {
    private ContextWrapper contextWrapper;

    private boolean contextValid;

    /**
     * Volatile so the unlocked null check in getComponentManager never sees a partly built
     * manager.
     */
    private volatile N5.f_2 componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    private void initContext() {
        if (contextWrapper == null) {
            contextWrapper = N5.f_2.b(super.y(), this);
            contextValid = J5.a_2.a(super.y());
        }
    }

    // Inflater bound to the Hilt-wrapped context.
    @Override
    public LayoutInflater G0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.G0(savedInstanceState);
        return inflater.cloneInContext(N5.f_2.c(inflater, this));
    }

    public final N5.f_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock so two threads cannot both create a manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    protected N5.f_2 createComponentManager() {
        return new N5.f_2(this);
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Set before injecting, so neither the second attach callback nor an inject that
            // throws runs injection again.
            injected = true;
            ((ScanQrCodeFragmentComponent) e()).inject((ScanQrCodeFragment) d_2.a(this));
        }
    }

    // Default view model factory wrapped by Hilt.
    @Override
    public G0_2.c_2 l() {
        return M5.a_2.b(this, super.l());
    }

    // Attach to an activity; the fragment must not be re-attached to another one.
    @Override
    public void t0(Activity activity) {
        super.t0(activity);

        // Read before initContext, so it holds the wrapper from an earlier attach; on the first
        // attach it is null and the check passes.
        ContextWrapper wrapper = contextWrapper;

        c_2.c(wrapper == null || N5.f_2.d(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContext();
        injectIfNeeded();
    }

    // Attach to a context.
    @Override
    public void u0(Context context) {
        super.u0(context);
        initContext();
        injectIfNeeded();
    }

    // Returns the Hilt-wrapped context.
    @Override
    public Context y() {
        // Returns null only when super.y() is null and no earlier initContext stored a true
        // contextValid.
        if (super.y() == null && !contextValid) {
            return null;
        }

        initContext();
        return contextWrapper;
    }
}
