/*
 * Holds fixed composable lambdas for the edit profile screen: a calendar icon tinted with the
 * theme's primary color, the contents of a delete-profile button, and the labels of a
 * delete/cancel choice. Each one is a val built once in the object, so callers can reuse it as
 * slot content. The RowScope receivers mean the last three only run inside a Row-based slot, such
 * as a button's content.
 */
package com.mibenor.student.ui.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.DeleteOutline
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.mibenor.student.R
import com.mibenor.student.ui.theme.primaryColor

/**
 * Shared composable lambdas used by the edit profile screen.
 */
internal object ComposableSingletonsEditProfileACKt {
  val calendarIcon: @Composable () -> Unit = @Composable {
    Icon(imageVector = Icons.Filled.CalendarMonth, contentDescription = "",
         modifier = Modifier, tint = primaryColor)
  }
  val deleteProfileButtonContent: @Composable RowScope.() -> Unit = @Composable {
    // The icon uses ButtonDefaults.IconSize and is followed by IconSpacing, so its size and gap
    // match Material 3 button icon layout.
    Icon(imageVector = Icons.Default.DeleteOutline, contentDescription = "Delete Profile",
         modifier = Modifier.size(ButtonDefaults.IconSize), tint = Color.Red)
    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
    // The red text color matches the red icon.
    Text(text = stringResource(R.string.delete_my_profile), modifier = Modifier,
         style = MaterialTheme.typography.labelMedium.copy(color = Color.Red))
  }
  /**
   * The delete label is red and bold so it stands apart from the gray cancelLabel.
   */
  val deleteLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.delete), modifier = Modifier,
         style = MaterialTheme.typography.titleSmall.copy(color = Color.Red, fontWeight = FontWeight.Bold))
  }
  /**
   * Keeps the default text style with only a gray color.
   */
  val cancelLabel: @Composable RowScope.() -> Unit = @Composable {
    Text(text = stringResource(R.string.cancel), modifier = Modifier, color = Color.Gray)
  }
}
