/*
 * Renders the student dashboard: a header, a greeting with the current time, an optional
 * profile-picture prompt, an eligibility-test card and a two-column grid of dashboard tiles. Every
 * composable here reads the single file-level viewModel, and DashboardScreen asks it to reload the
 * items and the notification count each time the host lifecycle resumes. DashboardScreen also
 * assigns the file-level flashAnimation before it composes EligibilityTestCard, which reads that
 * value for its blinking label. EligibilityTestCard must therefore only be composed from inside
 * DashboardScreen. When the test is not yet done, the card launches the quiz instructions
 * activity.
 */
package com.mibenor.student.ui.dashboard

import android.app.Activity
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.mibenor.student.R
import com.mibenor.student.model.DashboardItem
import com.mibenor.student.ui.quiz.QuizInstructionsAC
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.ui.theme.PrimaryColorLight
import com.mibenor.student.ui.theme.Screen_BG_Color
import com.mibenor.student.utility.AppPreference
import com.mibenor.student.utility.AppPreference.Keys
import com.mibenor.student.utility.Constants
import com.mibenor.student.utility.Constants.DashboardItemKey
import com.mibenor.student.utility.ScreenHeaderLayout
import com.mibenor.student.utility.Utils
import com.mibenor.student.utility.rememberLifecycleEvent

// Blinking alpha for the eligibility test "CLICK HERE" label
private lateinit var flashAnimation: State<Float>

/**
 * Created once when the file's declarations are first initialised. It is then shared by
 * DashboardScreen, GridLayout and EligibilityTestCard, so every one of them sees the same items,
 * time and eligibility state.
 */
internal var viewModel = DashboardViewModel()

/**
 * Maps a dashboard item key to a drawable resource id. DashboardItem looks up each tile's icon
 * here with a non-null assertion, so every key that can appear in the list must have an entry.
 */
private val icons = Constants.dashboardIconMap

@Composable
fun DashboardScreen(onNavigate: () -> Unit) {
    val context = LocalContext.current
    val lifecycleEvent = rememberLifecycleEvent()
    // Keyed on the lifecycle event, so the block restarts whenever the event changes. It fetches
    // only on ON_RESUME, which means returning to this screen from another activity reloads the
    // tiles and the notification count.
    LaunchedEffect(lifecycleEvent) {
        if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
            viewModel.getDashboardItems()
            viewModel.getNotificationCount()
        }
    }
    // This check sits directly in the composable body, so it runs on every composition of
    // DashboardScreen, not just once. With no stored user it fetches the full profile; otherwise
    // Utils refreshes the existing one.
    if (AppPreference.get(Keys.CURRENT_USER).isEmpty()) {
        viewModel.getProfile()
    } else {
        Utils.refreshProfile()
    }
    // Animates alpha from 1 to 0 over 800 ms and then back, so one full blink takes 1600 ms. It
    // must be assigned before EligibilityTestCard reads it below, or the lateinit access throws.
    flashAnimation = rememberInfiniteTransition(label = "").animateFloat(
        initialValue = 1f,
        targetValue = 0f,
        animationSpec = infiniteRepeatable(
            animation = tween(800, easing = FastOutLinearInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = ""
    )
    HBIMSStudentTheme {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Screen_BG_Color),
            contentAlignment = Alignment.TopStart
        ) {
            Column {
                // The back action casts the context to Activity and finishes it, so this screen
                // must be hosted directly in an Activity context.
                ScreenHeaderLayout(
                    stringResource(R.string.my_dashboard), OpenNotificationAction(context)
                ) {
                    (context as Activity).finish()
                }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 0.dp)
                ) {
                    Text(
                        "Hi ${Utils.userDetail.value.fullName}, Have a Nice Day",
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Color(0xFF333333),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,

                            )
                    )
                    Text(
                        viewModel.currentTime,
                        modifier = Modifier.padding(top = 10.dp),
                        style = MaterialTheme.typography.titleSmall.copy(
                            color = primaryColor,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.W300
                        )
                    )
                    // The prompt appears only when profileImage is non-null and blank. For
                    // example, "" or " " shows it, while a null image shows nothing, because the
                    // safe call yields null and null == true is false.
                    if (Utils.userDetail.value.profileImage?.isBlank() == true) {
                        Text(
                            "Please update your profile picture",
                            modifier = Modifier
                                .padding(top = 6.dp)
                                .clickable(onClick = onNavigate)
                                .background(Color.Red, RoundedCornerShape(8.dp))
                                .padding(6.dp),
                            style = MaterialTheme.typography.titleMedium.copy(
                                color = Color.White,
                                fontSize = 12.sp,
                            )
                        )
                    }
                }
                // Placed between the greeting and the grid. It renders nothing when the test item
                // is disabled, so the grid then moves up directly under the greeting.
                EligibilityTestCard()
                GridLayout()
            }
        }
    }
}

@Composable
private fun GridLayout() {
    val context = LocalContext.current
    // Two fixed columns with 15 dp gaps. The tiles fill the width left after the 15 dp side
    // padding.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp, bottom = 80.dp),
        horizontalArrangement = Arrangement.spacedBy(15.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp)
    ) {
        // One cell per item, keyed on the item's key; each cell's click goes through
        // GridItemClickAction.
        val gridItems = viewModel.dashboardItemsList
        // Compose lazy grids require distinct keys, so two dashboard items sharing a key would
        // fail at layout time. Every item spans one cell.
        items(
            count = gridItems.size,
            key = ItemKeyAt({ it.key }, gridItems),
            span = ItemSpanAt({ GridItemSpan(1) }, gridItems),
            contentType = ItemContentTypeAt(NullItemKey, gridItems),
        ) { index ->
            DashboardGridItemContent(gridItems, context)(this, index)
        }
    }
}

/**
 * One grid tile: an icon, then a one-line title and a one-line subtitle, each cut off with an
 * ellipsis. The whole card calls onClick.
 */
@Composable
fun DashboardItem(item: DashboardItem, onClick: () -> Unit) {
    // Shadow comes before background, and clickable comes before the inner padding. This way the
    // rounded card casts the shadow and the full padded area, not only the content, responds to
    // taps.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .shadow(
                elevation = 8.dp,
                ambientColor = Color(0x40000000),
                spotColor = Color(0x40000000)
            )
            .background(PrimaryColorLight, RoundedCornerShape(10.dp))
            .clickable(onClick = onClick)
            .padding(15.dp)
    ) {
        Column {
            // The non-null assertion throws if item.key has no entry in icons. Only the CALL tile
            // is tinted with primaryColor; every other icon keeps its own colours.
            Image(
                painterResource(icons[item.key]!!),
                "",
                modifier = Modifier.size(80.dp),
                colorFilter = if (item.key == DashboardItemKey.CALL) ColorFilter.tint(primaryColor) else null
            )
            Text(
                item.title,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 15.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelMedium.copy(
                    color = primaryColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W800,
                )
            )
            Text(
                item.subtitle,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 5.dp),
                fontWeight = FontWeight.W400,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 10.sp,
                )
            )
        }
    }
}

/**
 * Shows the eligibility test banner: a rounded card whose top edge is overlapped by a circular
 * badge. Tapping it starts the quiz only while the test is incomplete.
 */
@Composable
private fun EligibilityTestCard() {
    if (!viewModel.eligibilityTestItem.value.enabled) {
        return
    }

    val context = LocalContext.current
    // Completion is inferred from the title text alone, matched without regard to case. For
    // example, "Eligibility Test Successful" counts as completed and hides the CLICK HERE label.
    val isCompleted = viewModel.eligibilityTestItem.value.title.contains("success", true)

    // The completed state is 25 dp shorter because it has no CLICK HERE label and no trailing 10
    // dp spacer.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isCompleted) 125.dp else 150.dp),
    ) {

        Column(modifier = Modifier.fillMaxSize()) {

            // This 35 dp gap pushes the card down by half the 70 dp badge height. As a result, the
            // badge drawn at TopCenter below is centred on the card's top edge.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(35.dp)
            )

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 15.dp)
                    .background(
                        PrimaryColorLight,
                        RoundedCornerShape(10.dp)
                    )
                    .clickable {
                        // The flag is set before the activity starts, so it is already true when
                        // QuizInstructionsAC opens. Taps on a completed card do nothing.
                        if (!isCompleted) {
                            Utils.isEligibilityTest = true
                            Utils.startActivity(context, QuizInstructionsAC::class.java)
                        }
                    }
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // The badge reaches 35 dp into the card. This 30 dp spacer plus the title's 10
                    // dp padding puts the title text 5 dp below the badge.
                    Spacer(modifier = Modifier.height(30.dp))

                    Text(
                        text = viewModel.eligibilityTestItem.value.title,
                        modifier = Modifier.padding(10.dp),
                        style = MaterialTheme.typography.labelMedium.copy(
                            color = primaryColor,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        )
                    )

                    // Only an incomplete test shows the blinking label. Its text alpha follows
                    // flashAnimation, so it fades from opaque to invisible and back.
                    if (!isCompleted) {
                        Text(
                            text = "CLICK HERE",
                            modifier = Modifier
                                .background(Color.Red, RoundedCornerShape(5.dp))
                                .padding(horizontal = 15.dp, vertical = 5.dp),
                            style = MaterialTheme.typography.titleSmall.copy(
                                color = Color.White.copy(alpha = flashAnimation.value),
                                fontSize = 10.sp,
                                fontWeight = FontWeight.Bold,
                            ),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }
        }

        // Declared after the Column, so it is drawn on top of the card where the two overlap.
        Box(
            modifier = Modifier
                .size(70.dp)
                .background(Color(0xFFFFC75A), CircleShape)
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_eligibility_test),
                contentDescription = "Image",
                modifier = Modifier.size(40.dp)
            )
        }
    }
}
