/*
 * Supplies one boolean DataStore preferences key, read through INSTANCE.getDevModeKey().
 */
package com.samsung.base.data.datastore;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public final class DevModeKeys {

    public static final DevModeKeys INSTANCE = new DevModeKeys();

    /**
     * Saved values are matched by this name, so renaming it leaves earlier stored values unread.
     */
    private static final Preferences.Key<Boolean> devModeKey = PreferencesKeys.booleanKey("IS_ENABLED_DEV_MODE");

    private DevModeKeys() {
    }

    public final Preferences.Key<Boolean> getDevModeKey() {
        return devModeKey;
    }
}
