package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.mibenor.student.R
import com.mibenor.student.ui.theme.primaryColor
import com.mibenor.student.ui.theme.fonts
import com.mibenor.student.utility.ButtonPrimary
import com.mibenor.student.utility.Constants
import com.mibenor.student.utility.DropDownMenuLayout
import com.mibenor.student.utility.InputTextField
import com.mibenor.student.utility.Utils
import com.mibenor.student.utility.toDisplayDate

import kotlin.collections.arrayListOf

/**
 * Wraps a ConstraintLayoutScope together with registerAC, the holder whose values the fields read
 * on each composition and whose state the handlers update.
 */
class RegisterScreenConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val registerAC: RegisterAC,
) {
    /**
     * Needs a scope that is active during composition, because it creates refs and applies
     * constrainAs on that scope directly.
     */
    @Composable
    fun Content() {
        // Clears the references left by the previous composition pass so that createRefs starts
        // again from a clean scope instead of adding more references on top.
        scope.reset()
        // Destructures eleven references, one for each top-level element placed below, in order
        // from top to bottom.
        val refs = scope.createRefs()
        val title = refs.component1()
        val userImageRef = refs.component2()
        val fullNameRef = refs.component3()
        val emailRef = refs.component4()
        val mobileNumRef = refs.component5()
        val dobGenderRef = refs.component6()
        val stateQualificationRef = refs.component7()
        val consentRef = refs.component8()
        val noteRef = refs.component9()
        val registerRef = refs.component10()
        val copyrightRef = refs.component11()

        // Puts the scope in receiver position so that constrainAs and parent can be used on the
        // modifiers that follow.
        with(scope) {
            // The title row links only to the parent top, which makes it the anchor of the whole
            // chain below it.
            val titleModifier = Modifier.fillMaxWidth().constrainAs(title) { top.linkTo(parent.top) }
            Row(
                modifier = titleModifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The back button's click goes through FinishAction, which wraps registerAC.
                IconButton(
                    onClick = FinishAction(registerAC),
                    content = ComposableSingletonsRegisterACKt.backIcon,
                )
                val titleText = stringResource(R.string.create_account)
                Text(
                    text = titleText,
                    style = MaterialTheme.typography.titleMedium.copy(
                        color = Color(0xFF333333),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.W600,
                        textAlign = TextAlign.Center,
                    ),
                )
                // Fills the third slot so that SpaceBetween puts the title between the back button
                // and this white-tinted icon.
                Icon(Icons.Default.ArrowDropDown, "", tint = Color.White)
            }

            val imageSizeModifier = Modifier.fillMaxWidth().size(100.dp)
            // Padding is applied after size, so the 10dp top inset comes out of the fixed 100dp
            // height instead of adding to it.
            val imagePaddingModifier = imageSizeModifier.padding(top = 10.dp)
            // The remember is keyed on the title ref, so the constraint object is rebuilt only
            // when a different ref is passed in.
            val userImageConstraints = remember(title) { TopBarTopConstraint(title) }
            // paint comes after the padding, so circle_image is drawn inside the padded area
            // behind the centred user icon.
            val imageBoxModifier = imagePaddingModifier
                .constrainAs(userImageRef, userImageConstraints)
                .paint(painterResource(R.drawable.circle_image), contentScale = ContentScale.Fit)
            Box(modifier = imageBoxModifier, contentAlignment = Alignment.Center) {
                Image(
                    painterResource(R.drawable.create_account_user_icon),
                    "Image",
                    Modifier.size(50.dp),
                )
            }

            val fullNamePadding = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp)
            // Follows the same pattern as the image: the constraint object is built from the ref
            // of the element above and remembered under that ref.
            val fullNameConstraints = remember(userImageRef) { IconTopConstraint(userImageRef) }
            val fullNameModifier = fullNamePadding.constrainAs(fullNameRef, fullNameConstraints)
            // Reading the current value here means the field shows whatever registerAC holds on
            // each pass. Typing reaches it only through NameChangeHandler.
            val fullName = registerAC.name.value
            val fullNameLabel = stringResource(R.string.full_name)
            InputTextField(
                value = fullName,
                onValueChange = NameChangeHandler(registerAC),
                modifier = fullNameModifier,
                hint = fullNameLabel,
            )

            val emailPadding = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)
            val emailConstraints = remember(fullNameRef) { NameInputTopConstraint(fullNameRef) }
            val emailModifier = emailPadding.constrainAs(emailRef, emailConstraints)
            val email = registerAC.email.value
            val emailLabel = stringResource(R.string.email_address)
            // The email keyboard type changes only the soft keyboard layout. It does not validate
            // the text.
            val emailOptions = KeyboardOptions(keyboardType = KeyboardType.Email)
            InputTextField(
                value = email,
                onValueChange = EmailChangeHandler(registerAC),
                modifier = emailModifier,
                hint = emailLabel,
                keyboardOptions = emailOptions,
            )

            val mobilePadding = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)
            val mobileConstraints = remember(emailRef) { EmailInputTopConstraint(emailRef) }
            val mobileModifier = mobilePadding.constrainAs(mobileNumRef, mobileConstraints)
            val mobile = registerAC.mobile.value
            val mobileLabel = stringResource(R.string.mobile_num_or_whats_app)
            val mobileOptions = KeyboardOptions(keyboardType = KeyboardType.Phone)
            // Unlike name and email, the mobile value is written back directly in an inline
            // lambda, with no handler object.
            InputTextField(
                value = mobile,
                onValueChange = { registerAC.mobile.value = it },
                modifier = mobileModifier,
                hint = mobileLabel,
                keyboardOptions = mobileOptions,
            )

            val dobRowPadding = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)
            // This row is constrained with an inline lambda that links its top to the mobile
            // field's bottom, instead of with a remembered constraint object.
            val dobRowModifier = dobRowPadding.constrainAs(dobGenderRef) { top.linkTo(mobileNumRef.bottom) }
            // Opens the dob/gender Row. It nests the dob field, a spacer and a gender Box.
            Row(
                modifier = dobRowModifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Equal weights split the row width, less the 5dp spacer, evenly between the date
                // field and the gender box.
                val dobModifier = Modifier.weight(1f)
                // The shown text is derived from registerAC.dob through toDisplayDate. The empty
                // onValueChange means nothing typed can change it.
                val dobText = registerAC.dob.value.toDisplayDate()
                val dobLabel = stringResource(R.string.dob)
                // The field is read-only; its trailing calendar button opens the date picker.
                InputTextField(
                    value = dobText,
                    onValueChange = { },
                    modifier = dobModifier,
                    hint = dobLabel,
                    readOnly = true,
                    trailingIcon = {
                        IconButton(onClick = { registerAC.openDatePicker() }, content = ComposableSingletonsRegisterACKt.calendarIcon)
                    },
                )
                Spacer(Modifier.width(5.dp))
                val genderBoxModifier = Modifier.weight(1f)
                Box(modifier = genderBoxModifier, contentAlignment = Alignment.TopStart) {
                    // The list is rebuilt on every pass. A selection writes the chosen entry into
                    // registerAC.gender.
                    val genders = arrayListOf("Male")
                    DropDownMenuLayout(
                        stringResource(R.string.gender),
                        genders,
                        { registerAC.gender.value = it },
                    )
                }
            }

            val stateRowPadding = Modifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)
            val stateRowConstraints = remember(dobGenderRef) { DobAndGenderTopConstraint(dobGenderRef) }
            val stateRowModifier = stateRowPadding.constrainAs(stateQualificationRef, stateRowConstraints)
            Row(
                modifier = stateRowModifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val stateBoxModifier = Modifier.weight(1f)
                Box(modifier = stateBoxModifier, contentAlignment = Alignment.TopStart) {
                    // This is the shared Constants list itself, not a copy.
                    val statesOfIndia = Constants.statesOfIndia
                    // sort() reorders that shared list in place, so any other code that reads
                    // Constants.statesOfIndia also sees the alphabetical order.
                    statesOfIndia.sort()
                    DropDownMenuLayout(
                        stringResource(R.string.state),
                        statesOfIndia,
                        CityOrStateSelectionListener(registerAC),
                    )
                }
                Spacer(Modifier.width(5.dp))
                val qualificationBoxModifier = Modifier.weight(1f)
                Box(modifier = qualificationBoxModifier, contentAlignment = Alignment.TopStart) {
                    // Entries appear in the dropdown in exactly this order. A choice is passed to
                    // QualificationSelectionListener.
                    val qualifications = arrayListOf("10th", "12th", "12th With PCM", "I.T.I.", "Graduation", "Post Graduation", "Other")
                    DropDownMenuLayout(
                        stringResource(R.string.qualification),
                        qualifications,
                        QualificationSelectionListener(registerAC),
                    )
                }
            }

            // The start padding is 10dp here against 20dp on the other rows, so this row sits
            // further left.
            val consentRowPadding = Modifier.padding(start = 10.dp, top = 20.dp, end = 20.dp)
            val consentRowConstraints = remember(stateQualificationRef) { StateAndQualificationTopConstraint(stateQualificationRef) }
            val consentRowModifier = consentRowPadding.constrainAs(consentRef, consentRowConstraints)
            Row(
                modifier = consentRowModifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The checked state comes from cbHasConsent. The unchecked colour also depends on
                // that value, so it is read twice on each pass.
                Checkbox(
                    checked = registerAC.cbHasConsent.value,
                    onCheckedChange = ConsentCheckedHandler(registerAC),
                    colors = CheckboxDefaults.colors(
                        checkedColor = primaryColor,
                        uncheckedColor = if (registerAC.cbHasConsent.value) Color.Yellow else Color.Red,
                    ),
                )
                val consentStyle = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.W400)
                // The AnnotatedString is rebuilt on every pass.
                val consentBuilder = AnnotatedString.Builder()
                consentBuilder.append(stringResource(R.string.consent_create_account))
                consentBuilder.append(" ")
                // pushStyle returns the index that pop needs. Only text appended between the push
                // and the pop gets the blue, bold, underlined style.
                val termsStyleIndex = consentBuilder.pushStyle(
                    SpanStyle(color = Color(0xFF0070E0), fontWeight = FontWeight.ExtraBold, textDecoration = TextDecoration.Underline),
                )
                try {
                    consentBuilder.append("T&C Apply.")
                } finally {
                    // Popping in finally closes the style even if the append throws, so the
                    // builder is never left with an open span.
                    consentBuilder.pop(termsStyleIndex)
                }
                val consentText = consentBuilder.toAnnotatedString()
                // ClickableText passes the character offset of the tap to ConsentTextClickHandler.
                // No string annotation marks the "T&C Apply." span, so the handler gets only that
                // offset.
                ClickableText(
                    text = consentText,
                    style = consentStyle,
                    onClick = ConsentTextClickHandler(registerAC),
                )
            }

            val noteWidthModifier = Modifier.fillMaxWidth()
            val notePadding = noteWidthModifier.padding(start = 20.dp, top = 10.dp, end = 20.dp)
            val noteConstraints = remember(consentRef) { CbCaptionTopConstraint(consentRef) }
            val noteModifier = notePadding.constrainAs(noteRef, noteConstraints)
            val noteStyle = MaterialTheme.typography.labelMedium.copy(fontSize = 12.sp, fontWeight = FontWeight.W400)
            // Builds the note in the reverse order to the consent text: first the styled label,
            // then the plain text.
            val noteBuilder = AnnotatedString.Builder()
            val noteStyleIndex = noteBuilder.pushStyle(
                SpanStyle(color = primaryColor, fontWeight = FontWeight.ExtraBold),
            )
            try {
                noteBuilder.append("Note:")
            } finally {
                // The style is popped before the space and the note body are appended, so only
                // "Note:" is bold and in the primary colour.
                noteBuilder.pop(noteStyleIndex)
            }
            noteBuilder.append(" ")
            noteBuilder.append(stringResource(R.string.note_create_account))
            val noteText = noteBuilder.toAnnotatedString()
            Text(
                noteText,
                noteModifier,
                style = noteStyle,
            )

            val registerPadding = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp)
            // Chains the register button below the note. Its click goes through
            // DoRegistrationAction, which wraps registerAC.
            val registerConstraints = remember(noteRef) { NoteTopConstraint(noteRef) }
            val registerModifier = registerPadding.constrainAs(registerRef, registerConstraints)
            val registerLabel = stringResource(R.string.register)
            ButtonPrimary(
                DoRegistrationAction(registerAC),
                registerLabel,
                registerModifier,
            )

            // BottomToParentBottomConstraint takes no ref, so it is passed directly and not
            // wrapped in remember.
            val copyrightModifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .constrainAs(copyrightRef, BottomToParentBottomConstraint)
            val copyrightText = Utils.copyrightText
            Text(
                copyrightText,
                copyrightModifier,
                style = MaterialTheme.typography.labelSmall.copy(
                    color = Color.White,
                    fontSize = 10.sp,
                    fontFamily = fonts,
                    textAlign = TextAlign.Center,
                ),
            )
        }
    }
}

