/*
 * Keeps a short list of recently used colors for each key in a shared Preferences DataStore named
 * "color_picker", stored as a JSON list of Int. addColor reads one snapshot, decodes it, puts the
 * new color first and writes the list back. getColor decodes the same entry into a Flow that emits
 * again whenever the store changes.
 */
package com.samsung.core_ui.picker.color.data_store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The delegate gives one DataStore per process for this file name, so every instance shares it and
 * only the key keeps their lists apart.
 */
private val Context.colorPickerDataStore: DataStore<Preferences> by preferencesDataStore(name = "color_picker")

internal class ColorPickerDataStore(
    context: Context,
    val key: String
) {

    private val dataStore: DataStore<Preferences> = context.colorPickerDataStore

    suspend fun addColor(color: Int) {
        // A missing key gives null here, which falls through to an empty list.
        val colorsStringList = dataStore.data.firstOrNull()?.get(stringPreferencesKey(key))
        val colorsList = colorsStringList?.let {
            Json.decodeFromString(ListSerializer(Int.serializer()), it).toMutableList()
        } ?: mutableListOf()

        // A color already in the list is left where it is rather than moved to the front. A full
        // list drops its last, oldest entry, so the list never exceeds six: [a,b,c,d,e,f] plus g
        // gives [g,a,b,c,d,e].
        if (colorsList.contains(color)) {
            return
        } else if (colorsList.size == 6) {
            colorsList.removeAt(5)
        }

        colorsList.add(0, color)

        dataStore.edit {
            it[stringPreferencesKey(key)] =
                Json.encodeToString(ListSerializer(Int.serializer()), colorsList)
        }
    }

    fun getColor(): Flow<List<Int>> {
        return dataStore.data.map {
            val colorsStringList = it[stringPreferencesKey(key)]
            colorsStringList?.let { stringList ->
                Json.decodeFromString(ListSerializer(Int.serializer()), stringList)
            } ?: listOf()
        }
    }
}
