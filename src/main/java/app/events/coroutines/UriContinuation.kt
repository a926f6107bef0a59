/*
 * Suspending extension that passes a Uri straight to the owner's handler.
 */
package app.events.coroutines

import android.net.Uri

suspend fun EventOwner.handleUri(uri: Uri) {
	handler.handle(uri)
}
