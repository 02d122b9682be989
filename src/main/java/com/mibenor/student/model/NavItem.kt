/*
 * Defines the fixed set of navigation destinations, each with a label, a route and an icon.
 */
package com.mibenor.student.model

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

sealed class NavItem(
    val name: String,
    val route: String,
    val icon: ImageVector,
    val badgeCount: Int = 0
) {
    object Dashboard : NavItem(
        "Dashboard",
        "dashboard",
        Icons.Default.Home
    )

    object Profile : NavItem(
        "Profile",
        "profile",
        Icons.Default.Person
    )
}
