/*
 * Renders one dashboard grid cell: the lazy grid calls invoke with a cell index, which picks that
 * item from items and pairs it with a GridItemClickAction built from the same item and context.
 */
package com.mibenor.student.ui.dashboard

import android.content.Context
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.mibenor.student.model.DashboardItem

class DashboardGridItemContent(
    private val items: List<DashboardItem>,
    private val context: Context,
) : @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside items throws, so the grid's item count must match this list's size.
        val eachItem = items[index]
        DashboardItem(
            item = eachItem,
            onClick = GridItemClickAction(eachItem, context),
        )
    }
}
