/*
 * Holds a quiz's details and its questions, and Gson fills questions from the JSON key Questions.
 */
package com.mibenor.student.model

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class Quiz(
    val id: Int,
    val name: String,
    val description: String,
    var duration: Int,
    @SerializedName("Questions")
    val questions: ArrayList<Question>
) {
    constructor() : this(0, "", "", 0, arrayListOf())

    override fun toString(): String {
        return "Quiz(id=$id, name='$name', description='$description', questions=$questions)"
    }

}
