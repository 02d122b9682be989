package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.mibenor.student.R
import com.mibenor.student.ui.theme.fonts
import com.mibenor.student.utility.ButtonPrimary
import com.mibenor.student.utility.InputTextField
import com.mibenor.student.utility.Utils

/**
 * Draws the forgot-password screen inside the given ConstraintLayoutScope.
 */
class ForgotPasswordScreenContentConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: ForgotPasswordAC,
    private val dirty: Int
) {
    /**
     * Call only from the content lambda of the ConstraintLayout that owns this scope.
     */
    @Composable
    fun Content() {
        run {
            // Clears the references and helpers the scope holds from an earlier pass, so each
            // recomposition builds the layout from the same starting state; without it, references
            // created on earlier passes would build up in the scope.
            scope.reset()
            with(scope) {
                // The six references are unpacked in order, and each one is bound to exactly one
                // child below, so adding a child needs another componentN call here.
                val refs = scope.createRefs()
                val txtTopBar = refs.component1()
                val circleImage = refs.component2()
                val txtHeading = refs.component3()
                val edtEmail = refs.component4()
                val btnSend = refs.component5()
                val txtCopy = refs.component6()
                // With SpaceBetween, the back button and the drop-down icon take the two ends and
                // the title sits in the slot between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(txtTopBar, topRowConstraints),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Each remember(activity) block keeps the same handler lambda across
                    // recompositions and builds a new one only when the activity instance changes.
                    IconButton(
                        onClick = remember(activity) {
                            { backIconClick(activity) }
                        },
                        content = {
                            Icon(
                                imageVector = Icons.Default.ArrowBack,
                                contentDescription = null
                            )
                        }
                    )
                    Text(
                        text = stringResource(R.string.forgot_password),
                        style = MaterialTheme.typography.titleMedium.copy(
                            color = Color(0xFF333333),
                            fontSize = 18.sp,
                            fontWeight = FontWeight.W600,
                            textAlign = TextAlign.Center
                        )
                    )
                    // Has no click handler and a white tint; it fills the third slot of the row
                    // opposite the back button.
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "",
                        tint = Color.White
                    )
                }
                // fillMaxWidth comes first and fixes the width, so size(200.dp) only sets the
                // height to 200dp. The 30dp top padding leaves 170dp, and paint fits the circle
                // drawable into that area with ContentScale.Fit.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(200.dp)
                        .padding(top = 30.dp)
                        .constrainAs(circleImage, remember(txtTopBar) { circleImageConstraints(txtTopBar) })
                        .paint(
                            painter = painterResource(R.drawable.circle_image),
                            contentScale = ContentScale.Fit
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // The 80dp image is centred by the Box's contentAlignment and drawn over the
                    // painted circle.
                    Image(
                        painter = painterResource(R.drawable.forgot_password),
                        contentDescription = "Image",
                        modifier = Modifier.size(80.dp)
                    )
                }
                Text(
                    text = stringResource(R.string.caption_forgot_password),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                        .constrainAs(txtHeading, remember(circleImage) { captionConstraints(circleImage) }),
                    style = MaterialTheme.typography.labelMedium.copy(
                        color = Color(0xFF333333),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.W500,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp
                    )
                )
                // The field shows activity.emailID.value read during composition, and each typed
                // change is passed with the activity to emailChangeHandler rather than stored
                // here.
                InputTextField(
                    value = activity.emailID.value,
                    onValueChange = remember(activity) {
                        { emailChangeHandler(activity, it) }
                    },
                    modifier = Modifier
                        .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                        .constrainAs(edtEmail, remember(txtHeading) { emailConstraints(txtHeading) }),
                    hint = stringResource(R.string.email_address),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Email
                    ),
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Email,
                            contentDescription = null
                        )
                    }
                )
                // The button is placed from the email field's reference, with 15dp top padding,
                // half the 30dp used between the blocks above it.
                ButtonPrimary(
                    onClick = remember(activity) {
                        { sendButtonClick(activity) }
                    },
                    text = stringResource(R.string.send),
                    modifier = Modifier
                        .padding(start = 20.dp, top = 15.dp, end = 20.dp)
                        .constrainAs(btnSend, remember(edtEmail) { sendConstraints(edtEmail) })
                )
                Text(
                    text = Utils.copyrightText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .constrainAs(txtCopy, copyrightConstraints),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 10.sp,
                        fontFamily = fonts,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
