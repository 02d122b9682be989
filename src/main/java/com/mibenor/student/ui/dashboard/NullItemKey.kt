/*
 * Ignores its argument and returns null for any input.
 */
package com.mibenor.student.ui.dashboard

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
