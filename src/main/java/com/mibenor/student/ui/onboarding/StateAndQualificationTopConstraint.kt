/*
 * Anchors a child's top edge to the bottom of stateAndQualificationInputRow, so it stacks under
 * that row; only the top edge is set.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class StateAndQualificationTopConstraint(private val stateAndQualificationInputRow: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(stateAndQualificationInputRow.bottom)
        }
    }
}
