package app.events.coroutines

import android.net.Uri
import android.os.SystemClock
import android.view.InputEvent
import android.view.MotionEvent
import app.storage.coroutines.StorageOwner
import app.storage.coroutines.loadData
import data.DataSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineAdaptersTest {
    private val done = CompletableDeferred<Int>()
    private val calls = mutableListOf<Any>()
    private val owner = object : EventOwner {
        override val handler = object : EventOwner.Handler {
            override suspend fun fetch(): Any? = done.await()
            override suspend fun handle(uri: Uri) { calls += uri; done.await() }
            override suspend fun handleEvent(uri: Uri, inputEvent: InputEvent) { calls += listOf(uri, inputEvent) }
        }
    }

    @Test
    fun eventAdaptersSuspendOnTheHandlerAndReturnItsResult() = runBlocking {
        val action = async(start = CoroutineStart.UNDISPATCHED) { owner.runAction() }
        val uri = Uri.parse("https://example.org/trigger")
        val handled = async(start = CoroutineStart.UNDISPATCHED) { owner.handleUri(uri) }
        assertFalse(action.isCompleted || handled.isCompleted)

        done.complete(1)
        assertEquals(1, action.await())
        handled.await()
        val event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0)
        owner.handleUriEvent(uri, event)
        assertEquals(listOf(uri, listOf(uri, event)), calls)
    }

    @Test
    fun loadDataReturnsWhatTheStoreLoadsForTheSource() = runBlocking {
        val source = object : DataSource {}
        val storage = object : StorageOwner {
            override val store = object : StorageOwner.Store {
                override suspend fun load(source: DataSource): Any? = listOf(source, done.await())
            }
        }
        val loaded = async(start = CoroutineStart.UNDISPATCHED) { storage.loadData(source) }
        assertFalse(loaded.isCompleted)
        done.complete(7)
        assertSame(source, (loaded.await() as List<*>)[0])
        assertEquals(7, (loaded.await() as List<*>)[1])
    }
}
