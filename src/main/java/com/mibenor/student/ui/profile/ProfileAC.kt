/*
 * Draws a profile screen with Jetpack Compose: an avatar and the user's name, a one-item menu for
 * replacing the avatar from the gallery, and rows for editing the profile and signing out. The
 * open/closed flags are file-level mutableStateOf values, not remembered state. Clicking the
 * avatar sets openEditImagePopupMenu, which expands the dropdown in ShowPopUpMenu. The sign-out
 * row sets showLogoutPopup, which shows the confirmation dialog composed after the themed column.
 * A single file-level ProfileViewModel receives both the confirmed logout and the upload of the
 * picked image.
 */
package com.mibenor.student.ui.profile

import android.app.Activity
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.paint
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.github.dhaval2404.imagepicker.ImagePicker
import com.mibenor.student.R
import com.mibenor.student.network.Api
import com.mibenor.student.ui.theme.HBIMSStudentTheme
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.utility.ShowAlertDialog
import com.mibenor.student.utility.Utils

/**
 * Lives at file level, so every composition of this screen shares it; ImageSection sets it true on
 * avatar click, and ShowPopUpMenu sets it false on dismiss or when the item is chosen.
 */
private val openEditImagePopupMenu = mutableStateOf(false)
/**
 * Set true only by the sign-out row; the dialog's dismissal and both of its buttons reset it to
 * false.
 */
private var showLogoutPopup = mutableStateOf(false)
/**
 * Constructed directly when the file's properties are initialised rather than obtained from a
 * provider, so this one instance serves every ProfileScreen for both logout and upload.
 */
private var viewModel = ProfileViewModel()

@Composable
fun ProfileScreen() {
    HBIMSStudentTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .statusBarsPadding()
                .padding(10.dp)
        ) {
            ImageSection()
            Spacer(modifier = Modifier.height(10.dp))
            OtherOptions()
        }
    }

    // Composed beside the themed column, outside HBIMSStudentTheme; visibility comes only from
    // showLogoutPopup. Confirm hides the dialog first and then calls logout.
    ShowAlertDialog(
        show = showLogoutPopup.value,
        onDismiss = { showLogoutPopup.value = false },
        message = "Are you sure to SignOut?",
        confirmButton = {
            TextButton(onClick = { showLogoutPopup.value = false; viewModel.logout() }) { Text(text = "Logout") }
        },
        dismissButton = {
            TextButton(onClick = { showLogoutPopup.value = false }) { Text(text = "Cancel") }
        }
    )

}

@Composable
private fun ImageSection() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Paints the circle_image drawable behind the avatar at Fit scale inside the 120dp box;
        // the dropdown is composed inside this box, so it is anchored here.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .size(120.dp)
                .padding(top = 10.dp)
                .paint(
                    painter = painterResource(R.drawable.circle_image),
                    contentScale = ContentScale.Fit
                ),
            contentAlignment = Alignment.Center
        ) {
            // The clickable sits at the head of RoundImage's modifier chain, so the whole 80dp
            // area, including the border ring, responds to taps.
            RoundImage(modifier = Modifier.clickable {
                openEditImagePopupMenu.value = true
            })
            ShowPopUpMenu()
        }
        Text(
            text = "Hello",
            style = MaterialTheme.typography.titleSmall.copy(
                color = primaryColor,
                fontSize = 14.sp
            ),
            modifier = Modifier.padding(top = 10.dp)
        )
        // Read from the shared Utils.userDetail state, so the name recomposes when that value is
        // replaced.
        Text(
            text = Utils.userDetail.value.fullName,
            style = MaterialTheme.typography.titleSmall.copy(
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.W400
            )
        )
    }
}

@Composable
fun RoundImage(
    modifier: Modifier = Modifier
) {
    // Order matters here: the border is drawn at the outer 80dp edge, padding then insets the
    // content by 3dp, and the clip rounds only the image, so the 3dp ring stays visible around it.
    val imageModifier = modifier
        .size(80.dp)
        .aspectRatio(1f, true)
        .border(
            BorderStroke(3.dp, primaryColor),
            CircleShape
        )
        .padding(3.dp)
        .clip(CircleShape)
    // A null, empty or whitespace-only image name falls back to the bundled placeholder icon.
    if(Utils.userDetail.value.profileImage.isNullOrBlank())
        Image(
            modifier = imageModifier,
            painter = painterResource(id = R.drawable.create_account_user_icon),
            contentDescription = null
        )
    else{
        // Plain concatenation with no separator added, so the base URL must already end where the
        // stored image name begins.
        val profileImageUrl = "${Api.Urls.awsProfile}${Utils.userDetail.value.profileImage}"
        AsyncImage(
            modifier = imageModifier,
            model = ImageRequest.Builder(LocalContext.current)
                .data(profileImageUrl)
                .build(),
            contentDescription = null,
        )
    }
}

@Composable
fun ShowPopUpMenu() {
    // Requires the hosting view's context to be an Activity itself; the cast fails if it is any
    // other context.
    val activity = (LocalView.current.context as Activity)
    // Remembered for this composition; it holds the last picked URI, which is handed to the
    // upload.
    val imageUri: MutableState<Uri?> = remember { mutableStateOf(null) }
    // Registered during composition, so the picker intent's result returns to this callback, which
    // handles three outcomes.
    val launcher = rememberLauncherForActivityResult(contract = ActivityResultContracts.StartActivityForResult()) {
        val resultCode = it.resultCode
        val data = it.data

        if (resultCode == Activity.RESULT_OK) {
            // Requires an OK result to carry a data URI; the !! throws if it does not.
            imageUri.value = data?.data!!

            // Passes the activity, the literal "add" and the picked URI to the shared view model.
            viewModel.uploadImageToServer(
                activity,
                "add",
                imageUri.value
            )
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // The error message is read from the result intent by ImagePicker.
            Toast.makeText(activity, ImagePicker.getError(data), Toast.LENGTH_SHORT).show()
        } else {
            // Any other result code, such as the user backing out of the picker, ends up here.
            Toast.makeText(activity, "No Image Selected", Toast.LENGTH_SHORT).show()
        }
    }
    // The 60dp x offset shifts the menu to the right of its anchor box.
    DropdownMenu(
        expanded = openEditImagePopupMenu.value,
        onDismissRequest = { openEditImagePopupMenu.value = false },
        offset = DpOffset(60.dp, 0.dp)
    ) {
        // Closes the menu first, then builds a picker limited to the gallery and to png/jpg/jpeg,
        // cropped square and capped at 1080x1080. createIntent hands the built intent to the
        // launcher, so the result arrives in the callback above.
        DropdownMenuItem(
            onClick = {
                openEditImagePopupMenu.value = false
                ImagePicker.with(activity)
                    .galleryOnly()
                    .galleryMimeTypes(
                        arrayOf(
                            "image/png", "image/jpg", "image/jpeg"
                        )
                    )
                    .cropSquare()
                    .maxResultSize(1080, 1080).createIntent { intent ->
                        launcher.launch(intent)
                    }
            },
            text = {
                Text(text = "Gallery")
            }
        )
    }
}

@Composable
private fun OtherOptions() {
    // Captured during composition because the composition local can't be read inside the click
    // lambda.
    val context = LocalContext.current
    Spacer(modifier = Modifier.height(20.dp))
    OtherOptionItem(
        icon = Icons.Default.Edit,
        title = stringResource(R.string.edit_profile)
    ) {
        Utils.startActivity(context, EditProfileAC::class.java)
    }

    OtherOptionItem(
        icon = Icons.Default.Logout,
        title = stringResource(R.string.sign_out)
    ) {
        // Only opens the dialog; the actual logout waits for the user to confirm it.
        showLogoutPopup.value = true
    }
    // Each item draws its own top divider, so this closing divider completes the lines above,
    // between and below the two rows.
    Divider()
}

@Composable
private fun OtherOptionItem(icon: ImageVector, title: String, onClick: () -> Unit) {
    Divider()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(vertical = 15.dp, horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The 28dp ring around the 20dp filled icon leaves a 4dp gap on each side.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .border(2.dp, primaryColor, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = "contentDescription",
                    modifier = Modifier
                        .size(20.dp)
                        .background(primaryColor, CircleShape)
                        .padding(2.dp),
                    tint = Color.White
                )
            }

            Text(
                text = title,
                style = MaterialTheme.typography.titleSmall.copy(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W500,
                ),
                modifier = Modifier.padding(start = 8.dp)
            )
        }

        // SpaceBetween in the outer Row pushes this trailing arrow to the far end of the row.
        Icon(
            imageVector = Icons.Default.ArrowForwardIos,
            contentDescription = "",
            modifier = Modifier
                .size(20.dp),
            tint = primaryColor
        )
    }
}
