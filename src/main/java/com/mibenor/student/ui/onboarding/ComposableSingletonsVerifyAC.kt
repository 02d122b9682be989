package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ComposableSingletonsVerifyACKt {
    /**
     * Shared back-arrow icon; "Back" is the label accessibility services read, since the icon
     * shows no text.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(373024366, false, @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }) as @Composable () -> Unit
}
