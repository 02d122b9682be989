/*
 * Lays out a quiz screen inside a supplied ConstraintLayoutScope: a header with a back button, the
 * quiz name and an optional countdown, then a horizontal pager of questions, then a Prev/Next row.
 * All state is read from or written to the shared quizAc object, which holds the quiz from its
 * view model, the pager state, the back-press warning flag and the remaining time. The countdown
 * writes the seconds left into quizAc.remainingTime and calls quizAc.submit with timeOut set when
 * they run out. The pager and the navigation buttons share one pagerState, so the buttons follow
 * the page shown.
 */
package com.mibenor.student.ui.quiz

import android.text.format.DateUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlinx.coroutines.delay

class QuizScreenLayout(
    private val scope: ConstraintLayoutScope,
    private val changedFlags: Int,
    private val onHelpersChanged: () -> Unit,
    private val quizAc: QuizAC,
) {
    @Composable
    fun Content() {
        // The scope is reset before createRefs so that each recomposition starts from a fresh set
        // of references instead of adding more to the earlier ones.
        scope.reset()
        with(scope) {
            val references = createRefs()
            val (mainHeader, _, pager, navRow) = references
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp, vertical = 13.dp)
                    .constrainAs(mainHeader) {
                        // Only the top is linked, so the header sits at the top of the parent and
                        // the pager and nav row are chained below it.
                        top.linkTo(parent.top)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = { quizAc.showBackPressWarning.value = true },
                    modifier = Modifier.size(28.dp),
                ) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                        contentDescription = null,
                    )
                }
                Text(
                    text = quizAc.viewModel.quiz.value.name,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color(0xFF333333),
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        textAlign = TextAlign.Center,
                    ),
                )
                // A duration of 0 means the quiz has no time limit, so neither the countdown nor
                // its text is shown.
                if (quizAc.viewModel.quiz.value.duration != 0) {
                    // remember reads the duration only on the first composition; a later change to
                    // the quiz duration does not reset a running countdown.
                    var timeLeft by remember { mutableStateOf(quizAc.viewModel.quiz.value.duration) }
                    // Counts down once per second and submits when the time runs out
                    LaunchedEffect(timeLeft) {
                        // This check covers a countdown that is already at or below zero when the
                        // effect starts, such as a negative duration.
                        if (timeLeft <= 0) {
                            quizAc.submit(timeOut = true)
                            return@LaunchedEffect
                        }
                        // Known from the start, so unanswered questions block a submit at once.
                        quizAc.remainingTime = timeLeft
                        delay(1000)
                        while (true) {
                            // Because timeLeft is the effect's key, each decrement triggers a
                            // recomposition that restarts this block with the new value, which
                            // then waits another second.
                            timeLeft--
                            quizAc.remainingTime = timeLeft
                            if (timeLeft <= 0) {
                                quizAc.submit(timeOut = true)
                                return@LaunchedEffect
                            }
                            delay(1000)
                        }
                    }
                    Text(
                        text = DateUtils.formatElapsedTime(timeLeft.toLong()),
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = Color.Red,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                        ),
                    )
                }
            }

            HorizontalPager(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(pager) {
                        top.linkTo(mainHeader.bottom, 16.dp)
                        verticalBias = 0f
                    },
                state = quizAc.pagerState,
            ) { page ->
                QuestionPage(quizAc)(page)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .constrainAs(navRow) {
                        // Linking to both the pager bottom and the parent bottom places the nav
                        // row in the space between them.
                        top.linkTo(pager.bottom, 16.dp)
                        bottom.linkTo(parent.bottom)
                    },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                quizAc.ButtonPrimaryQuiz(
                    onClick = ScrollBackwardAction(quizAc),
                    label = "Prev",
                    enabled = quizAc.pagerState.canScrollBackward,
                )
                quizAc.ButtonPrimaryQuiz(
                    onClick = ScrollForwardAction(quizAc),
                    label = "Next",
                    enabled = quizAc.pagerState.canScrollForward,
                )
            }
        }
    }
}
