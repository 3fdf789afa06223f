/*
 * Captures a lifecycle owner, a PermissionHelper, a content handler, a back-pressed dispatcher, a
 * mutable state and a result callback, and forwards them together with the invoke argument to
 * PermissionHelperKt.lifecycleEffect. This lets that call be passed around as a one-argument
 * ItemClickHandler. The argument must be an O, or invoke throws ClassCastException.
 */
package com.samsung.android.ePaper.util.extension;

import functions.ItemClickHandler;

import functions.NavigationAction;

import androidx.activity.compose.j_2;
import androidx.compose.runtime.M0_2;
import androidx.compose.runtime.O;
import androidx.lifecycle.Q_2;

public final class ContentInvoker implements ItemClickHandler {
    public final Q_2 lifecycleOwner;
    public final PermissionHelper stateOwner;
    public final ItemClickHandler content;
    public final j_2 backPressedDispatcher;
    public final M0_2 compositionState;
    public final NavigationAction onResult;

    public ContentInvoker(Q_2 lifecycleOwner, PermissionHelper stateOwner, ItemClickHandler content, j_2 onBackPressedDispatcher, M0_2 mutableState, NavigationAction onResult) {
        this.lifecycleOwner = lifecycleOwner;
        this.stateOwner = stateOwner;
        this.content = content;
        this.backPressedDispatcher = onBackPressedDispatcher;
        this.compositionState = mutableState;
        this.onResult = onResult;
    }

    @Override // functions.ItemClickHandler
    public final Object invoke(Object obj) {
        return PermissionHelperKt.lifecycleEffect(this.lifecycleOwner, this.stateOwner, this.content, this.backPressedDispatcher, this.compositionState, this.onResult, (O) obj);
    }
}
