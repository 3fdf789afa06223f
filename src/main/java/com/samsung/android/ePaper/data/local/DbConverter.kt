/*
 * Room type converters that turn lists, sets, a DynamicImage and java.time values into strings for
 * storage and back again. Each to-string method has a matching from-string method that reverses
 * it. Lists of CanvasImage and CanvasText, and string sets, go through Gson. Plain string lists
 * and DynamicImage go through kotlinx Json, and the time types use their ISO-8601 toString and
 * parse.
 */
package com.samsung.android.ePaper.data.local

import androidx.room.TypeConverter
import app.content.model.CanvasImage
import app.content.model.CanvasText
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import thumbnail.DynamicImage
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime

class DbConverter {

    @TypeConverter
    fun imageTemplatesToJson(canvasImages: List<CanvasImage>): String {
        return Gson().toJson(canvasImages)
    }

    @TypeConverter
    fun toImageTemplates(json: String): List<CanvasImage> {
        // The anonymous TypeToken keeps the generic element type, so Gson builds CanvasImage
        // objects instead of generic maps.
        val type = object : TypeToken<List<CanvasImage>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun textTemplatesToJson(canvasTexts: List<CanvasText>): String {
        return Gson().toJson(canvasTexts)
    }

    @TypeConverter
    fun toTextTemplates(json: String): List<CanvasText> {
        val type = object : TypeToken<List<CanvasText>>() {}.type
        return Gson().fromJson(json, type)
    }

    @TypeConverter
    fun setToJson(images: Set<String>): String {
        return Gson().toJson(images)
    }

    @TypeConverter
    fun jsonToSet(json: String): Set<String> {
        // The Set type token makes Gson read the JSON array as a set, so repeated strings in the
        // stored text collapse to one element.
        val type = object : TypeToken<Set<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    @OptIn(ExperimentalSerializationApi::class)
    @TypeConverter
    fun listStringToString(value: List<String>): String {
        val string = Json.encodeToString(value)
        return string
    }

    @TypeConverter
    @OptIn(ExperimentalSerializationApi::class)
    fun stringToListString(value: String): List<String> {
        // This reads JSON array text such as ["a","b"], which is the form listStringToString
        // writes; malformed text makes the decode throw.
        val listString = Json.decodeFromString<List<String>>(value)
        return listString
    }

    @TypeConverter
    fun fromDynamicImage(image: DynamicImage): String {
        when (image) {
            is DynamicImage.ImageBitmap -> {
                // Bitmap images cannot be stored, so writing an entity that holds one fails with
                // this exception.
                throw IllegalArgumentException("Not support save DynamicImage.ImageBitmap")
            }
            else -> {
                // Encoding through the base DynamicImage serializer lets toDynamicImage decode the
                // text back as DynamicImage.
                val json = Json.encodeToString(DynamicImage.serializer(), image)
                return json
            }
        }
    }

    @TypeConverter
    @OptIn(ExperimentalSerializationApi::class)
    fun toDynamicImage(value: String): DynamicImage {
        val json = Json.decodeFromString<DynamicImage>(value)
        return json
    }

    @TypeConverter
    fun fromLocalTime(time: LocalTime): String {
        // Gives ISO-8601 text: 9:30 becomes "09:30" because zero seconds are omitted, and
        // LocalTime.parse accepts that form.
        return time.toString()
    }

    @TypeConverter
    fun toLocalTime(value: String): LocalTime {
        return LocalTime.parse(value)
    }

    @TypeConverter
    fun fromLocalDate(date: LocalDate): String {
        return date.toString()
    }

    @TypeConverter
    fun toLocalDate(value: String): LocalDate {
        return LocalDate.parse(value)
    }

    @TypeConverter
    fun fromLocalDateTime(date: LocalDateTime): String {
        // Gives the date, a 'T', then the time, in a form that LocalDateTime.parse reads back.
        return date.toString()
    }

    @TypeConverter
    fun toLocalDateTime(value: String): LocalDateTime {
        return LocalDateTime.parse(value)
    }
}
