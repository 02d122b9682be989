package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.mibenor.student.ui.theme.primaryColor

/**
 * Shared single instances of icon lambdas, so recomposition reuses the same object rather than
 * allocating a new one.
 */
internal object ComposableSingletonsForgotPasswordACKt {
    /**
     * The integer is this lambda's group key; false marks it untracked, as it captures no state.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(1058272633, false, @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }) as @Composable () -> Unit
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(-597128252, false, @Composable {
        Icon(
            imageVector = Icons.Filled.Email,
            contentDescription = "",
            tint = primaryColor,
        )
    }) as @Composable () -> Unit
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(-121756287, false, @Composable {
        IconButton(onClick = {}, content = lambda_2)
    }) as @Composable () -> Unit
}
