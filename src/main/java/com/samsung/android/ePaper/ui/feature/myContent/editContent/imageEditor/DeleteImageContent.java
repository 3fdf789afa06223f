/*
 * Stateless Marker singleton identified purely by its type, since the private constructor leaves
 * INSTANCE as the only object created. equals accepts any DeleteImageContent, hashCode is a fixed
 * constant, and toString gives the class name.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

import com.samsung.base.common.Marker;

public final class DeleteImageContent implements Marker {
    public static final DeleteImageContent INSTANCE = new DeleteImageContent();

    private DeleteImageContent() {
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteImageContent)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1971244804;
    }

    public String toString() {
        return "DeleteImageContent";
    }
}
