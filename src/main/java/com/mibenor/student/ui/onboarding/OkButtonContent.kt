/*
 * Composable content that calls ButtonPrimary with the text "Ok" and an action that clears the
 * activity's showTnC.
 */
package com.mibenor.student.ui.onboarding

import androidx.compose.runtime.Composable

import com.mibenor.student.utility.ButtonPrimary

internal class OkButtonContent(private val activity: RegisterAC) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ButtonPrimary(SetShowTnCFalseAction(activity), "Ok")
    }
}
