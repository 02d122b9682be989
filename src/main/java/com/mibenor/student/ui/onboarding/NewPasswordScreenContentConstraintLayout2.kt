package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mibenor.student.R
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.ui.theme.fonts
import com.mibenor.student.utility.ButtonPrimary
import com.mibenor.student.utility.InputTextField
import com.mibenor.student.utility.Utils

/**
 * Holds the ConstraintLayoutScope it lays out into and the activity whose state it reads and
 * writes. Content must be called from a composable running inside that scope's ConstraintLayout,
 * because every constrainAs call below needs that scope.
 */
class NewPasswordScreenContentConstraintLayout2(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val activity: NewPasswordAC,
    private val dirty: Int
) {
    @Composable
    fun Content() {
    // Clearing the scope first means createRefs hands out the same references on every
    // recomposition instead of adding more each time the content runs again.
    scope.reset()
    // The references are taken by position, so the order of the component calls below decides
    // which reference each element gets; reordering them only renames them, as long as every use
    // is changed too.
    val refs = scope.createRefs()
    val header = refs.component1()
    val circleImageView = refs.component2()
    val captionTextView = refs.component3()
    val passwordInputTextField = refs.component4()
    val confirmPasswordInputTextField = refs.component5()
    val showingPasswordCheckBox = refs.component6()
    val saveButton = refs.component7()
    val copyrightTextView = refs.component8()
    // The header's top is linked to the parent's top, and every element after it hangs below it in
    // turn.
    var header_modifier: Modifier = Modifier
    header_modifier = header_modifier.fillMaxWidth()
    header_modifier = with(scope) {
        header_modifier.constrainAs(header) {
            top.linkTo(parent.top)
        }
    }
    // SpaceBetween with three children puts the back button at the start, the title in the middle
    // and the trailing icon at the end. The trailing icon takes up the third slot, so the title
    // sits between two icon-sized items.
    Row(
        modifier = header_modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            val IconButtonContent: @Composable () -> Unit = {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
            IconButton(
                onClick = { activity.finish() },
                modifier = Modifier,
                enabled = true,
                content = IconButtonContent
            )

            Text(
                text = stringResource(R.string.create_new_password),
                modifier = Modifier,
                color = Color.Unspecified,
                fontSize = TextUnit.Unspecified,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = {},
                style = MaterialTheme.typography.titleMedium.copy(
                    color = Color(0xFF333333),
                    textAlign = TextAlign.Center,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                )
            )
            Icon(
                imageVector = Icons.Filled.ArrowDropDown,
                contentDescription = "",
                tint = Color.White
            )
        }
    )
    // fillMaxWidth fixes the width to the parent's maximum, and the later size(200.dp) must stay
    // inside that constraint. The result is a full-width box 200dp tall.
    var circleImageView_modifier: Modifier = Modifier
    circleImageView_modifier = circleImageView_modifier.fillMaxWidth()
    circleImageView_modifier = circleImageView_modifier.size(200.dp)
    // Padding comes after size, so the 30dp top inset is taken from inside the 200dp height. This
    // leaves about 170dp for the painted background and the centered image.
    circleImageView_modifier = circleImageView_modifier.padding(
        start = 0.dp,
        top = 30.dp,
        end = 0.dp,
        bottom = 0.dp
    )
    circleImageView_modifier = with(scope) {
        circleImageView_modifier.constrainAs(circleImageView) {
            top.linkTo(header.bottom)
        }
    }
    // Because paint comes after padding and constrainAs, circle_image is drawn only in the padded
    // area, scaled to fit and centered. The forgot_password image in the Box is then drawn on top
    // at 80dp.
    circleImageView_modifier = circleImageView_modifier.paint(
        painter = painterResource(R.drawable.circle_image),
        sizeToIntrinsics = true,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
        alpha = 1.0f,
        colorFilter = null
    )
    Box(
        contentAlignment = Alignment.Center,
        modifier = circleImageView_modifier
    ) {
        Image(
            painter = painterResource(R.drawable.forgot_password),
            alignment = Alignment.Center,
            contentDescription = "Image",
            contentScale = ContentScale.Fit,
            alpha = 1.0f,
            colorFilter = null,
            modifier = Modifier.size(80.dp)
        )
    }
    // The caption fills the width minus 20dp on each side and sits below the illustration. Its
    // text is centered by the style, since the textAlign argument is null.
    var captionTextView_modifier: Modifier = Modifier
    captionTextView_modifier = captionTextView_modifier.fillMaxWidth()
    captionTextView_modifier = captionTextView_modifier.padding(
        start = 20.dp,
        top = 30.dp,
        end = 20.dp,
        bottom = 0.dp
    )
    captionTextView_modifier = with(scope) {
        captionTextView_modifier.constrainAs(captionTextView) {
            top.linkTo(circleImageView.bottom)
        }
    }
    Text(
        style = MaterialTheme.typography.labelMedium.copy(
            color = Color(0xFF333333),
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            fontWeight = FontWeight.W500,
            lineHeight = 18.sp
        ),
        text = stringResource(id = R.string.caption_new_password),
        modifier = captionTextView_modifier,
        color = Color.Unspecified,
        fontSize = TextUnit.Unspecified,
        fontStyle = null,
        fontWeight = null,
        fontFamily = null,
        letterSpacing = TextUnit.Unspecified,
        textDecoration = null,
        textAlign = null,
        lineHeight = TextUnit.Unspecified,
        overflow = TextOverflow.Clip,
        softWrap = true,
        maxLines = Int.MAX_VALUE,
        minLines = 1,
        onTextLayout = {},
    )
    // The value read here is rendered as given, and every keystroke is written straight back into
    // activity.newPassword. The field shows what the activity holds, and no check or trimming is
    // done in this method.
    var passwordInputTextField_modifier: Modifier = Modifier
    passwordInputTextField_modifier = passwordInputTextField_modifier.padding(
        start = 20.dp,
        top = 30.dp,
        end = 20.dp,
        bottom = 0.dp
    )
    passwordInputTextField_modifier = with(scope) {
        passwordInputTextField_modifier.constrainAs(passwordInputTextField) {
            top.linkTo(captionTextView.bottom)
        }
    }
    val passwordInputTextField_value = activity.newPassword.value
    val passwordInputTextField_hint = stringResource(R.string.enter_new_password)
    // The same showingPassword value decides the transformation for both password fields. Ticking
    // the checkbox reveals both fields at once, and unticking it masks both again.
    val passwordInputTextField_password =
        if (activity.showingPassword.value) { VisualTransformation.None } else { PasswordVisualTransformation() }
    val passwordInputTextField_onValueChange: (String) -> Unit = { activity.newPassword.value = it }
    InputTextField(
        value = passwordInputTextField_value,
        onValueChange = passwordInputTextField_onValueChange,
        modifier = passwordInputTextField_modifier,
        hint = passwordInputTextField_hint,
        password = passwordInputTextField_password,
    )
    // This field uses a smaller top gap (10dp) than the first one (30dp), so the two fields read
    // as a pair. Its text goes to activity.confirmPassword, separate from newPassword.
    var confirmPasswordInputTextField_modifier: Modifier = Modifier
    confirmPasswordInputTextField_modifier =
        confirmPasswordInputTextField_modifier.padding(
            start = 20.dp,
            top = 10.dp,
            end = 20.dp,
            bottom = 0.dp
        )
    confirmPasswordInputTextField_modifier = with(scope) {
        confirmPasswordInputTextField_modifier.constrainAs(confirmPasswordInputTextField) {
            top.linkTo(passwordInputTextField.bottom)
        }
    }
    val confirmPasswordInputTextField_value = activity.confirmPassword.value
    val confirmPasswordInputTextField_hint = stringResource(R.string.confirm_password)
    val confirmPasswordInputTextField_password =
        if (activity.showingPassword.value) { VisualTransformation.None } else { PasswordVisualTransformation() }
    val confirmPasswordInputTextField_onValueChange: (String) -> Unit = { activity.confirmPassword.value = it }
    InputTextField(
        value = confirmPasswordInputTextField_value,
        onValueChange = confirmPasswordInputTextField_onValueChange,
        modifier = confirmPasswordInputTextField_modifier,
        hint = confirmPasswordInputTextField_hint,
        password = confirmPasswordInputTextField_password,
    )
    // Only a start inset of 20dp is applied, so the checkbox row lines up with the fields' left
    // padding and sits directly under the confirm field.
    var showingPasswordCheckBox_modifier: Modifier = Modifier
    showingPasswordCheckBox_modifier =
        showingPasswordCheckBox_modifier.padding(
            start = 20.dp,
            top = 0.dp,
            end = 0.dp,
            bottom = 0.dp
        )
    showingPasswordCheckBox_modifier = with(scope) {
        showingPasswordCheckBox_modifier.constrainAs(showingPasswordCheckBox) {
            top.linkTo(confirmPasswordInputTextField.bottom)
        }
    }
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = showingPasswordCheckBox_modifier,
        content = {
            Checkbox(
                checked = activity.showingPassword.value,
                onCheckedChange = { activity.showingPassword.value = it },
                modifier = Modifier,
                enabled = true,
                colors = CheckboxDefaults.colors(
                    checkedColor = primaryColor
                )
            )
            Text(
                text = stringResource(R.string.show_password),
                modifier = Modifier,
                color = Color.Unspecified,
                fontSize = TextUnit.Unspecified,
                fontStyle = null,
                fontWeight = null,
                fontFamily = null,
                letterSpacing = TextUnit.Unspecified,
                textDecoration = null,
                textAlign = null,
                lineHeight = TextUnit.Unspecified,
                overflow = TextOverflow.Clip,
                softWrap = true,
                maxLines = Int.MAX_VALUE,
                minLines = 1,
                onTextLayout = {},
                style = MaterialTheme.typography.labelSmall
            )
        }
    )
    // The save button sits 15dp below the checkbox row, with the same 20dp side insets as the
    // fields.
    var saveButton_modifier: Modifier = Modifier
    saveButton_modifier = saveButton_modifier.padding(
        start = 20.dp,
        top = 15.dp,
        end = 20.dp,
        bottom = 0.dp
    )
    saveButton_modifier = with(scope) {
        saveButton_modifier.constrainAs(saveButton) {
            top.linkTo(showingPasswordCheckBox.bottom)
        }
    }
    // The click handler passed to ButtonPrimary does nothing, so tapping Save changes no state in
    // this method.
    val saveButton_click: () -> Unit = {}
    val saveButton_hint = stringResource(R.string.save)
    ButtonPrimary(
        onClick = saveButton_click,
        text = saveButton_hint,
        modifier = saveButton_modifier
    )
    var copyrightTextView_modifier: Modifier = Modifier
    copyrightTextView_modifier = copyrightTextView_modifier.fillMaxWidth()
    copyrightTextView_modifier = copyrightTextView_modifier.padding(
        start = 15.dp,
        top = 15.dp,
        end = 15.dp,
        bottom = 15.dp
    )
    copyrightTextView_modifier = with(scope) {
        copyrightTextView_modifier.constrainAs(copyrightTextView) {
            bottom.linkTo(parent.bottom)
        }
    }
    val copyrightTextView_text = Utils.copyrightText
    val copyrightTextView_style = TextStyle(
        color = Color.White,
        textAlign = TextAlign.Center,
        fontSize = 10.sp,
        fontFamily = fonts
    )
    Text(
        text = copyrightTextView_text,
        modifier = copyrightTextView_modifier,
        style = copyrightTextView_style
    )
    }
}
