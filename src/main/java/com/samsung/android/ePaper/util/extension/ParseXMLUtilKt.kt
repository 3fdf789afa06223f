/*
 * Builds the canvas template catalogue from template asset file names. getTemplateNames lists the
 * asset folder. getListTemplate turns each name into a default CanvasContent, groups the results
 * by category and wraps each group in a TemplateCategory. The category, orientation and thumbnail
 * path are all derived from the file name. Any failure while building yields an empty list instead
 * of an exception.
 */
package com.samsung.android.ePaper.util.extension

import android.content.Context
import com.samsung.android.ePaper.ui.feature.myContent.editContent.canvasEditor.category.TemplateCategory
import app.content.model.CanvasContent
import app.device.Orientation
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.supervisorScope
import logging.AppLogger
import java.io.IOException
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
suspend fun getListTemplate(templates: List<String>): List<TemplateCategory> {
    return supervisorScope {
        try {
            AppLogger.debug("start getListTemplate")
            // Each name is mapped in its own async child, and awaitAll keeps the input order.
            // Under supervisorScope a failing child does not cancel the scope itself; awaitAll
            // rethrows its exception into the catch below.
            val listPlainContent = templates.map { name ->
                async {
                    // Template file names start with the orientation ("L" for landscape), then "_" and the category
                    val orientation = name.split("_")[0]
                    val category = name.split("_")[1]
                    val plainContent = CanvasContent.newDefault().copy(
                        name = name,
                        thumbnail = "file:///android_asset/image_template/${name.split(".")[0]}.png",
                        category = category,
                        orientation = if (orientation == "L") Orientation.Landscape else Orientation.Portrait
                    )

                    plainContent
                }
            }.awaitAll()

            // Categories are ordered by TemplateNameComparator. Each TemplateCategory gets a fresh
            // random id on every call, so ids differ between calls.
            listPlainContent.groupBy { category ->
                category.category
            }
                .toSortedMap(TemplateNameComparator())
                .map {
                    TemplateCategory(
                        id = Uuid.random().toString(),
                        name = "Lorem",
                        type = it.key,
                        templates = it.value.toImmutableList()
                    )
                }.toImmutableList()
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.error("end getListTemplate ex ${e.message}")
            persistentListOf()
        }
    }
}

/**
 * Returns the file names directly under the assets template folder; a null listing or an
 * IOException gives an empty list.
 */
fun getTemplateNames(context: Context): List<String> {
    val assetManager = context.assets
    return try {
        assetManager.list("template")?.toList() ?: emptyList()
    } catch (e: IOException) {
        e.printStackTrace()
        emptyList()
    }
}
