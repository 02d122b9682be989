package com.mibenor.student.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import com.mibenor.student.model.NavItem

/** Activity screen: stores a remembered nav controller and lays out the scaffold with the bottom bar. */
internal class BottomNavAcOnCreateScreen(
    private val ac: BottomNavAC
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Set before the Scaffold so the bottom bar and the content share this controller;
        // remembering keeps it across recompositions.
        ac.navController = rememberNavController()
        val items = listOf(NavItem.Dashboard, NavItem.Profile)
        Scaffold(
            bottomBar    = { BottomNavAcOnCreateBottomBar(ac, items)() },
            content      = { BottomNavAcOnCreateScaffoldContent(ac)(it) }
        )
    }
}
