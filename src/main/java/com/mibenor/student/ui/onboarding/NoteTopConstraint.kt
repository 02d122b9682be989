/*
 * Puts a child's top edge at the note reference's bottom with the default zero margin, leaving the
 * other edges unset.
 */
package com.mibenor.student.ui.onboarding

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class NoteTopConstraint(private val note: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(note.bottom)
        }
    }
}
