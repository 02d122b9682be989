/*
 * Click handler for one quiz option. It stores the chosen text and index on the question at page,
 * then merges that answer into the answer cache kept in AppPreference.
 */
package com.mibenor.student.ui.quiz

import com.google.gson.reflect.TypeToken
import com.mibenor.student.model.AnswerCache
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys

class QuizScreenOptionClick(private val ac: QuizAC, private val page: Int, private val eachOption: String, private val index: Int):() -> Unit
{
	override fun invoke()
	{
		// page indexes the questions list directly, so it must be a valid position in it.
		ac.viewModel.quiz.value.questions[page].selectedOption = eachOption
		ac.viewModel.quiz.value.questions[page].selectedOptionIndex = index
		// The answer cache is what QuizViewModel restores when the quiz is resumed.
		val cacheType = object : TypeToken<HashMap<Int, AnswerCache>>() {}.type
		// If nothing is saved yet, an empty map is used. Keying by question ID means a later
		// choice for the same question overwrites the earlier entry rather than adding another.
		val cacheAnswers = AppPreference.get<HashMap<Int, AnswerCache>>(Keys.CACHE_ANSWERS, cacheType) ?: HashMap()
		val questionID = ac.viewModel.quiz.value.questions[page].id
		cacheAnswers[questionID] = AnswerCache(questionID, index, eachOption)
		AppPreference.save(Keys.CACHE_ANSWERS, cacheAnswers)
	}
}
