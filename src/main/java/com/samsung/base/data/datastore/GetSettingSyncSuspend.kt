/*
 * Reads one key from the first snapshot that data emits, giving null when the key is absent.
 */
package com.samsung.base.data.datastore

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first

suspend fun <T : Any> DataStoreManager.getSettingSyncSuspend(key: Preferences.Key<T>): T? =
    data.first()[key]
