/*
 * Fills the screen with the screen_bg drawable, centers ac's RegisterScreenContent on it, and
 * layers a terms-and-conditions dialog whose visibility comes from ac.showTnC.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.mibenor.student.R
import com.mibenor.student.utility.ShowAlertDialog

@Composable
fun RegisterAcContent(ac: RegisterAC) {

    Box(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(R.drawable.screen_bg),
                contentScale = ContentScale.FillBounds
            ),
        contentAlignment = Alignment.Center
    ) {
        ac.RegisterScreenContent()
    }

    // Shown while ac.showTnC.value is true; the dismiss callback and button are empty, so nothing
    // here hides it.
    ShowAlertDialog(
        show = ac.showTnC.value,
        onDismiss = { },
        title = "Terms and Conditions",
        message = stringResource(R.string.terms_and_conditions),
        content = {
            RegisterAcTermsContent(ac)
        },
        dismissButton = { }
    )

}
