/*
 * Anchors a child's top edge to the bottom of emailInputField with zero margin; only the top edge
 * is constrained here.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class EmailInputTopConstraint(private val emailInputField: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(emailInputField.bottom)
        }
    }
}
