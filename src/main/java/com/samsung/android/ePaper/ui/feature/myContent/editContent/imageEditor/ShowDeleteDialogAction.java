/*
 * Marker holding one immutable isShow flag, set by the constructor and read through getIsShow.
 * Equality and hash follow the flag, and Boolean.hashCode gives 1231 for true and 1237 for false.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.imageEditor;

import com.samsung.base.common.Marker;

public final class ShowDeleteDialogAction implements Marker {
    private final boolean isShow;

    public ShowDeleteDialogAction(boolean isShow) {
        this.isShow = isShow;
    }

    public final boolean getIsShow() {
        return this.isShow;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowDeleteDialogAction)) {
            return false;
        }

        // Negating both sides matches comparing the flags directly: false vs false becomes true ==
        // true and is equal, while false vs true becomes true == false and is not.
        return (Boolean.valueOf(this.isShow).booleanValue() ^ true) == (Boolean.valueOf(((ShowDeleteDialogAction) obj).isShow).booleanValue() ^ true);
    }

    public int hashCode() {
        return Boolean.valueOf(this.isShow).hashCode();
    }

    public String toString() {
        return "ShowDeleteDialog(isShow=" + this.isShow + ")";
    }
}
