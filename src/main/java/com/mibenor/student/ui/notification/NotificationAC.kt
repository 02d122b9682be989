package com.mibenor.student.ui.notification

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.mibenor.student.R
import com.mibenor.student.model.Notification
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.utility.ScreenHeaderLayout

class NotificationAC : ComponentActivity() {

    lateinit var viewModel: NotificationViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /* View Model Initialisation */
        viewModel = ViewModelProvider(this).get(NotificationViewModel::class.java)

        // The composables below read viewModel, so it must be assigned before setContent. Reading
        // the lateinit field any earlier would throw.
        setContent {
            HBIMSStudentTheme {
                Surface(
                    modifier = Modifier.fillMaxSize()
                ) {
                    ScreenContent()
                }
            }
        }
    }

    /**
     * Screen Contents
     */
    @Composable
    fun ScreenContent() {

        Column(
            modifier = Modifier,
        ) {
            /** Top App Bar Layout **/
            ScreenHeaderLayout(
                stringResource(id = R.string.notification),
                onBackClick = { finish() }
            )

            // The count is joined into a fixed sentence. For example, a value of 3 shows "You have
            // 3 unread notifications".
            Text(
                text = "You have " + viewModel.notificationCount.value + " unread notifications",
                modifier = Modifier
                    .padding(horizontal = 20.dp, vertical = 20.dp)
            )

            /** Notification List **/
            if (viewModel.result.isNotEmpty()) {
                LazyColumn(
                    modifier = Modifier.padding(horizontal = 15.dp)
                ) {
                    val result = viewModel.result
                    // Keys must be unique within result, because LazyColumn rejects duplicate
                    // keys. Keying by id keeps each row's state tied to its notification when the
                    // list changes.
                    items(result, key = { it.id }) { data ->
                        NotificationCell(data)
                    }
                }
            } else {
                // An empty result shows this placeholder in place of the list. The count text
                // above it is still shown.
                NoNotificationLayout()
            }
        }
    }

    /**
     * No Notification Layout
     */
    @Composable
    fun NoNotificationLayout() {
        // fillMaxSize centres the placeholder in the space left below the header and count text.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.img_no_notification),
                contentDescription = "Image",
                modifier = Modifier.size(80.dp),
            )
            Text(
                text = stringResource(R.string.no_notification_title),
                modifier = Modifier
                    .padding(top = 30.dp, bottom = 10.dp), style = MaterialTheme.typography.titleSmall.copy(
                    color = primaryColor, fontSize = 16.sp,
                    fontWeight = FontWeight.W700,
                    textAlign = TextAlign.Center,
                )
            )
            Text(
                text = stringResource(R.string.no_notification_caption),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W400,
                    textAlign = TextAlign.Center,
                )
            )
        }
    }


    /**
     * Notification Cell
     */
    @Composable
    fun NotificationCell(notification: Notification) {
        val bgColor: Color
        // A grey dot marks a read item and a primaryColor dot marks an unread one. This dot is the
        // only visual difference between the two states.
        if (notification.isRead) bgColor = Color.LightGray else bgColor = primaryColor

        Column(modifier = Modifier
            .clickable(onClick = {
                if (!notification.isRead) {
                    // Only unread items send a status update. Tapping a read item does nothing, so
                    // repeated taps on it send no requests.
                    viewModel.submitNotificationStatus(notification.id)
                }
            })) {
            Spacer(modifier = Modifier.height(15.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {

                    // The 4dp top padding moves the 8dp dot down to sit level with the first line
                    // of the title.
                    Box(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .size(8.dp)
                            .background(color = bgColor, shape = CircleShape)
                    )
                    Spacer(modifier = Modifier.width(15.dp))
                    Text(
                        text = notification.title, style = MaterialTheme.typography.titleSmall.copy(
                            color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.W700
                        )
                    )
                }
                // SpaceBetween pushes createdAt to the right edge. The string is shown exactly as
                // received.
                Text(
                    text = notification.createdAt,
                    style = MaterialTheme.typography.titleSmall.copy(
                        color = Color(0xFF666666),
                        fontSize = 10.sp,
                        fontWeight = FontWeight.W700,
                        textAlign = TextAlign.Right
                    )
                )
            }
            Spacer(modifier = Modifier.height(5.dp))
            // The 23dp start padding is the 8dp dot plus the 15dp spacer, so the body lines up
            // under the title rather than under the dot.
            Text(
                text = notification.body,
                modifier = Modifier.padding(start = 23.dp),
                style = MaterialTheme.typography.titleSmall.copy(
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.W400,
                )
            )

            Spacer(modifier = Modifier.height(15.dp))
            Divider()
        }
    }
}
