/*
 * Places a child's top edge directly below the bottom of the cbCaption reference, using the
 * default zero margin.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class CbCaptionTopConstraint(private val cbCaption: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(cbCaption.bottom)
        }
    }
}
