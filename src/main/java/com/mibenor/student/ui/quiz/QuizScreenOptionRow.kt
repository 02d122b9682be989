/*
 * Draws one answer choice for the question at page as a full-width, padded row: a radio button, a
 * small gap, then the option text. The radio reflects the selection already stored on that
 * question.
 */
package com.mibenor.student.ui.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.mibenor.student.ui.theme.primaryColor

class QuizScreenOptionRow(private val eachOption: String, private val ac: QuizAC, private val page: Int): @Composable (ColumnScope) -> Unit
{
	@Composable
	override fun invoke(scope: ColumnScope)
	{
		Row(modifier = Modifier
				.fillMaxWidth()
				.padding(10.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
		{
			// Selection is worked out by comparing this row's text with the question's stored
			// selectedOption, not its index. For example, if selectedOption is "Paris", only the
			// row showing "Paris" is checked. onClick is null, so the radio takes no clicks itself
			// and a tap has to be handled by an enclosing element.
			RadioButton(selected = eachOption == ac.viewModel.quiz.value.questions[page].selectedOption, onClick = null, colors = RadioButtonDefaults.colors(selectedColor = primaryColor, unselectedColor = Color.LightGray))
			Spacer(modifier = Modifier.width(8.dp))
			Text(text = eachOption, style = MaterialTheme.typography.titleSmall)
		}
	}
}
