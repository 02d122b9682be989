/*
 * Gathers fixed data for the app: the string keys that name dashboard items, a map from those keys
 * to icon drawable ids, and a list of state and union territory names. The keys in
 * DashboardItemKey are the ones dashboardIconMap is looked up with.
 */
package com.mibenor.student.utility

import com.mibenor.student.R

class Constants {

    /**
     * Each key is a lowercase hyphenated string, matched exactly as written when dashboardIconMap
     * is looked up.
     */
    class DashboardItemKey {
        companion object {
            const val ELIGIBILITY_TEST = "eligibility-test"
            const val ADMIT_CARD = "admit-card"
            const val APPOINTMENT_LETTER = "appointment-letter"
            const val SELECTION_LETTER = "selection-letter"
            const val EXAM_PATTERN = "exam-pattern"
            const val FAQS = "faqs"
            const val PAY_NOW = "pay-now"
            const val CALL = "call"
            const val WEBSITE = "website"
            const val JOIN_EXAM = "join-exam"
        }
    }

    companion object {
        /**
         * Values are drawable resource ids, all from the app's R except CALL, which uses a
         * platform icon from android.R; ELIGIBILITY_TEST has no entry, so a lookup for it returns
         * null.
         */
        val dashboardIconMap = hashMapOf<String, Int>().apply {
            put(DashboardItemKey.ADMIT_CARD, R.drawable.ic_admit_card)
            put(DashboardItemKey.APPOINTMENT_LETTER, R.drawable.ic_appointment_letter)
            put(DashboardItemKey.JOIN_EXAM, R.drawable.ic_join_now)
            put(DashboardItemKey.SELECTION_LETTER, R.drawable.ic_selection_letter)
            put(DashboardItemKey.EXAM_PATTERN, R.drawable.ic_exam_pattern)
            put(DashboardItemKey.FAQS, R.drawable.ic_faq)
            put(DashboardItemKey.PAY_NOW, R.drawable.ic_pay_now)
            put(DashboardItemKey.CALL, android.R.drawable.sym_action_call)
            put(DashboardItemKey.WEBSITE, R.drawable.verify_email)
        }

        /**
         * A mutable ArrayList held in the companion is one shared instance, so any change a caller
         * makes to it is seen everywhere; it lists 29 states first, then 7 union territories.
         */
        val statesOfIndia = arrayListOf(
            "Andhra Pradesh",
            "Arunachal Pradesh",
            "Assam",
            "Bihar",
            "Chhattisgarh",
            "Goa",
            "Gujarat",
            "Haryana",
            "Himachal Pradesh",
            "Jammu and Kashmir",
            "Jharkhand",
            "Karnataka",
            "Kerala",
            "Madhya Pradesh",
            "Maharashtra",
            "Manipur",
            "Meghalaya",
            "Mizoram",
            "Nagaland",
            "Odisha",
            "Punjab",
            "Rajasthan",
            "Sikkim",
            "Tamil Nadu",
            "Telangana",
            "Tripura",
            "Uttarakhand",
            "Uttar Pradesh",
            "West Bengal",
            "Andaman and Nicobar Islands",
            "Chandigarh",
            "Dadra and Nagar Haveli",
            "Daman and Diu",
            "Delhi",
            "Lakshadweep",
            "Puducherry"
        )
    }
}
