/*
 * Places a child's top edge directly under the bottom of the topBar reference, with no margin; the
 * other edges stay unconstrained here.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopBarTopConstraint(private val topBar: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(topBar.bottom)
        }
    }
}
