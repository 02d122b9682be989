/*
 * Holds one fixed composable lambda that draws a back arrow labelled "Back" for accessibility; as
 * an object val it is built once.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

internal object ComposableSingletonsNewPasswordACKt {
    internal val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
}
