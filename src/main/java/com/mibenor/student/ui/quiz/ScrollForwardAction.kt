/*
 * Moves the quiz pager forward one page as a no-argument callback launched in quizAc's coroutine
 * scope.
 */
package com.mibenor.student.ui.quiz

import kotlinx.coroutines.launch

internal class ScrollForwardAction(
    private val quizAc: QuizAC,
) : () -> Unit {
    override fun invoke() {
        quizAc.coroutineScope.launch {
            // Does nothing on the last page.
            if (quizAc.pagerState.canScrollForward) {
                //toggle to the next question page
                quizAc.pagerState.animateScrollToPage(quizAc.pagerState.currentPage + 1)
            }
        }
    }
}
