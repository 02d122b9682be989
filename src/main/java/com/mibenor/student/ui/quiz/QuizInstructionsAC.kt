/*
 * Shows a fixed, scrollable list of quiz rules and then hands off to the quiz screen. onCreate
 * sets the Compose content inside the app theme. InstructionsScreen lays out a title, one row per
 * entry of the instructions list through EachInstruction, a red two-line warning and a start
 * button. Pressing the button finishes this activity and then starts QuizAC, so this screen is not
 * left on the back stack under the quiz. No state is kept beyond the read-only list.
 */
package com.mibenor.student.ui.quiz

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mibenor.student.ui.theme.BLACK_FONT
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.RED
import com.mibenor.student.ui.theme.primaryColor

class QuizInstructionsAC : ComponentActivity() {
    /**
     * Rows appear in list order, one checked row per string, so adding or removing an entry only
     * changes the number of rows shown.
     */
    private val instructions = arrayListOf(
        "Make sure you have good internet connection.",
        "Once question is attempted, no change can be made.",
        "No negative marking for any wrong answer.",
        "Exact after 45 minutes, from examination scheduled time, the site will be closed.",
        "For any query, you can contact telephonically to the Invigilator Examination Staff on Contact No. (5550001234.)"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            HBIMSStudentTheme {
                InstructionsScreen()
            }
        }
    }

    /**
     * The column scrolls vertically, so the lower rows and the start button stay reachable when
     * the content is taller than the window.
     */
    @Composable
    fun InstructionsScreen(){
        Column (
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Text("ONLINE EXAM INSTRUCTIONS",
                modifier  = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp),
                style = MaterialTheme.typography.titleLarge.copy(color = primaryColor, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            )

            Divider(modifier = Modifier.padding(top = 10.dp, bottom = 20.dp))

            instructions.forEach {
                EachInstruction(it)
            }

            // Built once per composition and shared by both warning lines so the two lines look
            // the same.
            val customTextStyle = MaterialTheme.typography.titleSmall.copy(
                color = RED,
                fontSize = 16.sp,
                fontWeight = FontWeight.W600
            )
            // The warning is split over two Text calls, with 15 dp top padding on the first and 5
            // dp on the second.
            Text(text = "Please Do Not Press Back Button or",
                modifier  = Modifier.padding(start = 25.dp, top = 15.dp),
                style = customTextStyle
            )

            Text(text = "Do Not Close the Window",
                modifier  = Modifier.padding(start = 25.dp, top = 5.dp),
                style = customTextStyle
            )

            Divider(modifier = Modifier.padding(top = 20.dp))

            // Button to deliver the action
            Row(modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp), Arrangement.End, verticalAlignment = Alignment.CenterVertically
            ) {
                // The context is read here, during composition, because a composition local cannot
                // be read inside the non-composable onClick lambda.
                val context = LocalContext.current
                // finish() only marks the activity for destruction, so the startActivity call
                // after it still runs in the same click. The button's container colour is
                // transparent; its visible fill comes from the background modifier clipped to
                // ButtonDefaults.shape, with the height pinned to ButtonDefaults.MinHeight.
                Button(onClick = {
                        finish()
                        startActivity(Intent(context, QuizAC::class.java))
                },
                    Modifier
                        .background(primaryColor, ButtonDefaults.shape)
                        .height(ButtonDefaults.MinHeight) ,
                    colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
                ){
                    Text("GO TO START QUIZ")
                }
            }
        }
    }

    /**
     * Uses a disabled checkbox that is always checked as a bullet mark. With enabled = false and
     * an empty onCheckedChange, taps change nothing. Because the box is disabled, its fill comes
     * from disabledCheckedColor rather than the normal checked colour.
     */
    @Composable
    private fun EachInstruction(instruction: String){
        Row (
            modifier = Modifier.padding(horizontal = 15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ){
            Checkbox(checked = true, onCheckedChange = {}, enabled = false, colors = CheckboxDefaults.colors(
                checkmarkColor = Color.White,
                disabledCheckedColor = primaryColor
            ))

            Spacer(modifier = Modifier.width(5.dp))

            Text(instruction, style = MaterialTheme.typography.titleSmall.copy(
                color = BLACK_FONT,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold
            ))
        }
    }
}
