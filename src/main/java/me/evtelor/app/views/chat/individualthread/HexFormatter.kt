/*
 * Formats a byte as two lowercase hex digits; negatives wrap, so -1 gives ff.
 */
package me.evtelor.app.views.chat.individualthread

fun Byte.toHex2Digits(): String = "%02x".format(this)
