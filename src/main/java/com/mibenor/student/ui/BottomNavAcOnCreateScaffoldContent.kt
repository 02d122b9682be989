package com.mibenor.student.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

// Scaffold content: hosts the navigation graph for the activity's navController; the padding is not applied.
internal class BottomNavAcOnCreateScaffoldContent(
    private val ac: BottomNavAC
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(padding: PaddingValues) {
        // Reads ac.navController during composition, so the screen must assign it before the
        // Scaffold composes this.
        ac.Navigation(navController = ac.navController)
    }
}
