/*
 * Decides what tapping a dashboard tile does by switching on the item's key. Link tiles open their
 * url through Utils.goToWeb, the exam tile starts the quiz instructions screen, the call tile
 * opens a dialer intent, and letter tiles hand their url to a download. A blank url on link or
 * letter tiles shows a short error toast instead, and any other key does nothing.
 */
package com.mibenor.student.ui.dashboard

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.mibenor.student.AppController
import com.mibenor.student.R
import com.mibenor.student.model.DashboardItem
import com.mibenor.student.ui.quiz.QuizInstructionsAC
import com.mibenor.student.utility.Constants.DashboardItemKey
import com.mibenor.student.utility.Utils

class GridItemClickAction(
    private val eachItem: DashboardItem,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        when (eachItem.key) {
            DashboardItemKey.FAQS, DashboardItemKey.WEBSITE, DashboardItemKey.EXAM_PATTERN -> {
                if (eachItem.url.isNotBlank()) {
                    Utils.goToWeb(context, eachItem.url)
                } else {
                    Toast.makeText(
                        AppController.applicationContext,
                        R.string.something_went_wrong,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            DashboardItemKey.JOIN_EXAM -> {
                // The shared Utils flag is reset before the activity starts, so code that reads it
                // sees false for this launch.
                Utils.isEligibilityTest = false
                Utils.startActivity(context, QuizInstructionsAC::class.java)
            }
            DashboardItemKey.CALL -> {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + eachItem.url))
                )
            }
            DashboardItemKey.APPOINTMENT_LETTER, DashboardItemKey.SELECTION_LETTER, DashboardItemKey.ADMIT_CARD -> {
                if (eachItem.url.isNotBlank()) {
                    viewModel.downloadLetter(eachItem.url)
                } else {
                    Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
                }
            }

            else -> {}
        }
    }
}
