/*
 * Writes a ConditionalProperty to an Android Parcel under Robolectric and reads it back. It checks
 * that the scalar fields, the nested trigger event's bundle and the null timed-out event all come
 * back unchanged, and that CREATOR sizes new arrays.
 */
package app.analytics

import android.os.Bundle
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConditionalPropertyTest {
    @Test
    fun conditionalPropertySurvivesAParcel() {
        // The trigger's bundle holds one long, 3, which must survive the nested write and read.
        val trigger = EventParcel("purchase", EventParams(Bundle().apply { putLong("value", 3) }), "app", 5L)
        val property = ConditionalProperty("app.sob.android", "tier", PropertyValue("tier", "gold", 1L), 10L, true,
            "app", trigger, 60L, null, 3600L, null)
        val parcel = Parcel.obtain()
        // The copy made by the copy constructor is what gets parcelled, so the test also checks
        // that this constructor carries every field.
        ConditionalProperty(property).writeToParcel(parcel, 0)
        // Writing leaves the cursor at the end of the data, so it must be moved back to 0 before
        // reading.
        parcel.setDataPosition(0)
        val copy = ConditionalProperty.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf("app.sob.android", "tier", "gold", 10L, true, "app", 60L, 3600L),
            listOf(copy.packageName, copy.name, copy.value.value, copy.creationTimestamp, copy.active, copy.origin,
                copy.triggerTimeout, copy.timeToLive))
        assertEquals(3L, copy.triggerEvent.params.bundle.getLong("value"))
        // A timed-out event passed as null must read back as null, not as an empty event.
        assertNull(copy.timedOutEvent)
        assertEquals(2, ConditionalProperty.CREATOR.newArray(2).size)
    }
}
