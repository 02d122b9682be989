/*
 * Holds fixed composable lambdas for a registration screen: a back arrow labelled "Back", a lambda
 * with an empty body that adds nothing when invoked, and a calendar icon. Each is an object val,
 * so it is built once and every read returns that same instance.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsRegisterACKt {
    internal val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
    internal val emptyContent: @Composable () -> Unit = @Composable {
    }
    internal val calendarIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.CalendarMonth,
            contentDescription = "",
        )
    }
}
