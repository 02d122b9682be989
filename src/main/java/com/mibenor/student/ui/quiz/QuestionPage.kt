/*
 * Renders one quiz question page from the question at index id in the view model's current quiz
 * state. The page shows a numbered heading, then one card per option, then the submit button when
 * this is the last page. All data is read directly from quizAc.viewModel.quiz.value each time the
 * page composes. Click handling, option labels and the submit button come from
 * QuizScreenOptionClick, QuizScreenOptionRow and QuizScreenSubmitButton, each given the same
 * quizAc plus the page index.
 */
package com.mibenor.student.ui.quiz

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * id is a zero-based index that must be valid for questions, and the heading shows id + 1, so id 0
 * reads "1.  ". An option counts as selected when its text equals selectedOption. All options stay
 * enabled only while selectedOption is empty, so once one answer is stored none of the page's
 * cards take clicks. The submit button appears only when questions.size == id + 1, for example on
 * id 4 of 5 questions.
 */
internal class QuestionPage(
    private val quizAc: QuizAC,
) {
    /**
     * Displays a quiz question page with its selectable options.
     */
    @Composable
    operator fun invoke(id: Int) {
        //page layout
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            //question
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 10.dp, bottom = 25.dp),
                text = "${id + 1}.  " + quizAc.viewModel.quiz.value.questions[id].question,
                style = TextStyle(
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W500
                )
            )

            //options
            quizAc.viewModel.quiz.value.questions[id].options.forEachIndexed { i, x ->
                Card(
                    elevation = CardDefaults.cardElevation(10.dp),
                    colors = CardDefaults.cardColors(Color.White),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 5.dp)
                        .selectable(selected = (x == quizAc.viewModel.quiz.value.questions[id].selectedOption),
                            enabled = quizAc.viewModel.quiz.value.questions[id].selectedOption.isEmpty(),
                            onClick = QuizScreenOptionClick(
                                quizAc,
                                id,
                                x,
                                i
                            )
                        )
                ) {
                    //option label
                    QuizScreenOptionRow(
                        eachOption = x,
                        ac = quizAc,
                        page = id
                    )(this)
                }
            }

            // show the navigation row on the last question page
            AnimatedVisibility(
                visible = quizAc.viewModel.quiz.value.questions.size == id + 1, content = {
                    QuizScreenSubmitButton(
                        ac = quizAc
                    )(this)
                }
            )
        }
    }
}
