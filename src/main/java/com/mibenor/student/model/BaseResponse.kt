/*
 * Generic wrapper pairing a numeric status with a typed data payload.
 */
package com.mibenor.student.model

data class BaseResponse<T>(val status: Int, val data: T)
