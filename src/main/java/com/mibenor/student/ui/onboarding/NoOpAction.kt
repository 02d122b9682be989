/*
 * Shared callback that does nothing, for slots that require an action.
 */
package com.mibenor.student.ui.onboarding

internal object NoOpAction : () -> Unit {
    override fun invoke() { }
}
