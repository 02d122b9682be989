package com.mibenor.student.ui.quiz

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Bottom sheet content that shows the question indicators grid.
 */
internal class BottomSheetIndicators(
    private val quizAc: QuizAC,
) {
    /**
     * Displays the question indicators grid in the bottom sheet.
     */
    @Composable
    operator fun invoke(scope: ColumnScope): Unit = with(scope) {
        // with(scope) puts ColumnScope in receiver position for the grid call inside the sheet
        // column.
        quizAc.IndicatorsGrid()
    }
}
