package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mibenor.student.R
import com.mibenor.student.ui.theme.fonts
import com.mibenor.student.utility.ButtonPrimary
import com.mibenor.student.utility.OTPTextField
import com.mibenor.student.utility.Utils

/**
 * Binds one ConstraintLayoutScope to the verify object whose state and actions the screen uses;
 * every composable it emits is placed through that scope.
 */
class VerifyEmailConstraintLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val onHelpersChanged: () -> Unit,
    private val verify: VerifyAC
) {
    /**
     * Call only from the content lambda of the ConstraintLayout that owns this scope; the layout
     * is rebuilt on every pass, so new state in verify is always read.
     */
    @Composable
    fun Content() {
        // Groups the build steps; reset must come before createRefs so the references below are
        // the only ones the scope knows about on this pass.
        run {
            // Clears references and constraints left in the scope by an earlier composition, so
            // recomposing does not stack a second set on top of the first.
            scope.reset()
            // Destructuring gives seven fresh references, one per placed element, and each one is
            // used exactly once in a constrainAs below.
            val (headerRow, circleImage, title, otpBlock, resend, btnVerify, footer) = scope.createRefs()

            // constrainAs is an extension available only inside the scope, so all placement
            // happens within this block.
            with(scope) {
                // Header row pinned to the parent top; every other element except the footer hangs
                // below it in a chain.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(
                            ref = headerRow,
                            constrainBlock = { top.linkTo(parent.top) }
                        ),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The back button hands control to verify.finish rather than managing
                    // navigation here.
                    IconButton(onClick = { verify.finish() }) {
                        Icon(
                            imageVector = ImageVector.vectorResource(id = R.drawable.ic_arrow_back),
                            contentDescription = "Back Arrow",
                            tint = Color.White,
                            modifier = Modifier.size(24.dp)
                        )
                    }

                    // Title text sits in the middle child slot of the SpaceBetween row.
                    Text(
                        text = stringResource(id = R.string.verify),
                        style = MaterialTheme.typography.titleMedium.copy(
                            fontSize = 18.sp,
                            textAlign = TextAlign.Center,
                            fontWeight = FontWeight.W600,
                            color = Color(0xFF333333),
                        ),
                    )

                    // White trailing icon gives SpaceBetween a third child, so the title lands
                    // between the back button and this icon instead of being pushed to the right
                    // edge.
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "",
                        tint = Color.White
                    )
                }

                // fillMaxWidth fixes the width first, so size(200.dp) can only set the height; on
                // a 360dp wide screen the box is 360 by 200 dp. The circle is painted after the
                // 30dp top padding, so it is fitted into the remaining 170dp.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .size(200.dp)
                        .padding(top = 30.dp)
                        .constrainAs(
                            ref = circleImage,
                            constrainBlock = { top.linkTo(headerRow.bottom) }
                        )
                        .paint(
                            painter = painterResource(id = R.drawable.circle_image),
                            contentScale = ContentScale.Fit
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Centred by the Box's contentAlignment over the painted circle.
                    Image(
                        painter = painterResource(id = R.drawable.verify_email),
                        contentDescription = "Image",
                        modifier = Modifier.size(80.dp)
                    )
                }

                Text(
                    text = stringResource(id = R.string.caption_verify_your_mobile),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 20.dp,
                            top = 20.dp,
                            end = 20.dp
                        )
                        .constrainAs(
                            ref = title,
                            constrainBlock = { top.linkTo(circleImage.bottom) }
                        ),
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W500,
                        color = Color(0xFF333333),
                        lineHeight = 18.sp
                    )
                )

                // The Row only centres the code field horizontally and links it under the caption.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp)
                        .constrainAs(
                            ref = otpBlock,
                            constrainBlock = { top.linkTo(title.bottom) }
                        ),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // Controlled input: each change is written to verify.otp, and the next
                    // composition reads that value back as inputText; the second callback argument
                    // is ignored.
                    OTPTextField(inputText = verify.otp.value, onTextChanged = { text, _ -> verify.otp.value = text })
                }

                // The whole underlined string is one click target; the tap offset is not used,
                // only verify.resendOtp is called.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.resend_code)),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 30.dp)
                        .constrainAs(ref = resend, constrainBlock = { top.linkTo(otpBlock.bottom) }),
                    onClick = { verify.resendOtp() },
                    style = MaterialTheme.typography.labelMedium.copy(
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.W700,
                        color = Color(0xFF4B4A3A),
                        textDecoration = TextDecoration.Underline
                    ),
                )

                // Verification itself is delegated to verify.verifyOtp; this button only sits 25dp
                // under the resend link.
                ButtonPrimary(
                    onClick = { verify.verifyOtp() },
                    modifier = Modifier
                        .padding(
                            start = 20.dp,
                            top = 25.dp,
                            end = 20.dp
                        )
                        .constrainAs(ref = btnVerify, constrainBlock = { top.linkTo(resend.bottom) }),
                    text = stringResource(id = R.string.verify)
                )

                // The footer is linked to the parent bottom, not to the button, so its position
                // does not depend on the height of the chain above it.
                Text(
                    text = Utils.copyrightText,
                    style = TextStyle(
                        fontSize = 10.sp,
                        fontFamily = fonts,
                        textAlign = TextAlign.Center,
                        color = Color.White
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(15.dp)
                        .constrainAs(
                            ref = footer,
                            constrainBlock = { bottom.linkTo(parent.bottom) }
                        )
                )
            }
        }
    }
}
