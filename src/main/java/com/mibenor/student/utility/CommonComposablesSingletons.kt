/*
 * Holds composable lambdas created once in this object; @JvmField exposes each one to Java callers
 * as a plain static field rather than through a getter.
 */
package com.mibenor.student.utility

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object CommonComposablesSingletons {
    /**
     * backIcon draws a back arrow, while emptyIcon and emptyContent draw nothing.
     */
    @JvmField
    val backIcon: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
    }

    @JvmField
    val emptyIcon: @Composable () -> Unit = { }

    @JvmField
    val emptyContent: @Composable () -> Unit = { }
}
