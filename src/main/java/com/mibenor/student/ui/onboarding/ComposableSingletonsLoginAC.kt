package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.mibenor.student.ui.theme.primaryColor

/**
 * Shared single lambda instances, reused across recompositions rather than rebuilt each time.
 */
internal object ComposableSingletonsLoginACKt {
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(-1684841162, false, @Composable {
        Icon(imageVector = Icons.Filled.Phone, contentDescription = "", tint = primaryColor)
    }) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(1146704281, false, @Composable {
        // The click handler is empty, so this button only shows lambda_1's phone icon tinted with
        // primaryColor.
        IconButton(onClick = {}, content = lambda_1)
    }) as @Composable () -> Unit
}
