/*
 * Constraint block that pins the constrained composable's top edge to the header reference's
 * bottom edge, stacking it directly below.
 */
package com.mibenor.student.ui.quiz

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class QuizScreenHeaderConstraint(private val headerLayout: ConstrainedLayoutReference): (ConstrainScope) -> Unit
{
	override fun invoke(constrainAs: ConstrainScope)
	{
		constrainAs.top.linkTo(headerLayout.bottom)
	}
}
