/*
 * Stateless Marker singleton reached through INSTANCE, with a private constructor that blocks
 * other instances. equals matches any SaveContentAndExitAction, hashCode is a fixed constant, and
 * toString returns "SaveContentAndExit", dropping the Action suffix.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

import com.samsung.base.common.Marker;

public final class SaveContentAndExitAction implements Marker {
    public static final SaveContentAndExitAction INSTANCE = new SaveContentAndExitAction();

    private SaveContentAndExitAction() {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SaveContentAndExitAction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1421988564;
    }

    public String toString() {
        return "SaveContentAndExit";
    }
}
