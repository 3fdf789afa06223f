package com.samsung.core_ui.picker.date

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTheme
import ui.icons.KeyboardArrowLeft
import ui.icons.KeyboardArrowRight
import ui.util.MonthCalendar
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

/**
 * A month calendar: the month and arrows to the months before and after, the week days, and the
 * days of the month in weeks. Tapping a day between [minDate] and [maxDate] makes it
 * [state]'s selected date, drawn in [colors]; days of the neighbouring months stay blank.
 */
@Composable
fun DatePickerContent(
    modifier: Modifier = Modifier,
    colors: DatePickerColors = datePickerColors(),
    minDate: LocalDate = DatePickerDefaults.minDate,
    maxDate: LocalDate = DatePickerDefaults.maxDate,
    state: DatePickerState,
) {
    var month by remember { mutableStateOf(YearMonth.from(state.selectedDate)) }
    val locale = Locale.getDefault()
    Column(modifier = modifier.fillMaxWidth().padding(DatePickerDefaults.contentPadding)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { month = month.minusMonths(1) }, enabled = month > YearMonth.from(minDate)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            Text(
                text = month.format(DateTimeFormatter.ofPattern("MMMM yyyy", locale)),
                modifier = Modifier.weight(1f),
                style = AppTheme.typography.title,
                textAlign = TextAlign.Center,
            )
            IconButton(onClick = { month = month.plusMonths(1) }, enabled = month < YearMonth.from(maxDate)) {
                Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
            MonthCalendar.daysOfWeek(locale).forEach { dayOfWeek ->
                Text(
                    text = dayOfWeek.getDisplayName(TextStyle.NARROW, locale),
                    modifier = Modifier.weight(1f),
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center,
                )
            }
        }
        MonthCalendar.monthDays(month.year, month.monthValue).forEach { week ->
            Row(modifier = Modifier.fillMaxWidth()) {
                week.forEach { day ->
                    val inMonth = YearMonth.from(day) == month
                    val enabled = inMonth && !day.isBefore(minDate) && !day.isAfter(maxDate)
                    val selected = inMonth && day == state.selectedDate
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(if (selected) colors.selectedDayCircleColor else Color.Transparent)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(color = colors.ripple),
                                enabled = enabled,
                            ) { state.selectedDate = day },
                        contentAlignment = Alignment.Center,
                    ) {
                        if (inMonth) {
                            Text(
                                text = day.dayOfMonth.toString(),
                                style = AppTheme.typography.body,
                                color = when {
                                    selected -> colors.selectedDayNumberText
                                    enabled -> AppTheme.colors.textPrimary
                                    else -> AppTheme.colors.disabledText
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
