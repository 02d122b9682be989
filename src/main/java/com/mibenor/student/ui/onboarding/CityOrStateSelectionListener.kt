/*
 * Stores each selected item string in the activity's cityOrState value, overwriting the previous
 * one.
 */
package com.mibenor.student.ui.onboarding

import com.mibenor.student.utility.OnItemSelectedListener

internal class CityOrStateSelectionListener(private val activity: RegisterAC) : OnItemSelectedListener  {
    override fun onItemSelected(selectedItem: String) {
        activity.cityOrState.value = selectedItem
    }
}
