/*
 * Holds two fixed composable lambdas for a login screen: a phone icon tinted with primaryColor,
 * and an IconButton whose content is that icon. Each is an object val, so it is built once and
 * every read returns that same instance.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import com.mibenor.student.ui.theme.primaryColor

internal object ComposableSingletonsLoginACKt {
    internal val phoneIcon: @Composable () -> Unit = @Composable {
        Icon(imageVector = Icons.Filled.Phone, contentDescription = "", tint = primaryColor)
    }
    internal val phoneIconButton: @Composable () -> Unit = @Composable {
        // The click handler is empty, so this button only shows phoneIcon, tinted with
        // primaryColor.
        IconButton(onClick = {}, content = phoneIcon)
    }
}
