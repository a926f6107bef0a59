/*
 * Suspending extension that forwards a Uri and its input event to the owner's handler.
 */
package app.events.coroutines

import android.net.Uri
import android.view.InputEvent

suspend fun EventOwner.handleUriEvent(uri: Uri, inputEvent: InputEvent) {
	handler.handleEvent(uri, inputEvent)
}
