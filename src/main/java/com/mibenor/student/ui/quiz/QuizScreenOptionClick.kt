package com.mibenor.student.ui.quiz

class QuizScreenOptionClick(private val ac: QuizAC, private val page: Int, private val eachOption: String, private val index: Int):() -> Unit
{
	override fun invoke()
	{
		// The page must be a valid index into questions, or this throws.
		ac.viewModel.quiz.value.questions[page].selectedOption = eachOption
		ac.viewModel.quiz.value.questions[page].selectedOptionIndex = index
	}
}
