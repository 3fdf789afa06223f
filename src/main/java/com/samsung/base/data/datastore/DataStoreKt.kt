/*
 * Exposes the preferences DataStore named "settings" as a Context extension; the public getter
 * goes through a private helper to the private delegate, which hands out one shared store
 * instance.
 */
package com.samsung.base.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// Extension property
private val Context.dataStoreDelegate by preferencesDataStore(name = "settings")

// One level indirection
val Context.dataStore: DataStore<Preferences> get() {
    return resolveDataStore(this)
}

private fun resolveDataStore(context: Context): DataStore<Preferences> {
    return context.dataStoreDelegate
}
