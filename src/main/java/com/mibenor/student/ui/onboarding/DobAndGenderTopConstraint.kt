/*
 * Constrains a child's top edge to the bottom of the dobAndGenderInputRow reference, so it sits
 * right below that row.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class DobAndGenderTopConstraint(private val dobAndGenderInputRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(dobAndGenderInputRow.bottom)
        }
    }
}
