/*
 * Suspending extension that returns whatever the owner's store loads from the source.
 */
package app.storage.coroutines

import data.DataSource

suspend fun StorageOwner.loadData(source: DataSource) = store.load(source)
