/*
 * Content for an animated-visibility block: a primary button labelled with the submit string,
 * padded at the sides and above, that submits the quiz through QuizScreenSubmitAction.
 */
package com.mibenor.student.ui.quiz

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.mibenor.student.R
import com.mibenor.student.utility.ButtonPrimary

class QuizScreenSubmitButton(private val ac: QuizAC): @Composable (AnimatedVisibilityScope) -> Unit
{
	@Composable
	override fun invoke(scope: AnimatedVisibilityScope)
	{
		// A new action is built on each recomposition, but it holds only ac, so every instance
		// submits the same way.
		ButtonPrimary(onClick = QuizScreenSubmitAction(ac), text = stringResource(R.string.submit), modifier = Modifier
			.padding(start = 10.dp, top = 30.dp, end = 10.dp))
	}
}
