/*
 * Wraps an item-based span function in the index-based form a lazy grid calls. It passes the
 * grid's span scope through as the receiver, so the function can read values such as maxLineSpan.
 */
package com.mibenor.student.ui.dashboard

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.mibenor.student.model.DashboardItem

class ItemSpanAt(
    private val spanFunction: LazyGridItemSpanScope.(DashboardItem) -> GridItemSpan,
    private val items: List<DashboardItem>
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        return spanFunction(scope, items[index])
    }
}
