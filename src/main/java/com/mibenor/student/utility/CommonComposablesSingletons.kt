package com.mibenor.student.utility

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * Each composable lambda is built once and held as a field for reuse.
 */
object CommonComposablesSingletons {
    /**
     * lambda1 draws a back arrow, while lambda2 and lambda3 draw nothing.
     */
    @JvmField
    val lambda1: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ArrowBack, contentDescription = "Back")
    }

    @JvmField
    val lambda2: @Composable () -> Unit = { }

    @JvmField
    val lambda3: @Composable () -> Unit = { }
}
