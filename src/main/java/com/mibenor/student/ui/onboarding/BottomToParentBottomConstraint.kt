/*
 * Pins a child's bottom edge to the parent's bottom in a Compose ConstraintLayout constrain block.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope

internal object BottomToParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            bottom.linkTo(parent.bottom)
        }
    }
}
