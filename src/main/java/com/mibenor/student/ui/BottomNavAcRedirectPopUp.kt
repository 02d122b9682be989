/*
 * Configures a navigation popUpTo so popped destinations keep their saved state.
 */
package com.mibenor.student.ui

import androidx.navigation.PopUpToBuilder

internal object BottomNavAcRedirectPopUp : (PopUpToBuilder) -> Unit {
    override fun invoke(p: PopUpToBuilder) {
        p.saveState = true
    }
}
