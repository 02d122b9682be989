/*
 * Mutable dialog state: visibility, title, message and an optional type tag.
 */
package com.mibenor.student.model

data class Dialog(
    var isShowing: Boolean,
    var title: String,
    var message: String,
    var type: String = ""
) {
    constructor() : this(false, "", "", "")
}
