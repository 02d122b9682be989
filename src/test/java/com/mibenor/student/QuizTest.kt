/*
 * Covers the quiz path under Robolectric: from a dashboard item through QuizInstructionsAC to
 * QuizAC, answer locking and the submit guard, resuming after leaving, auto-submit on timeout, the
 * eligibility test and a backend error. examReady marks the seeded student as eligible so the exam
 * is what gets assigned; without it the dashboard card leads to the eligibility test. Outcomes are
 * read from the results BackendStub recorded. Time is moved by rewriting quiz_start_time in
 * AppPreference before QuizAC is launched again.
 */
package com.mibenor.student

import android.content.Intent
import android.text.format.DateUtils
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import com.mibenor.student.ui.BottomNavAC
import com.mibenor.student.ui.quiz.QuizAC
import com.mibenor.student.ui.quiz.QuizInstructionsAC
import com.mibenor.student.utility.AppPreference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import java.util.Date

class QuizTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The exam's questions with the right option of each, in order. */
    private val exam = listOf("1.  Which is a prime number?" to "29", "2.  Water boils at sea level at" to "100 C",
        "3.  Which planet is closest to the Sun?" to "Mercury", "4.  How many minutes are in two hours?" to "120")

    /**
     * With eligibilityPassed set on the backend student, the assigned quiz is the four-question
     * exam.
     */
    private fun examReady() {
        signIn()
        BackendStub.student(seededPhone)!!.eligibilityPassed = true
    }

    /**
     * Returns the scenario only once the first question's text exists, because questions appear
     * after launch, not with it.
     */
    private fun launchQuiz(firstQuestion: String) = launch<QuizAC>(Intent(app, QuizAC::class.java)).also {
        waitFor("quiz") { compose.onAllNodesWithText(firstQuestion).fetchSemanticsNodes().isNotEmpty() }
    }

    /** From the dashboard's item through the instructions to the quiz's first question. */
    private fun startFromDashboard(item: String, firstQuestion: String): ActivityScenario<QuizAC> {
        val home = launch<BottomNavAC>(Intent(app, BottomNavAC::class.java))
        waitFor(item) { compose.onAllNodesWithText(item).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(item).performClick()
        // Each screen only records the next intent, so the test launches it itself, closing the
        // previous scenario first.
        val instructionsIntent = nextStarted()!!
        home.close()
        val instructions = launch<QuizInstructionsAC>(instructionsIntent)
        compose.onNodeWithText("GO TO START QUIZ").performClick()
        val quizIntent = nextStarted()!!
        assertEquals(QuizAC::class.java.name, quizIntent.component?.className)
        // Starting the quiz also finishes the instructions screen.
        assertTrue(instructions.activity().isFinishing)
        instructions.close()
        return launch<QuizAC>(quizIntent).also {
            waitFor("quiz") { compose.onAllNodesWithText(firstQuestion).fetchSemanticsNodes().isNotEmpty() }
        }
    }

    private fun answerAll(questions: List<Pair<String, String>>) {
        // Checks each question is shown before tapping its answer, and taps Next after every
        // question but the last, where the caller uses Submit.
        questions.forEachIndexed { i, (question, answer) ->
            compose.onNodeWithText(question).assertExists()
            compose.onNodeWithText(answer).performClick()
            if (i < questions.size - 1) compose.onNodeWithText("Next").performClick()
        }
    }

    @Test
    fun examFromTheDashboardItemToAStoredResult() {
        examReady()
        val quiz = startFromDashboard("Join Exam", exam[0].first)
        answerAll(exam)
        compose.onNodeWithText("Submit").performClick()
        waitFor("closed") { quiz.activity().isFinishing }
        // single() also asserts that exactly one result was stored; four correct answers give a
        // score of 4, with autoSubmit false.
        val result = BackendStub.results().single()
        assertEquals("Online Exam", result["quiz"].asString)
        assertEquals(4, result["score"].asInt)
        assertFalse(result["autoSubmit"].asBoolean)
        // A submitted exam clears the stored assigned quiz.
        assertTrue(AppPreference.get("assigned_quiz").isEmpty())
    }

    @Test
    fun submitIsBlockedWhileQuestionsAreUnansweredAndAnAnswerStaysLocked() {
        examReady()
        launchQuiz(exam[0].first)
        compose.onNodeWithText("29").performClick()
        // A second tap must not change the answer: 29 stays selected and 21 does not.
        compose.onNodeWithText("21").performClick()
        compose.onNodeWithText("29").assertIsSelected()
        compose.onNodeWithText("21").assertIsNotSelected()
        // Jump to the last question through the indicator sheet.
        compose.onNodeWithContentDescription("Questions").performClick()
        // "4" is the indicator sheet's entry for the fourth question.
        compose.onNodeWithText("4").performClick()
        compose.onNodeWithText(exam[3].first).assertExists()
        // Only one of four questions is answered, so Submit is refused with a toast and nothing is
        // stored.
        compose.onNodeWithText("Submit").performClick()
        assertEquals("Please answer all questions!", latestToast())
        assertTrue(BackendStub.results().isEmpty())
    }

    @Test
    fun leavingAndComingBackResumesAnswersAndRemainingTime() {
        examReady()
        val first = launchQuiz(exam[0].first)
        compose.onNodeWithText("29").performClick()
        // Back offers Stay or Leave: Stay keeps the quiz open, while Leave finishes it and keeps
        // the chosen answer.
        first.activity().onBackPressed()
        compose.onNodeWithText("Stay").performClick()
        assertFalse(first.activity().isFinishing)
        first.activity().onBackPressed()
        compose.onNodeWithText("Leave").performClick()
        assertTrue(first.activity().isFinishing)
        first.close()

        // 100 seconds later by the stored start time.
        AppPreference.set("quiz_start_time", Date().time - 100_000)
        launchQuiz(exam[0].first)
        compose.onNodeWithText("29").assertIsSelected()
        // With the start time moved 100 seconds back, the timer must read 1700 seconds, which
        // implies an 1800-second limit counted from quiz_start_time: 1800 - 100 = 1700.
        compose.onNodeWithText(DateUtils.formatElapsedTime(1700)).assertExists()
    }

    @Test
    fun timeRunningOutSubmitsWhatWasAnswered() {
        examReady()
        val first = launchQuiz(exam[0].first)
        compose.onNodeWithText("29").performClick()
        first.close()
        // 1,900,000 ms is 1900 seconds, past the 1800-second limit, so the relaunched quiz submits
        // itself at once.
        AppPreference.set("quiz_start_time", Date().time - 1_900_000)
        val quiz = launch<QuizAC>(Intent(app, QuizAC::class.java))
        waitFor("auto submit") { quiz.activity().isFinishing }
        val result = BackendStub.results().single()
        assertTrue(result["autoSubmit"].asBoolean)
        // Only question 1 was answered, correctly with 29, so the auto-submitted score is 1.
        assertEquals(1, result["score"].asInt)
    }

    @Test
    fun eligibilityTestFromTheCardIsTaggedAndPassingItOpensTheExam() {
        signIn()
        // Without examReady the dashboard card leads to the three-question eligibility test.
        val quiz = startFromDashboard("CLICK HERE", "1.  Which number is the largest?")
        answerAll(listOf("1.  Which number is the largest?" to "21", "2.  Which word is a colour?" to "Green", "3.  What is 6 x 7?" to "42"))
        compose.onNodeWithText("Submit").performClick()
        waitFor("closed") { quiz.activity().isFinishing }
        assertEquals("Eligibility Test", BackendStub.results().single()["quiz"].asString)
        // Submitting the eligibility test also marks the student as eligible on the backend.
        assertTrue(BackendStub.student(seededPhone)!!.eligibilityPassed)
    }

    @Test
    fun aBackendErrorClosesTheScreen() {
        examReady()
        // With the exam already passed there is no quiz to assign, so the backend answers 400 and
        // QuizAC shows the message and finishes.
        BackendStub.student(seededPhone)!!.examPassed = true
        val quiz = launch<QuizAC>(Intent(app, QuizAC::class.java))
        waitFor("closed") { quiz.activity().isFinishing }
        assertEquals("400: No quiz is assigned to you", latestToast())
    }
}
