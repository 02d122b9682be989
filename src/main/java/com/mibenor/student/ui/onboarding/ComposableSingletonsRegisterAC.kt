package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsRegisterACKt {
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(1931728414, false, @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }) as @Composable () -> Unit
    /**
     * The body is empty, so wherever this lambda fills a slot nothing is drawn.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(428324077, false, @Composable {
    }) as @Composable () -> Unit
    /**
     * No tint is passed, so the calendar icon takes the surrounding content color.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(659864079, false, @Composable {
        Icon(
            imageVector = Icons.Filled.CalendarMonth,
            contentDescription = "",
        )
    }) as @Composable () -> Unit
}
