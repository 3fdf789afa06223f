/*
 * Stateless Marker singleton reached through INSTANCE, with a private constructor that blocks
 * other instances. equals matches any ExitWithoutSaveAction, hashCode is a fixed constant, and
 * toString returns "ExitWithoutSave", without the Action suffix.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

import com.samsung.base.common.Marker;

public final class ExitWithoutSaveAction implements Marker {
    public static final ExitWithoutSaveAction INSTANCE = new ExitWithoutSaveAction();

    private ExitWithoutSaveAction() {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExitWithoutSaveAction)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 585492780;
    }

    public String toString() {
        return "ExitWithoutSave";
    }
}
