/*
 * Slot keys that ViewWithFooter passes to subcompose, one per region.
 */
package com.samsung.uiComponent.components

internal enum class ViewWithFooterSlot { MainContent, Footer }
