/*
 * Links a child's top edge to the bottom of nameInputField, stacking it under that field;
 * horizontal constraints are not set here.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NameInputTopConstraint(private val nameInputField: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(nameInputField.bottom)
        }
    }
}
