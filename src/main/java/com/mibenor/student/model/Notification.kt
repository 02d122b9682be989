/*
 * One notification for a student, with a read flag and timestamp strings.
 */
package com.mibenor.student.model

data class Notification(
    var id: Int,
    var studentId: Int,
    var title: String,
    var body: String,
    var isRead: Boolean,
    var createdAt: String,
    var updatedAt: String
)
