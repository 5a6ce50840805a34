/*
 * Adapts an item-based content-type function to index lookup by passing it items[index].
 */
package com.soldarix.app.presentation.screen.upgrade

private class ItemContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
