/*
 * Defines AgreeTerm as a Marker with one shared instance. Its equality, fixed hash and name depend
 * only on its type, so any two AgreeTerm objects compare equal.
 */
package com.samsung.android.ePaper.ui.feature.device.deviceSettings.termAndPrivacy;

import com.samsung.base.common.Marker;

public final class AgreeTerm implements Marker {
    public static final AgreeTerm INSTANCE = new AgreeTerm();

    /**
     * Private, so INSTANCE is the only object built here.
     */
    private AgreeTerm() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AgreeTerm)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -532537332;
    }

    @Override
    public String toString() {
        return "AgreeTerm";
    }
}
