/*
 * Turns a per-item key function into an index-based one by reading the item at each index.
 */
package com.mibenor.student.ui.dashboard

import com.mibenor.student.model.DashboardItem

class ItemKeyAt(
    private val keyFunction: (DashboardItem) -> Any,
    private val items: List<DashboardItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFunction(items[index])
    }
}
