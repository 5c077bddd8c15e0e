/*
 * Robolectric tests of ColorUtils. Its members cover mapping Kotlin type descriptors to JVM types
 * and internal names, colour resolution, Compose background modifiers and UTF-8 checking. They
 * also cover annotation lookup, argument checks, bit packing, claiming coroutine continuations,
 * remembering a Coil image painter and a Sentry performance collector. The private helpers build
 * class descriptors, concrete types and projections, so that each mapping case fits on one line,
 * and map turns a result into its descriptor string. Each test calls ColorUtils directly and
 * compares with literal expectations or with the library function the result should equal.
 */
package app.analytics

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.currentComposer
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import descriptors.*
import io.sentry.NoOpTransaction
import io.sentry.TransactionPerformanceCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.internal.f_2
import mapping.JvmType
import mapping.TypeMappingMode
import names.FqName
import names.Name
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import types.*
import utils.NoOpFunctions

@RunWith(RobolectricTestRunner::class)
class ColorUtilsTest {
    /**
     * Kotlin annotations are runtime-retained by default, so Java reflection sees this one on
     * Annotated.
     */
    annotation class Marker

    @Marker @Deprecated("old")
    class Annotated

    /**
     * A class descriptor named name, placed in a package fragment for pkg unless a container is
     * given. kind defaults to 1, inline gives an underlying type, and error marks the class as
     * unresolved.
     */
    private fun cls(pkg: String, name: String, kind: Int = 1, inline: KotlinType? = null, error: Boolean = false, container: DeclarationDescriptor? = null) =
        ClassDescriptor(Name.identifier(name), container ?: PackageFragmentDescriptor(FqName(pkg)), kind, inline, error)

    private fun type(d: ClassifierDescriptor, nullable: Boolean = false, vararg args: TypeProjection) =
        ConcreteType(d.typeConstructor, nullable, args.toList(), emptyList())

    private fun arg(t: KotlinType, v: Variance = Variance.INVARIANT) = TypeProjection(v, t)

    /**
     * Primitives stay unboxed; map uses this mode by default.
     */
    private val unboxed = TypeMappingMode(needPrimitiveBoxing = false)
    private val int = type(cls("kotlin", "Int"))
    private val string = type(cls("kotlin", "String"))

    /**
     * Maps t with a writer callback that does nothing and returns the JVM descriptor as a string.
     */
    private fun map(t: KotlinType, mode: TypeMappingMode = unboxed) = ColorUtils.mapKotlinType(t, mode, NoOpFunctions.doNothing).toString()

    @Test
    fun mapsKotlinTypesToJvmTypes() {
        val written = ArrayList<Pair<KotlinType, JvmType>>()
        val nullableInt = type(cls("kotlin", "Int"), true)
        // Nullable Int boxes to Integer even with boxing off, and the writer is called once with
        // the type and its result.
        assertEquals(JvmType.Object("java/lang/Integer"), ColorUtils.mapKotlinType(nullableInt, unboxed) { t, j, _ -> written.add(t to j) })
        assertEquals(listOf(nullableInt to JvmType.Object("java/lang/Integer")), written)
        assertEquals("I", map(int))
        // The default mode boxes, so plain Int becomes Integer.
        assertEquals("Ljava/lang/Integer;", map(int, TypeMappingMode()))
        assertEquals("[I", map(type(cls("kotlin", "IntArray"))))
        val list = type(cls("kotlin.collections", "MutableList"), false, arg(string))
        assertEquals("Ljava/util/List;", map(list))
        // Kotlin collections map to java.util ones unless the mode turns that off.
        assertEquals("Lkotlin/collections/MutableList;", map(list, TypeMappingMode(kotlinCollectionsToJavaCollections = false)))
        val outer = cls("a.b", "Outer")
        // A class inside Outer takes Outer's name plus a $ and its own name.
        assertEquals("La/b/Outer\$Inner;", map(type(cls("", "Inner", container = outer))))
        // A kind-4 descriptor inside Outer maps to Outer itself.
        assertEquals("La/b/Outer;", map(type(cls("", "ENTRY", kind = 4, container = outer))))
        // An error class maps to error/NonExistentClass whatever its name.
        assertEquals("Lerror/NonExistentClass;", map(type(cls("a", "Missing", error = true))))
    }

    @Test
    fun mapsArraysKClassParametersAliasesInlineAndSuspendTypes() {
        val array = cls("kotlin", "Array")
        // Array<out String> keeps String as the element type, Array<in String> falls back to
        // Object, and an Array with no argument throws.
        assertEquals("[Ljava/lang/String;", map(type(array, false, arg(string, Variance.OUT_VARIANCE))))
        assertEquals("[Ljava/lang/Object;", map(type(array, false, arg(string, Variance.IN_VARIANCE))))
        assertThrows(UnsupportedOperationException::class.java) { map(type(array)) }
        val kClass = type(cls("kotlin.reflect", "KClass"), false, arg(string))
        // In annotation parameters KClass maps to java.lang.Class.
        assertEquals("Ljava/lang/Class;", map(kClass, TypeMappingMode(isForAnnotationParameter = true)))
        // T's bounds are Comparable, declared with kind 2, and Int; nullable T maps to a boxed
        // Integer, taken from the Int bound.
        val t = TypeParameterDescriptor(Name.identifier("T"), null, listOf(type(cls("kotlin", "Comparable", kind = 2)), int))
        assertEquals("Ljava/lang/Integer;", map(type(t, true)))
        val alias = type(TypeAliasDescriptor(Name.identifier("Id"), null, int))
        // Aliases throw unless the mode maps them, in which case they become the aliased Int.
        assertThrows(UnsupportedOperationException::class.java) { map(alias) }
        assertEquals("I", map(alias, TypeMappingMode(needPrimitiveBoxing = false, mapTypeAliases = true)))
        val meters = cls("a", "Meters", inline = int)
        // Meters has Int underneath: with wrapping off a non-null Meters maps to I, but a nullable
        // one keeps the class.
        assertEquals("I", map(type(meters), TypeMappingMode(needPrimitiveBoxing = false, needInlineClassWrapping = false)))
        assertEquals("La/Meters;", map(type(meters, true), TypeMappingMode(needInlineClassWrapping = false)))
        val suspend = type(cls("kotlin.coroutines", "SuspendFunction1"), false, arg(int), arg(string))
        // A suspend function gains a Continuation parameter, so SuspendFunction1 maps to
        // Function2.
        assertEquals("Lkotlin/jvm/functions/Function2;", map(suspend))
    }

    @Test
    fun buildsJvmInternalNamesOfClasses() {
        val config = config.TypeMappingConfigurationImpl.instance
        val outer = cls("a.b", "Outer")
        assertEquals("a/b/Outer\$Inner", ColorUtils.buildInternalName(cls("", "Inner", container = outer), config))
        // A class in the empty package gets no package prefix.
        assertEquals("Top", ColorUtils.buildInternalName(cls("", "Top"), config))
        val anonymous = ClassDescriptor(Name.special("<anonymous>"), PackageFragmentDescriptor(FqName("a")))
        // A special name is replaced by the safe identifier from SpecialNames.
        assertEquals("a/" + names.SpecialNames.safeIdentifier.identifier, ColorUtils.buildInternalName(anonymous, config))
        val inParameter = cls("", "X", container = TypeParameterDescriptor(Name.identifier("T"), null, emptyList()))
        // A class whose container is a type parameter is rejected.
        assertThrows(IllegalArgumentException::class.java) { ColorUtils.buildInternalName(inParameter, config) }
    }

    @Test
    fun judgesBlendsAndResolvesColours() {
        assertTrue(ColorUtils.isColorLight(Color.WHITE))
        // Mid grey and fully transparent both count as not light.
        assertEquals(false, ColorUtils.isColorLight(0xFF808080.toInt()))
        assertEquals(false, ColorUtils.isColorLight(Color.TRANSPARENT))
        // A 0.5 blend of white and black puts each colour channel at 127, from 255 and 0, and
        // keeps the alpha opaque.
        assertEquals(0xFF7F7F7F.toInt(), ColorUtils.withColorAlpha(0.5f, Color.WHITE, Color.BLACK))
        // Themed with the app style, so colorPrimary resolves to the app's colorPrimary colour
        // resource.
        val context = android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), app.sob.android.R.style.Theme_App)
        val view = View(context)
        val primary = com.google.android.material.R.attr.colorPrimary
        val themed = context.getColor(app.sob.android.R.color.colorPrimary)
        assertEquals(themed, ColorUtils.resolveColorAttr(context, primary, 1))
        assertEquals(themed, ColorUtils.resolveViewColor(view, primary))
        val unset = com.google.android.material.R.attr.materialCalendarStyle
        // An attribute the theme leaves unset falls back to the passed default in
        // resolveColorAttr, while resolveViewColor throws.
        assertEquals(0x123, ColorUtils.resolveColorAttr(context, unset, 0x123))
        assertThrows(IllegalArgumentException::class.java) { ColorUtils.resolveViewColor(view, unset) }
    }

    @Test
    fun buildsBackgroundModifiers() {
        val red = androidx.compose.ui.graphics.Color.Red
        // The colour arrives as the raw Long of its packed value and must rebuild the same
        // modifier.
        assertEquals(Modifier.background(red, CircleShape), ColorUtils.backgroundColor(Modifier, red.value.toLong(), CircleShape))
        val brush = SolidColor(red)
        // The last int marks arguments to replace with defaults: 6 turns the null shape into
        // RectangleShape and the alpha into 1f, and 0 keeps the passed shape and alpha. With 4 the
        // null shape is not replaced, and the call throws.
        assertEquals(Modifier.background(brush, RectangleShape, 1f), ColorUtils.backgroundBrush(Modifier, brush, null, 0.5f, 6))
        assertEquals(Modifier.background(brush, CircleShape, 0.5f), ColorUtils.backgroundBrush(Modifier, brush, CircleShape, 0.5f, 0))
        assertThrows(NullPointerException::class.java) { ColorUtils.backgroundBrush(Modifier, brush, null, 0.5f, 4) }
    }

    @Test
    fun checksUtf8() {
        val text = "héllo € \uD83D\uDE00".toByteArray()
        // Two-, three- and four-byte sequences, all complete; 0 means the input is valid.
        assertEquals(0, ColorUtils.isValidUtf8(text, 0, text.size))
        // Malformed input gives -1: the overlong C0 80, the encoded surrogate ED A0 80, and the
        // lead byte F5, which lies beyond the Unicode range.
        assertEquals(-1, ColorUtils.isValidUtf8(byteArrayOf(0xC0.toByte(), 0x80.toByte()), 0, 2))
        assertEquals(-1, ColorUtils.isValidUtf8(byteArrayOf(0xED.toByte(), 0xA0.toByte(), 0x80.toByte()), 0, 3))
        // Input that ends inside a sequence returns the pending bytes instead. One lead byte comes
        // back as its int, and two of the euro sign's three bytes give the first xor the second
        // shifted left by 8.
        assertEquals(0xC3.toByte().toInt(), ColorUtils.isValidUtf8(byteArrayOf(0xC3.toByte()), 0, 1))
        val euro = "€".toByteArray()
        assertEquals(euro[0].toInt() xor (euro[1].toInt() shl 8), ColorUtils.isValidUtf8(euro, 0, 2))
        assertEquals(-1, ColorUtils.isValidUtf8(byteArrayOf(0xF5.toByte(), 0x80.toByte()), 0, 2))
        // Asking for a tail value with a limit past the array's end fails an assertion.
        assertThrows(AssertionError::class.java) { ColorUtils.utf8TailValue(euro, 1, 4) }
    }

    @Test
    fun wrapsAndFindsAnnotations() {
        val annotations = Annotated::class.java.annotations
        // Each wrapper holds the original annotation, in the same order.
        assertEquals(annotations.toList(), ColorUtils.wrapAnnotations(annotations).map { it.annotation })
        // Lookup by qualified name uses dots for nesting, so Marker is found under ColorUtilsTest
        // but not at package level.
        val marker = ColorUtils.findAnnotation(annotations, FqName("app.analytics.ColorUtilsTest.Marker"))
        assertTrue(marker!!.annotation is Marker)
        assertNull(ColorUtils.findAnnotation(annotations, FqName("app.analytics.Marker")))
    }

    @Test
    fun smallChecksAndBitPacking() {
        // The checks throw the standard exceptions, and the parallelism check and checkArgument
        // carry the messages shown.
        assertEquals("Expected positive parallelism level, but got 0", assertThrows(IllegalArgumentException::class.java) { ColorUtils.checkParallelism(0) }.message)
        assertEquals("bad", assertThrows(IllegalArgumentException::class.java) { ColorUtils.checkArgument("bad", false) }.message)
        assertThrows(NullPointerException::class.java) { ColorUtils.checkNotNull(null, "none") }
        assertThrows(IllegalArgumentException::class.java) { ColorUtils.checkNotNegative(-1) }
        // Alternates characters starting with the first string, which must be equal in length or
        // one longer; a shorter first string throws.
        assertEquals("abcde", ColorUtils.interleaveStrings("ace", "bd"))
        assertThrows(IllegalArgumentException::class.java) { ColorUtils.interleaveStrings("a", "bc") }
        // The first float's bits go in the high half and the second's in the low half, matching
        // Compose's packFloats for a negative value as well.
        assertEquals(0x3F80000040000000L, ColorUtils.packFloats(1f, 2f))
        assertEquals(androidx.compose.ui.util.packFloats(1f, -2f), ColorUtils.packFloats(1f, -2f))
        // Traced values: 4 gives 2, 2 and 6 stay unchanged, and 4 shifted up by three bits gives 2
        // shifted the same way, so the next three-bit group changes alike.
        assertEquals(listOf(0b010, 0b010, 0b110, 0b010 shl 3), listOf(0b100, 0b010, 0b110, 0b100 shl 3).map(ColorUtils::shuffleBits))
    }

    @Test
    fun claimsAReusableContinuationOrMakesOne() {
        val plain = object : Continuation<Any?> {
            override val context = EmptyCoroutineContext
            override fun resumeWith(result: Result<Any?>) {}
        }
        // Reads DispatchedTask's public resumeMode field by reflection.
        val mode = { c: Any -> c.javaClass.getField("resumeMode").getInt(c) } // DispatchedTask's
        val fresh = ColorUtils.claimContinuation(plain)
        // A plain continuation is wrapped in a new cancellable one with mode 1.
        assertEquals(1, mode(fresh))
        // A reusable continuation is reset only once it has been resumed.
        val reusable = cancellation.CancellableContinuationImpl<Any?>(2, Dispatchers.Unconfined.interceptContinuation(plain))
        reusable.resumeWith(Result.success("y"))
        val dispatched = f_2(plain, reusable)
        // The first claim returns the reusable instance itself; that uses it up, so the next claim
        // builds a new one, still with mode 2.
        assertSame(reusable, ColorUtils.claimContinuation(dispatched))
        val second = ColorUtils.claimContinuation(dispatched)
        assertNotSame(reusable, second)
        assertEquals(2, mode(second))
    }

    @Test
    fun remembersAnImagePainterOfTheContextsLoader() {
        var painter: coil.compose.AsyncImagePainter? = null
        // Composes once in ComposeHost to capture the painter remembered through the composer.
        testing.ComposeHost.show { painter = ColorUtils.rememberImagePainter("file:///missing.png", runtime.Composer(currentComposer)) }
        assertEquals("file:///missing.png", painter!!.request.data)
        // The painter keeps the URL string as its request data and uses the application's Coil
        // singleton loader.
        assertSame(coil.Coil.imageLoader(RuntimeEnvironment.getApplication()), painter!!.imageLoader)
    }

    @Test
    fun collectsNothingForSentryAndGivesTheFlagDefault() {
        // The flag's default value is 100.
        assertEquals(100, ColorUtils.instance.get())
        val collector: TransactionPerformanceCollector = ColorUtils.instanceAlt
        collector.start(NoOpTransaction.getInstance())
        // The collector gathers nothing: stop returns no data, and start and close do not throw.
        assertNull(collector.stop(NoOpTransaction.getInstance()))
        collector.close()
    }
}
