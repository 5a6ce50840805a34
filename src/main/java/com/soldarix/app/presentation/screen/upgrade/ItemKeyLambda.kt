/*
 * Maps a list index to its item's key by calling key on items[index].
 */
package com.soldarix.app.presentation.screen.upgrade

private class ItemKeyLambda(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
