/*
 * Checks the AndroidCompatUtils helpers one by one: comma joining, the instant-app result cached
 * against an application context, making types not null, merging intersection types, growing a
 * single item into a list, finding the segment that holds a byte position, keeping type
 * abbreviations, and two values it supplies. Types are built as ConcreteType over a named
 * constructor of a chosen kind, and intersection members are read back through
 * IntersectionConstructor.
 */
package app.compat2

import android.app.Application
import bytes.SegmentedBytes
import com.google.android.gms.internal.measurement.sb_2
import kotlinx.coroutines.internal.i_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import types.AbbreviatedSimpleType
import types.ConcreteType
import types.IntersectionConstructor
import types.NotNullTypes
import types.TypeConstructorRef
import types.TypeConstructorRef.Kind

@RunWith(RobolectricTestRunner::class)
class AndroidCompatUtilsTest {
    private fun type(name: String, nullable: Boolean = false, kind: Kind = Kind.CLASS) =
        ConcreteType(TypeConstructorRef(name, kind), nullable)

    private fun members(type: ConcreteType) = (type.constructor as IntersectionConstructor).members.toList()

    @Test
    fun joinsAnyItemsWithCommas() {
        // Each item is written in its string form, null as "null"; an empty list joins to "".
        assertEquals("a,null,c,5,d", AndroidCompatUtils.joinToString(listOf("a", null, 'c', 5, StringBuilder("d"))))
        assertEquals("", AndroidCompatUtils.joinToString(emptyList<Any>()))
    }

    @Test
    fun instantAppFlagIsCachedForTheApplicationContext() {
        // Clearing the cached context forces the first call to compute the result and remember the
        // application passed in.
        AndroidCompatUtils.appContext = null
        val app = RuntimeEnvironment.getApplication()
        assertFalse(AndroidCompatUtils.isInstantApp(app))
        assertSame(app, AndroidCompatUtils.appContext)
        // With the same context, the stored result is returned as it stands; after the cached
        // context changes to another Application, the result is computed again.
        AndroidCompatUtils.instantAppResult = true
        assertTrue(AndroidCompatUtils.isInstantApp(app))
        AndroidCompatUtils.appContext = Application()
        assertFalse(AndroidCompatUtils.isInstantApp(app))
    }

    @Test
    fun typesAreMadeNotNull() {
        // A nullable type parameter is wrapped in NotNullTypes that keeps the original, a nullable
        // class just loses its nullability, and a non-null type parameter is wrapped only when the
        // flag is true.
        val t = type("T", nullable = true, kind = Kind.TYPE_PARAMETER)
        val definite = AndroidCompatUtils.expandFlexibleType(t, false) as NotNullTypes
        assertSame(t, definite.original)
        assertEquals(type("String"), AndroidCompatUtils.expandFlexibleType(type("String", true), false))
        assertEquals(type("T", kind = Kind.TYPE_PARAMETER), AndroidCompatUtils.expandFlexibleType(type("T", kind = Kind.TYPE_PARAMETER), false))
        assertTrue(AndroidCompatUtils.expandFlexibleType(type("T", kind = Kind.TYPE_PARAMETER), true) is NotNullTypes)
        // For a nullable intersection, each member is made not null.
        val both = IntersectionConstructor(listOf(type("A", true), type("B")), null).createType().withNullability(true)
        assertEquals(listOf(type("A"), type("B")), members(AndroidCompatUtils.expandFlexibleType(both, false) as ConcreteType))
    }

    @Test
    fun intersectionsLoseNullableMembersOnly() {
        // Anything that is not an intersection, and an intersection with no nullable member, gives
        // null.
        assertNull(AndroidCompatUtils.makeIntersectionType(type("A", true)))
        assertNull(AndroidCompatUtils.makeIntersectionType(IntersectionConstructor(listOf(type("A"), type("B")), null).createType()))
        val alternative = type("C", true)
        // A?, A and B become A and B, so a member that is not null after the change appears once,
        // and the alternative type is made not null too.
        val merged = AndroidCompatUtils.makeIntersectionType(
            IntersectionConstructor(listOf(type("A", true), type("A"), type("B")), alternative).createType())
        assertEquals(listOf(type("A"), type("B")), members(merged))
        assertEquals(type("C"), (merged.constructor as IntersectionConstructor).alternativeType)
    }

    @Test
    fun inlineListGrowsFromOneItemToAList() {
        val first = i_2()
        val second = i_2()
        // A null list with one item gives back the item itself, two items give a new ArrayList,
        // and an existing list is appended to in place, duplicates included.
        assertSame(first, AndroidCompatUtils.appendToList(null, first))
        val list = AndroidCompatUtils.appendToList(first, second) as ArrayList<*>
        assertEquals(listOf(first, second), list)
        assertSame(list, AndroidCompatUtils.appendToList(list, first))
        assertEquals(3, list.size)
    }

    @Test
    fun findsTheSegmentHoldingAPosition() {
        val bytes = SegmentedBytes(ByteArray(3), ByteArray(2), ByteArray(4))
        // With segments of sizes 3, 2 and 4, positions 0 to 2 map to 0, 3 to 4 map to 1, and 5 to
        // 8 map to 2.
        assertEquals(listOf(0, 0, 0, 1, 1, 2, 2, 2, 2), (0..8).map { AndroidCompatUtils.findFieldIndex(bytes, it) })
    }

    @Test
    fun abbreviationIsKeptExceptOnErrorTypes() {
        val error = type("Unresolved", kind = Kind.ERROR)
        // An error type is returned unchanged; any other type is wrapped with the alias as its
        // abbreviation.
        assertSame(error, AndroidCompatUtils.withAbbreviation(error, type("Alias")))
        val abbreviated = AndroidCompatUtils.withAbbreviation(type("String"), type("Alias")) as AbbreviatedSimpleType
        assertEquals(type("Alias"), abbreviated.abbreviation)
        assertEquals(type("String"), abbreviated.delegate)
    }

    @Test
    fun suppliesItsMeasurementFlagAndReadsNoEnvelope() {
        // Checks the value `primary` supplies, and that `secondary` returns null for a stream
        // holding "{}".
        assertEquals(sb_2.x.a().d(), AndroidCompatUtils.primary.get())
        assertNull(AndroidCompatUtils.secondary.b("{}".byteInputStream().buffered()))
    }
}
