/*
 * Moves the quiz pager back one page as a no-argument callback launched in quizAc's coroutine
 * scope.
 */
package com.mibenor.student.ui.quiz

import kotlinx.coroutines.launch

internal class ScrollBackwardAction(
    private val quizAc: QuizAC,
) : () -> Unit {
    override fun invoke() {
        quizAc.coroutineScope.launch {
            // Does nothing on the first page.
            if (quizAc.pagerState.canScrollBackward) {
                //toggle to the previous question page
                quizAc.pagerState.animateScrollToPage(quizAc.pagerState.currentPage - 1)
            }
        }
    }
}
