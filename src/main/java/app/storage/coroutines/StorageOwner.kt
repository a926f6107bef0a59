/*
 * Declares what the data-loading coroutine needs: an owner exposing a store whose suspending load
 * returns an untyped result.
 */
package app.storage.coroutines

import data.DataSource

/** What loadData is called on: the owner of the store it suspends on. */
interface StorageOwner {
    val store: Store

    /** Loads what a source describes; the call suspends until the result is there. */
    interface Store {
        suspend fun load(source: DataSource): Any?
    }
}
