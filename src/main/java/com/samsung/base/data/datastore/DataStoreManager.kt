/*
 * Wraps a preferences DataStore with typed reads and writes keyed by Preferences.Key. Reads either
 * take the first snapshot of dataStore.data or return a flow that maps every snapshot to the value
 * under one key, emitting null when the key is absent. Writes go through dataStore.edit, run
 * suspended, launched on Dispatchers.IO in a caller's scope, or blocking the calling thread, and
 * log the key once the edit completes.
 */
package com.samsung.base.data.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.AppLogger as Logger

class DataStoreManager(appContext: Context) {
    private val dataStore: DataStore<Preferences> = appContext.dataStore
    val data: Flow<Preferences> = dataStore.data

    /**
     * The default replaces only a missing key, so a stored 0 for an Int key is returned as 0.
     */
    suspend fun <T> getSetting(key: Preferences.Key<T>, defaultValue: T): T {
        return getSetting(key) ?: defaultValue
    }

    /**
     * Blocks the calling thread until the first snapshot is read, and unlike getSetting it writes
     * no log line.
     */
    fun <T> getSettingSync(key: Preferences.Key<T>, defaultValue: T): T {
        return runBlocking {
            return@runBlocking dataStore.data.first()[key] ?: defaultValue
        }
    }

    /**
     * first() stops collecting after one snapshot, so this reads the current value once instead of
     * watching it.
     */
    suspend fun <T> getSetting(key: Preferences.Key<T>): T? {
        val result = SettingFlow(dataStore.data, key).first()
        Logger.log("Get setting ${key.name} : $result")
        return result
    }

    /**
     * Emits for every new snapshot, so an unchanged value under this key can be emitted again when
     * other keys change.
     */
    fun getByFlow(key: Preferences.Key<Int>): Flow<Int?> = KeyFlow(dataStore.data, key)

    fun <T> getSettingFlow(key: Preferences.Key<T>): Flow<T?> = SettingFlow(dataStore.data, key)

    suspend fun <T> removeSetting(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
        Logger.log("Removed setting ${key.name}")
    }

    suspend fun <T> setSetting(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
        Logger.log("Update setting ${key.name} : $value")
    }

    /**
     * Returns at once; the write runs later on Dispatchers.IO, and a failure goes to the coroutine
     * scope, not to the caller.
     */
    fun <T> setSetting(coroutineScope: CoroutineScope, key: Preferences.Key<T>, value: T) {
        coroutineScope.launch(Dispatchers.IO) {
            dataStore.edit { it[key] = value }
            Logger.log("Update setting ${key.name} : $value")
        }
    }

    /**
     * Blocks the calling thread until the edit has completed.
     */
    fun <T> setSettingSync(key: Preferences.Key<T>, value: T) {
        runBlocking {
            dataStore.edit { it[key] = value }
            Logger.log("Update setting ${key.name} : $value")
        }
    }

    /**
     * The early read skips the edit when a value is present, and the null check inside edit
     * repeats it within the transaction, so a value written in between is not overwritten.
     */
    suspend fun <T> setSettingIfNotExist(key: Preferences.Key<T>, value: T) {
        val exist = getSetting(key)
        if (exist != null) {
            return
        }

        dataStore.edit { if (it[key] == null) it[key] = value }
        Logger.log("Update setting ${key.name} : $value")
    }

    // Emits the value stored under key for each preferences snapshot
    private class SettingFlow<T>(
        private val flow: Flow<Preferences>,
        private val key: Preferences.Key<T>
    ) : Flow<T?> {
        /**
         * Each collect subscribes afresh to the upstream flow, so every collector gets its own
         * stream of snapshots.
         */
        override suspend fun collect(collector: FlowCollector<T?>) {
            flow.collect(SettingFlowCollector(collector, key))
        }

        class SettingFlowCollector<T>(
            private val collector: FlowCollector<T?>,
            private val key: Preferences.Key<T>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[key])
            }
        }
    }

    // Emits the value stored under key for each preferences snapshot
    private class KeyFlow<T>(
        private val flow: Flow<Preferences>,
        private val key: Preferences.Key<T>
    ) : Flow<T?> {
        override suspend fun collect(collector: FlowCollector<T?>) {
            flow.collect(KeyFlowCollector(collector, key))
        }

        class KeyFlowCollector<T>(
            private val collector: FlowCollector<T?>,
            private val key: Preferences.Key<T>
        ) : FlowCollector<Preferences> {
            override suspend fun emit(value: Preferences) {
                collector.emit(value[key])
            }
        }
    }
}
