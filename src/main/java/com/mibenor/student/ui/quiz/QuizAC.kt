/*
 * Runs a quiz as a Compose activity, with a pager whose page count is read from the view model's
 * question list, a bottom sheet of numbered indicators for jumping between questions, a
 * leave-warning dialog on back press, and submission of the selected answers as JSON. onCreate
 * gets the view model and finishes the activity when it reports an error or a successful submit,
 * then composes QuizScreen. QuizScreen hosts ConstraintLayoutContent, which must run before any
 * indicator tap because it assigns the coroutine scope that the tap uses to scroll the pager. The
 * Compose state flags showIndicators and showBackPressWarning are flipped by clicks and back
 * presses and read during composition to show the sheet and the dialog.
 */
package com.mibenor.student.ui.quiz

import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mibenor.student.model.Answer
import com.mibenor.student.model.Question
import com.mibenor.student.model.Quiz
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.utility.ShowAlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class QuizAC : ComponentActivity() {
    lateinit var viewModel: QuizViewModel

    @OptIn(ExperimentalFoundationApi::class)
    val pagerState = PagerState(pageCount = { viewModel.quiz.value.questions.size })
    /**
     * Cleared at the start of every submit, so repeated attempts never add duplicate answers.
     */
    private val answerList = ArrayList<Answer>()
    /**
     * Assigned from rememberCoroutineScope inside ConstraintLayoutContent; indicator taps use it
     * to launch the pager scroll.
     */
    lateinit var coroutineScope: CoroutineScope
    private val gson = Gson()
    /**
     * Read by submit: while it is above zero, unanswered questions block submission; at zero,
     * which is its initial value, partial answers go through.
     */
    var remainingTime = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewModelProvider keeps the same QuizViewModel across configuration changes, so quiz
        // state survives rotation.
        viewModel = ViewModelProvider(this)[QuizViewModel::class.java]
        viewModel.hasError.observe(this) {
            if (it)
                finish()
        }
        viewModel.isSubmitSuccessfully.observe(this) {
            if (it)
                finish()
        }
        setContent {
            HBIMSStudentTheme {
                QuizScreen()
            }
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun IndicatorsGrid() {
        // With 10 fixed columns, 23 questions fill two full rows and a third row of 3.
        LazyVerticalGrid(
            columns = GridCells.Fixed(10),
            modifier = Modifier.padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(5.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp)
        ) {
            items(viewModel.quiz.value.questions.size) { index ->
                IndicatorItem(position = index)
            }
        }
    }

    @Composable
    fun IndicatorItem(position: Int) {
        // Answered questions are filled with the primary colour; a tap jumps to that page.
        val answered = viewModel.quiz.value.questions[position].selectedOption.isNotEmpty()
        // Labels are 1-based, so index 0 shows "1". A tap closes the sheet before scrolling to the
        // chosen page.
        CircleBox(text = "${position + 1}", color = if (answered) primaryColor else Color.LightGray) {
            showIndicators.value = false
            coroutineScope.launch { pagerState.scrollToPage(position) }
        }
    }

    /** Shows the indicator grid in a bottom sheet. */
    val showIndicators = mutableStateOf(false)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ConstraintLayoutContent(constraintLayoutScope: ConstraintLayoutScope, activity: QuizAC) {
        // rememberCoroutineScope returns the same scope on every recomposition and cancels it when
        // this composable leaves the composition.
        activity.coroutineScope = rememberCoroutineScope()
        QuizScreenLayout(constraintLayoutScope, 0, {}, activity).Content()
        with(constraintLayoutScope) {
            val indicatorsButton = createRef()
            // Pins the indicator button 10dp above the parent's bottom edge, centred horizontally.
            Box(modifier = Modifier.constrainAs(indicatorsButton) {
                bottom.linkTo(parent.bottom, 10.dp)
                centerHorizontallyTo(parent)
            }) {
                IconCircleBox("Questions", Icons.Default.Apps) { activity.showIndicators.value = true }
            }
        }
        // The sheet is composed only while the flag is true; dismissing it by swipe or outside tap
        // resets the flag.
        if (activity.showIndicators.value) {
            ModalBottomSheet(onDismissRequest = { activity.showIndicators.value = false }) {
                BottomSheetIndicators(activity)(this)
            }
        }
        // Choosing Leave finishes the activity; Stay and dismissing both just clear the flag.
        ShowAlertDialog(
            show = activity.showBackPressWarning.value,
            onDismiss = { activity.showBackPressWarning.value = false },
            title = "Leave the quiz?",
            message = "Your answers are kept and the timer keeps running until you come back.",
            confirmButton = { TextButton(onClick = { activity.finish() }) { Text("Leave") } },
            dismissButton = { TextButton(onClick = { activity.showBackPressWarning.value = false }) { Text("Stay") } }
        )
    }

    @Composable
    fun QuizScreen() {
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            ConstraintLayoutContent(constraintLayoutScope = this, activity = this@QuizAC)
        }
    }


    /**
     * timeOut is not checked here; it is passed on unchanged to submitQuiz.
     */
    fun submit(timeOut: Boolean) {
        answerList.clear()
        val list = viewModel.quiz.value.questions
        val unansweredQuestions = list.filter { it.selectedOption.isEmpty() }
        // Unanswered questions only block submission while time remains
        if (unansweredQuestions.isNotEmpty() && remainingTime > 0) {
            Toast.makeText(this@QuizAC, "Please answer all questions!", Toast.LENGTH_SHORT).show()
            return
        }

        for (item in viewModel.quiz.value.questions) {
            // Only answered questions are sent, each as its id paired with the index of the
            // selected option.
            if (item.selectedOption.isNotEmpty()) answerList.add(Answer(item.id, item.selectedOptionIndex))
        }

        // The TypeToken keeps the generic List<Answer> type, which Gson cannot read from the
        // erased runtime class.
        val listType = object : TypeToken<List<Answer>>() {}.type
        val jsonString = gson.toJson(answerList, listType)

        // The Gson string is parsed back into an org.json array so it can be nested, giving a body
        // shaped like {"assessmentQuestions":[...]} that holds one element per answer.
        val jsonArray = JSONArray(jsonString)
        val jsonObject = JSONObject()
        jsonObject.put("assessmentQuestions", jsonArray)
        viewModel.submitQuiz(jsonObject, timeOut)
    }


    @Composable
    fun IconCircleBox(contentDesc: String, icon: ImageVector, onClick: () -> Unit) {
        // A 32dp ring with a 2dp primary-coloured border surrounds a 24dp filled icon, and the
        // whole ring is the click target.
        Box(
            modifier = Modifier
                .size(32.dp)
                .border(
                    width = 2.dp,
                    color = primaryColor,
                    shape = CircleShape
                )
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                imageVector = icon,
                contentDescription = contentDesc,
                modifier = Modifier
                    .size(24.dp)
                    .background(primaryColor, CircleShape)
                    .padding(2.dp),
                tint = Color.White
            )
        }
    }


    @Composable
    fun CircleBox(text: String, color: Color, onClick: () -> Unit) {
        // At 26dp per circle, a row of 10 takes 260dp plus nine 5dp gaps, which is 305dp before
        // the grid's padding.
        Box(
            modifier = Modifier
                .size(26.dp)
                .background(color, CircleShape)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            Text(text = text)
        }
    }


    @Composable
    fun ButtonPrimaryQuiz(onClick: () -> Unit, label: String, modifier: Modifier = Modifier, enabled: Boolean = true) {

        // The container colour is transparent, so the background modifier sets the visible colour:
        // primary when enabled, light grey when disabled.
        Button(
            onClick = onClick,
            modifier = modifier
                .background(if (enabled) primaryColor else Color.LightGray, ButtonDefaults.shape)
                .height(ButtonDefaults.MinHeight),
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        ) {
            Text(label)
        }
    }


    /**
     * Drives the leave-quiz dialog built in ConstraintLayoutContent.
     */
    val showBackPressWarning = mutableStateOf(false)

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Replaces the default back behaviour, which would finish the activity; a back press only
        // opens the warning, and leaving happens through the dialog.
        showBackPressWarning.value = true
    }

}
