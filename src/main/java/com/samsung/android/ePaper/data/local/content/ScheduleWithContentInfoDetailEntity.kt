/*
 * Pairs a content record with a ScheduleWithContent, which may be null.
 */
package com.samsung.android.ePaper.data.local.content

import schedule.ScheduleWithContent

data class ScheduleWithContentInfoDetailEntity(
    val contentInfoEntity: ContentInfoEntity,
    val scheduleWithContent: ScheduleWithContent?
)
