/*
 * Immutable description of one factory menu entry, where every field has a default and may be
 * omitted.
 */
package com.samsung.android.ePaper.ui.feature.dorvaTro.factoryMenu

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * Each instance gets a fresh random id unless one is passed, so entries with identical other
 * fields still compare unequal.
 */
data class FactoryMenuData @OptIn(ExperimentalUuidApi::class) constructor(
    val id : Uuid = Uuid.random(),
    val menuName :String ="",
    val listItem: ImmutableList<String> = persistentListOf(),
    val ctrlType : ItemType = ItemType.SHOW_INFO,
    val valueDisplay: String ="",
    val menuId : Int = 0x01,
)
