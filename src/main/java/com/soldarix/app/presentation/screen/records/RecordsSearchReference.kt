/*
 * Adapts a RecordsViewModel into a plain String callback, forwarding each search query to its
 * onSearch method.
 */
package com.soldarix.app.presentation.screen.records

/**
 * Function reference for RecordsViewModel::onSearch.
 */
internal class RecordsSearchReference(
    private val viewModel: RecordsViewModel,
) : (String) -> Unit {
    override operator fun invoke(query: String) = viewModel.onSearch(query)
}
