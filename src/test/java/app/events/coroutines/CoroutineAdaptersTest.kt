/*
 * Checks that the suspending adapters wait for the owner's handler or store and hand back its
 * result. Each call starts UNDISPATCHED, so it runs on the runBlocking thread until it parks on
 * the shared deferred; completing that deferred with 7 releases all three at once. handleUri
 * records its uri before waiting and handleUriEvent passes the event straight through, which gives
 * the expected call order.
 */
package app.events.coroutines

import android.net.Uri
import android.view.InputEvent
import android.view.MotionEvent
import app.storage.coroutines.StorageOwner
import app.storage.coroutines.loadData
import data.DataSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart.UNDISPATCHED
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineAdaptersTest {
    @Test
    fun adaptersSuspendOnHandlerOrStoreAndReturnTheResult() = runBlocking {
        val done = CompletableDeferred<Int>()
        val calls = mutableListOf<Any>()
        val owner = object : EventOwner {
            override val handler = object : EventOwner.Handler {
                override suspend fun fetch(): Any? = done.await()
                override suspend fun handle(uri: Uri) { calls.add(uri); done.await() }
                override suspend fun handleEvent(uri: Uri, inputEvent: InputEvent) { calls.add(inputEvent) }
            }
        }
        val storage = object : StorageOwner {
            override val store = object : StorageOwner.Store {
                override suspend fun load(source: DataSource): Any? = listOf(source, done.await())
            }
        }
        val source = object : DataSource {}
        val uri = Uri.parse("https://example.org/trigger")
        // UNDISPATCHED is what guarantees the three calls have reached their await before the
        // check below; a default start would only queue them.
        val action = async(start = UNDISPATCHED) { owner.runAction() }
        val handled = async(start = UNDISPATCHED) { owner.handleUri(uri) }
        val loaded = async(start = UNDISPATCHED) { storage.loadData(source) }
        // None can finish yet, since each is suspended on done.await().
        assertFalse(action.isCompleted || handled.isCompleted || loaded.isCompleted)
        done.complete(7)
        assertEquals(7, action.await())
        // loadData returns the store's value unchanged: the source paired with the released 7.
        assertEquals(listOf(source, 7), loaded.await())
        handled.await()
        val event = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        owner.handleUriEvent(uri, event)
        assertEquals(listOf(uri, event), calls)
    }
}
