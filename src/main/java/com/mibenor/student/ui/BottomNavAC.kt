package com.mibenor.student.ui

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.mibenor.student.model.NavItem
import com.mibenor.student.ui.dashboard.DashboardScreen
import com.mibenor.student.ui.profile.ProfileScreen
import com.mibenor.student.ui.theme.HBIMSStudentTheme

/** Home: the dashboard and profile tabs under a bottom bar. */
class BottomNavAC : ComponentActivity() {
    lateinit var navController: NavHostController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HBIMSStudentTheme {
                BottomNavAcOnCreateScreen(this)()
            }
        }
    }

    /** Goes to a tab, keeping one copy of each and the start tab at the bottom of the stack. */
    fun navigateTo(route: String) {
        navController.navigate(route) {
            popUpTo(navController.graph.findStartDestination().id, BottomNavAcRedirectPopUp)
            launchSingleTop = true
            restoreState = true
        }
    }

    @Composable
    fun Navigation(navController: NavHostController) {
        NavHost(navController = navController, startDestination = NavItem.Dashboard.route) {
            composable(NavItem.Dashboard.route) {
                DashboardScreen(onNavigate = { navigateTo(NavItem.Profile.route) })
            }
            composable(NavItem.Profile.route) {
                ProfileScreen()
            }
        }
    }
}
