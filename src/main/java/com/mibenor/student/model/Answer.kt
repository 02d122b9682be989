/*
 * Holds one chosen answer for a question; Gson maps questionID to the JSON key question_id.
 */
package com.mibenor.student.model

import com.google.gson.annotations.SerializedName

class Answer(
    @SerializedName("question_id") val questionID: Int,
    val answer: Int
) {
    override fun toString(): String {
        return "Answer(questionID=$questionID, answer=$answer)"
    }
}
