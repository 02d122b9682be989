package com.mibenor.student.ui

import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.compose.currentBackStackEntryAsState
import com.mibenor.student.model.NavItem

/** Bottom bar: one item per NavItem; a click navigates to its route. */
internal class BottomNavAcOnCreateBottomBar(
    private val ac: BottomNavAC,
    private val items: List<NavItem>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val backStackEntry by ac.navController.currentBackStackEntryAsState()
        NavigationBar {
            items.forEach { item ->
                NavigationBarItem(
                    selected = backStackEntry?.destination?.route == item.route,
                    onClick = { ac.navigateTo(item.route) },
                    icon = { Icon(imageVector = item.icon, contentDescription = item.name) },
                    label = { Text(text = item.name) }
                )
            }
        }
    }
}
