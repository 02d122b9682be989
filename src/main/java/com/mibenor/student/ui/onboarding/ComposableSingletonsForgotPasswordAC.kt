/*
 * Holds fixed composable lambdas for a forgot-password screen: a back arrow labelled "Back", an
 * email icon tinted with primaryColor, and a button that wraps that icon. Each is an object val,
 * so it is built once and every read returns that same instance.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.mibenor.student.ui.theme.primaryColor

internal object ComposableSingletonsForgotPasswordACKt {
    internal val backIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back",
        )
    }
    internal val emailIcon: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Filled.Email,
            contentDescription = "",
            tint = primaryColor,
        )
    }
    /**
     * The click handler is empty, so this button only shows emailIcon.
     */
    internal val emailIconButton: @Composable () -> Unit = @Composable {
        IconButton(onClick = {}, content = emailIcon)
    }
}
