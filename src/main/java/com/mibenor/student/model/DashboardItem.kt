/*
 * Describes one dashboard entry with a title, subtitle, link and enabled flag.
 */
package com.mibenor.student.model

data class DashboardItem(
    val key: String,
    val title: String,
    val subtitle: String,
    val enabled: Boolean,
    val url: String
) {
    constructor() : this("", "", "", false, "")
}
