/*
 * A key function that returns null for every item, whatever its argument.
 */
package com.soldarix.app.presentation.screen.upgrade

private object UpgradePlanNullKey : (Any?) -> Nothing? {
    override operator fun invoke(p1: Any?): Nothing? = null
}
