/*
 * Suspends on the owner's handler fetch and returns its result unchanged.
 */
package app.events.coroutines

suspend fun EventOwner.runAction() = handler.fetch()
