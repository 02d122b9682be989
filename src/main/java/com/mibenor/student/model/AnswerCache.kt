/*
 * Records a question's selected option as both its index and its text.
 */
package com.mibenor.student.model

class AnswerCache(val questionID: Int, val selectedOptionIndex: Int, val selectedOption: String)
