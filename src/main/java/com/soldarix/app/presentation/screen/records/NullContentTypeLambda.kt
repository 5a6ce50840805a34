/*
 * A single shared function object that gives every list item a null content type.
 */
package com.soldarix.app.presentation.screen.records

object NullContentTypeLambda : Function1<Any?, Nothing?> {
    override fun invoke(p1: Any?): Nothing? = null
}
