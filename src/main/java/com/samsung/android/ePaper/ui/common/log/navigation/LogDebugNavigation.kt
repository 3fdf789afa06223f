/*
 * Adds a debug-log screen to the navigation graph and can write the log text as a file into the
 * device's Downloads collection. When the destination opens, it sends a FetchText intent, and the
 * view model's state then supplies the entries that the list shows, one styled line each. Pressing
 * Save sends SaveLog. A SaveLogToFile action from the view model's effect flow then passes its
 * text to the MediaStore writer. State and effects travel through separate flows, so a save is
 * handled once per emitted action and not again on each recomposition.
 */
package com.samsung.android.ePaper.ui.common.log.navigation

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import appbar.topAppBarSimple
import com.samsung.android.ePaper.ui.common.log.LogAction
import com.samsung.android.ePaper.ui.common.log.LogDebugUiState
import com.samsung.android.ePaper.ui.common.log.LogDebugViewModel
import com.samsung.android.ePaper.ui.common.log.LogIntent
import com.samsung.android.ePaper.util.extension.LaunchedEffectAndCollect
import model.LogEntry
import app.di.LogTypeNames
import theme.AppTheme
import java.io.OutputStreamWriter
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

fun NavGraphBuilder.logDebugScreen(
    onNavigateUp: () -> Unit,
) {
    // The destination is keyed by the serializable route type, so navigating with LogDebugRoute
    // lands here.
    composable<LogDebugRoute> {
        val viewModel: LogDebugViewModel = hiltViewModel()
        // Collection pauses while the lifecycle is below STARTED, and each new state recomposes
        // the screen.
        val state by viewModel.stateFlowView.collectAsStateWithLifecycle()
        val context = LocalContext.current

        // The context is captured from composition so that the file write can reach the content
        // resolver.
        LaunchedEffectAndCollect(viewModel.effectFlow) { action ->
            when (action) {
                is LogAction.SaveLogToFile -> saveLog(context, action.text)
            }
        }

        // Keyed on Unit, the fetch runs once when the destination enters composition, not on every
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.handleIntent(LogIntent.FetchText)
        }

        LogDebugScreenContent(
            state = state,
            onNavigateUp = onNavigateUp,
            onSave = { viewModel.handleIntent(LogIntent.SaveLog) },
        )
    }
}

fun saveLog(context: Context, text: String) {
    writeLogToDownloads(context, text)
}

private fun writeLogToDownloads(context: Context, text: String) {
    val now = LocalDateTime.now()
    // The numbers are appended as they are, with nothing between month, day and year; for example,
    // minute 5 and second 9 end the string with _5_9.
    var dateString = now.monthValue.toString() + now.dayOfMonth + now.year + "_" + now.minute + "_" + now.second

    val fileName = "ePaper_logs_1.1.86_0531_${dateString}.txt"

    val values = ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "text/plain")
        // The file goes into a subfolder of Downloads named after the app's label.
        put(
            MediaStore.MediaColumns.RELATIVE_PATH,
            Environment.DIRECTORY_DOWNLOADS + "/" + context.applicationInfo.loadLabel(context.packageManager)
        )
    }

    val resolver = context.contentResolver

    // Inserting creates the MediaStore row and returns its content URI, or null if the insert
    // fails; MediaStore.Downloads needs API 29 or higher.
    val uri = resolver.insert(
        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
        values
    )

    // On a null URI nothing is written and no error reaches the caller.
    uri?.let {

        // The use block closes the stream even if writing throws.
        resolver.openOutputStream(it).use { outputStream ->

            val writer = OutputStreamWriter(outputStream)
            writer.write(text)
            // Closing the writer flushes its buffered characters, which are encoded with the
            // platform default charset.
            writer.close()

        }

    }
}

@Composable
private fun LogDebugScreenContent(
    state: LogDebugUiState,
    onNavigateUp: () -> Unit,
    onSave: () -> Unit,
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Column {
                topAppBarSimple(
                    title = { Text("Debug log") },
                    navigationIcon = {},
                    actions = { TextButton(onClick = onSave) { Text("Save") } },
                    onNavigateUp = onNavigateUp,
                )
            }
        },
        containerColor = AppTheme.colors.background,
        content = { innerPadding ->
            Column(modifier = Modifier.padding(innerPadding)) {
                // LazyColumn composes only the visible entries, so long logs stay cheap to show.
                LazyColumn(modifier = Modifier.fillMaxWidth()) {
                    items(state.texts) { logEntry ->
                        LogListItemContent(logEntry)
                    }
                }
            }
        }
    )
}

@Composable
private fun LogListItemContent(logEntry: LogEntry) {
    // Level and tag share a color chosen by the entry's priority
    val priorityColor = when (logEntry.type) {
        4, 5 -> Color.Blue
        6 -> Color.Red
        else -> Color.Black
    }
    val text = buildAnnotatedString {
        withStyle(SpanStyle(color = Color.Black)) {
            // The date part prints with no separators, followed by a 24-hour time.
            append(logEntry.time.format(DateTimeFormatter.ofPattern("MMddyyyy HH:mm:ss")))
        }
        withStyle(
            SpanStyle(
                color = priorityColor,
                fontWeight = FontWeight.Bold,
                fontStyle = FontStyle.Normal,
            )
        ) {
            // LogTypeNames turns the numeric type into its label, with spaces around it to
            // separate it from the time and the message.
            append(" ${LogTypeNames.nameOf(logEntry.type)} ")
        }
        withStyle(SpanStyle(color = Color.DarkGray, fontStyle = FontStyle.Normal)) {
            // A null message shows as empty, so the tag still follows the level.
            append(logEntry.message ?: "")
        }
        withStyle(SpanStyle(color = priorityColor, fontStyle = FontStyle.Italic)) {
            append(" ${logEntry.tag}")
        }
    }
    // Modifier.width is limited by the parent's constraints, so inside the full-width list the
    // line gets at most the row's width.
    Text(text = text, modifier = Modifier.width(2000.dp))
}
