/*
 * Converts a ScheduleDetailUiState into a ScheduleChangedData. map delegates to the private
 * toSchedule.
 */
package com.samsung.android.ePaper.ui.feature.myContent.editContent.schedule;

public abstract class ScheduleMapper {
    public static final ScheduleChangedData map(ScheduleDetailUiState scheduleDetailUiState) {
        return toSchedule(scheduleDetailUiState);
    }

    private static final ScheduleChangedData toSchedule(ScheduleDetailUiState scheduleDetailUiState) {
        // Pairs the content held by the state's content info with its child content infos. A null
        // content info throws NullPointerException.
        return new ScheduleChangedData(scheduleDetailUiState.getContentInfo().getContent(), scheduleDetailUiState.getChildContentInfos());
    }
}
