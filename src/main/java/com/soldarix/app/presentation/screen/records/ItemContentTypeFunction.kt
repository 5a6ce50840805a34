/*
 * Turns a per-item content-type function into an index-based one by applying it to items[index];
 * an out-of-range index throws.
 */
package com.soldarix.app.presentation.screen.records

class ItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = with(contentType) { invoke(items[index]) }
}
