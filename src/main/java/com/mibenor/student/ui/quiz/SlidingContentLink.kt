/*
 * Constraint lambda for a ConstraintLayout that links only the top edge of a composable to the
 * bottom of the given sliding content.
 */
package com.mibenor.student.ui.quiz

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class SlidingContentLink(
    private val slidingContent: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        //adjust position to match the sliding content bottom
        it.top.linkTo(slidingContent.bottom)
    }
}
