/*
 * Mutable student profile record; profileImage is the only nullable field.
 */
package com.mibenor.student.model

data class User(
    var id: Int,
    var fullName: String,
    var phoneNumber: String,
    var emailAddress: String,
    var candidateState: String,
    var candidateDOB: String,
    var candidateGender: String,
    var candidateQualification: String,
    var updatedAt: String,
    var createdAt: String,
    var profileImage: String?
) {
    /**
     * No-arg form: id 0 and every string field, profileImage included, empty.
     */
    constructor() : this(0, "", "", "", "", "", "", "", "", "", "")
}
