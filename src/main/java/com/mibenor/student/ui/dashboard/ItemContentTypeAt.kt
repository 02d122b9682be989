/*
 * Adapts a per-item content-type function to the index-based form a lazy grid expects.
 */
package com.mibenor.student.ui.dashboard

import com.mibenor.student.model.DashboardItem

class ItemContentTypeAt(
    private val contentTypeFunction: (DashboardItem) -> Any?,
    private val items: List<DashboardItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeFunction(items[index])
    }
}
