/*
 * Declares the owner and handler that the event coroutines suspend on; the work behind each
 * Handler method lies with its implementer.
 */
package app.events.coroutines

import android.net.Uri
import android.view.InputEvent

/** What the event adapters are called on: the owner of the handler they suspend on. */
interface EventOwner {
    val handler: Handler

    /** Does the work behind each adapter; a call suspends until that work is done. */
    interface Handler {
        suspend fun fetch(): Any?
        suspend fun handle(uri: Uri)
        suspend fun handleEvent(uri: Uri, inputEvent: InputEvent)
    }
}
