/*
 * Stores each selected item string in the activity's qualification value, overwriting the previous
 * selection.
 */
package com.mibenor.student.ui.onboarding

import com.mibenor.student.utility.OnItemSelectedListener

internal class QualificationSelectionListener(private val activity: RegisterAC) : OnItemSelectedListener  {
    override fun onItemSelected(selectedItem: String) {
        activity.qualification.value = selectedItem
    }
}
