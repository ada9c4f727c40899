/*
 * Function object that does nothing when invoked; usable wherever a () -> Unit is needed.
 */
package me.evtelor.app.views.chat.individualthread

class LongClickNoOpAction : () -> Unit {
    override fun invoke() {}
}
