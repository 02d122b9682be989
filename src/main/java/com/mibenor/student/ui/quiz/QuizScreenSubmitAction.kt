/*
 * Callback for the submit button; it calls ac.submit with false.
 */
package com.mibenor.student.ui.quiz

class QuizScreenSubmitAction(private val ac: QuizAC): () -> Unit
{
	override fun invoke()
	{
		ac.submit(false)
	}
}
