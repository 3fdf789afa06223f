/*
 * Stateless Payload singleton. The private constructor leaves INSTANCE as the only instance
 * created here. Equals accepts any object of this class, and hashCode returns a fixed constant so
 * the two stay consistent.
 */
package com.samsung.android.ePaper.ui.feature.diagnostic;

import com.samsung.base.common.Payload;

public final class NavigateToBleResultPage implements Payload {
    public static final NavigateToBleResultPage INSTANCE = new NavigateToBleResultPage();

    private NavigateToBleResultPage() {
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NavigateToBleResultPage)) {
            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        return -1736906603;
    }

    public String toString() {
        return "NavigateToBLEResultPage";
    }
}
