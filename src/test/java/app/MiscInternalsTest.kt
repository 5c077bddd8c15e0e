/*
 * Robolectric tests of small app internals, each built on real Android objects. They cover keyed
 * ParcelStream entries written to one Parcel and read back, object pools with and without a reset
 * callback, a release flag on pooled items, BufferTable slot reads over a hand-built little-endian
 * buffer, a cursor row-count predicate, a font load, and the custom-tabs binder proxy and stub.
 * The binder tests either pair a proxy with FakeService, which checks the interface token and
 * records each transaction code, or send a hand-built parcel to a stub and read its reply.
 */
package app

import android.database.MatrixCursor
import android.net.Uri
import android.os.Binder
import android.os.Parcel
import androidx.core.util.Pools.SynchronizedPool
import app.buffer.BufferTable
import app.compat.FontResourceApi
import app.customtabs.ICustomTabsCallback
import app.customtabs.ICustomTabsService
import app.parcel.ParcelStream
import app.util.RowCountPredicate
import app.util.pool.ListFactory
import app.util.pool.ListResetCallback
import app.util.pool.Pools
import app.util.pool.ReleasableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.ByteBuffer
import java.nio.ByteOrder

@RunWith(RobolectricTestRunner::class)
class MiscInternalsTest {

    @Test
    fun parcelStreamReadsBackKeyedEntries() {
        val parcel = Parcel.obtain()
        val out = ParcelStream(parcel)
        // Keys are written in rising order 1, 2 and 10. Under key 2 come a string and a null byte
        // array.
        out.writeKey(1)
        out.writeInt(42)
        out.writeKey(2)
        out.writeString("two")
        out.writeByteArray(null)
        out.writeKey(10)
        out.writeInt(7)
        out.closeEntry()
        // Rewinds so that a second stream reads the same parcel from the start.
        parcel.setDataPosition(0)
        val input = ParcelStream(parcel)
        // Seeking 2 skips the key 1 entry. The string and the null byte array then read back in
        // write order.
        assertTrue(input.seekKey(2))
        assertEquals("two", input.readString())
        assertEquals(null, input.readByteArray())
        // Keys compare as numbers: 10 follows 2.
        assertTrue(input.seekKey(10))
        assertEquals(7, input.readInt())
        // A key past the last entry is not found.
        assertFalse(ParcelStream(parcel.also { it.setDataPosition(0) }).seekKey(3))
        // Returns the parcel to the system's pool once the test is done with it.
        parcel.recycle()
    }

    @Test
    fun poolReusesReleasedInstances() {
        // The pool is empty, so the first acquire gets a new list from ListFactory, and releasing
        // it must succeed.
        val pool = Pools.createPool(2, ListFactory())
        val list = pool.acquire() as MutableList<Any>
        list.add("kept")
        assertTrue(pool.release(list))
        // The no-op resetter leaves the contents.
        assertSame(list, pool.acquire())
        assertEquals(listOf("kept"), list)
        // The released list was already taken back, so the next acquire must be a different, new
        // list.
        assertNotSame(list, pool.acquire())

        // With ListResetCallback, release must empty the list.
        val clearing = Pools.FactoryPool<Any>(SynchronizedPool<Any>(1), ListFactory(), ListResetCallback())
        val other = clearing.acquire() as MutableList<Any>
        other.add(1)
        clearing.release(other)
        assertTrue(other.isEmpty())
    }

    class Item : Pools.Poolable {
        /**
         * Each item owns its flag. The test expects release to mark the flag and a new acquire to
         * clear it.
         */
        val flag = ReleasableState.ReleasableFlag()
        override fun getState() = flag
    }

    @Test
    fun releasedPoolableFailsItsCheckUntilAcquiredAgain() {
        val pool = Pools.createPool(1) { Item() }
        val item = pool.acquire() as Item
        item.flag.checkNotReleased()
        pool.release(item)
        // Checking a released item must throw IllegalStateException. The same item must come back
        // from the pool and pass the check again.
        val failure = runCatching { item.flag.checkNotReleased() }.exceptionOrNull()
        assertTrue(failure is IllegalStateException)
        assertSame(item, pool.acquire())
        item.flag.checkNotReleased()
    }

    @Test
    fun bufferTableReadsVtableSlots() {
        // vtable at 0: its size 6, table size 8, field 0 at 4; the table at 8 points back 8 bytes.
        val buf = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN)
        // getSlot(4) reads the vtable entry at 4 and must give 4. getSlot(6) is not inside the
        // 6-byte vtable and must give 0.
        buf.putShort(0, 6).putShort(2, 8).putShort(4, 4).putInt(8, 8)
        val table = BufferTable()
        table.init(8, buf)
        assertEquals(4, table.getSlot(4))
        assertEquals(0, table.getSlot(6))
        // With no buffer, every slot read must give 0.
        table.init(8, null)
        assertEquals(0, table.getSlot(4))
    }

    @Test
    fun rowCountPredicateTellsWhetherRowsExist() {
        val cursor = MatrixCursor(arrayOf("n"))
        // An empty cursor must give false, and one row must give true.
        assertEquals(false, RowCountPredicate().apply(cursor))
        cursor.addRow(arrayOf(1))
        assertEquals(true, RowCountPredicate().apply(cursor))
    }

    @Test
    fun loadsTheSortScreenFont() {
        val res = RuntimeEnvironment.getApplication().resources
        // Loads from the app's resources; only a non-null result is checked.
        assertNotNull(FontResourceApi.loadPoppinsSemiBold(res))
    }

    /** A custom-tabs service that records the calls it gets and answers yes. */
    class FakeService : Binder() {
        /**
         * Holds the transaction codes in call order and the URI taken from call 4.
         */
        val codes = mutableListOf<Int>()
        var uri: Uri? = null
        override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
            // Fails unless the caller wrote this interface token first.
            data.enforceInterface("android.support.customtabs.ICustomTabsService")
            codes += code
            // For code 4 the parcel holds the callback binder, then a presence int, the parcelled
            // URI when that int is non-zero, and an int 0 for the missing bundle.
            if (code == 4) {
                data.readStrongBinder()
                uri = if (data.readInt() != 0) Uri.CREATOR.createFromParcel(data) else null
                assertEquals(0, data.readInt())
            }
            // Each call gets a no-exception header and int 1, which the proxy must read as true.
            reply!!.writeNoException()
            reply.writeInt(1)
            return true
        }
    }

    @Test
    fun customTabsProxyMakesTheServiceCalls() {
        val service = FakeService()
        // The proxy sends every call through transact to the fake service.
        val proxy = ICustomTabsService.Stub.Proxy(service)
        val callback = object : ICustomTabsCallback.Stub() {}
        assertTrue(proxy.warmup())
        assertTrue(proxy.newSession(callback))
        // A null bundle goes as absent.
        assertTrue(proxy.mayLaunchUrl(callback, Uri.parse("https://example.org/a"), null))
        // warmup, newSession and mayLaunchUrl must arrive as codes 2, 3 and 4.
        assertEquals(listOf(2, 3, 4), service.codes)
        assertEquals("https://example.org/a", service.uri.toString())
    }

    @Test
    fun customTabsCallbackAcceptsServiceEvents() {
        val callback = object : ICustomTabsCallback.Stub() {}
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // A hand-built call made of the interface token, an event name and int 0.
        data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback")
        data.writeString("event")
        data.writeInt(0)
        // Code 7 must be accepted, and its reply must carry no exception and int 0.
        assertTrue(callback.transact(7, data, reply, 0))
        reply.setDataPosition(0)
        reply.readException()
        assertEquals(0, reply.readInt())
        // The interface query answers the descriptor.
        val query = Parcel.obtain()
        // INTERFACE_TRANSACTION must be answered with the descriptor string.
        assertTrue(callback.transact(Binder.INTERFACE_TRANSACTION, Parcel.obtain(), query, 0))
        query.setDataPosition(0)
        assertEquals("android.support.customtabs.ICustomTabsCallback", query.readString())
    }
}
