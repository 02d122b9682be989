/*
 * Holds a quiz question with its options and a selection kept in Compose state, so screens that
 * read the selection redraw when the choice changes.
 */
package com.mibenor.student.model

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Question(
    val id: Int,
    @SerializedName("quiz_id")
    val quizID: Int,
    val question: String,
    val options: ArrayList<String>,
    selectedOption: String = "",
    selectedOptionIndex: Int = -2
) {
    var selectedOption by mutableStateOf(selectedOption)
    var selectedOptionIndex by mutableStateOf(selectedOptionIndex)

    constructor() : this(0, 0, "", arrayListOf())

    override fun toString(): String {
        // The current selection is left out of this text.
        return "Question(id=$id, quizID=$quizID, question='$question', options=$options)"
    }

}
