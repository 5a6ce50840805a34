/*
 * Turns a per-item key function into an index-based one by applying it to items[index]; an
 * out-of-range index throws.
 */
package com.soldarix.app.presentation.screen.records

class ItemKeyFunction(
    private val key: (Any?) -> Any?,
    private val items: List<*>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = with(key) { invoke(items[index]) }
}
