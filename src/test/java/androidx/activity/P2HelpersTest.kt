/*
 * Robolectric tests that pin down members of p_2 and several related classes only by what they
 * return, given inputs each test builds itself: a view-tree owner lookup, list and map helpers,
 * coroutine exception routing, a start that runs a block at once, searches over text entries,
 * number and name formatting, flexible and error types, copied value parameters, type checker
 * state defaults and Java static scopes. Tests share no state. The coroutine test swaps the
 * current thread's uncaught handler and puts it back in finally.
 */
package androidx.activity

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleRegistry
import app.analytics.Provider
import app.analytics.c0_2
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.r_2
import names.Name
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import types.ConcreteType
import types.FlexibleType
import types.TypeConstructorRef
import types.TypeProjection
import types.Variance
import u1.h_2
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@RunWith(RobolectricTestRunner::class)
class P2HelpersTest {
    /**
     * Builds a non-nullable class type named name, with every argument an invariant projection.
     * Later asserts compare these types by equality and by toString, so equal inputs must give
     * equal types.
     */
    private fun type(name: String, vararg args: types.TypeModel) =
        ConcreteType(TypeConstructorRef(name, TypeConstructorRef.Kind.CLASS), false, args.map { TypeProjection(Variance.INVARIANT, it) }, emptyList())

    @Test
    fun backPressedOwnerSetOnTheRootIsFoundFromItsChildren() {
        // A minimal owner that is its own lifecycle owner. createUnsafe builds the registry
        // without the main-thread check.
        val owner = object : OnBackPressedDispatcherOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
            override val onBackPressedDispatcher = OnBackPressedDispatcher()
        }
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        val child = View(root.context).also { root.addView(it) }
        // The owner is set only on the root, so the lookup from the child must walk up to its
        // parent to find it.
        p_2.q(root, owner)
        assertSame(owner, child.findViewTreeOnBackPressedDispatcherOwner())
    }

    @Test
    fun collectionHelpers() {
        val list = ArrayList<String>()
        // A null element must leave the list as it was, and "a" must be appended, so the list ends
        // as ["a"].
        p_2.d(list, null)
        p_2.d(list, "a")
        assertEquals(listOf("a"), list)
        // With one element a different list object is expected. After b is added, the same
        // instance must come back, and an empty input must give an empty list.
        assertNotSame(list, p_2.e(list))
        list.add("b")
        assertSame(list, p_2.e(list))
        assertEquals(emptyList<String>(), p_2.e(ArrayList<String>()))

        // The arguments (3, 3) must not throw, while (4, 3) must throw IndexOutOfBoundsException.
        p_2.f(3, 3)
        assertThrows(IndexOutOfBoundsException::class.java) { p_2.f(4, 3) }

        // Expected pairs: 2 gives 3, 12 gives 17, 2^30 gives Int.MAX_VALUE and -1 gives -1.
        assertEquals(listOf(3, 17, Int.MAX_VALUE, -1), listOf(2, 12, 1 shl 30, -1).map { p_2.o(it) })

        // A single pair must become a one-entry map. From a linked map of x then y, only the first
        // entry x=1 is expected, and an empty map must throw NoSuchElementException.
        assertEquals(mapOf("k" to 1), p_2.p("k" to 1))
        assertEquals(mapOf("x" to 1), p_2.t(linkedMapOf("x" to 1, "y" to 2)))
        assertThrows(NoSuchElementException::class.java) { p_2.t(emptyMap<String, Int>()) }
    }

    @Test
    fun coroutineExceptionGoesToTheContextHandlerElseUncaught() {
        // The two lists record which path each exception took. The thread's handler is replaced so
        // that exceptions no context handler takes can be seen.
        val handled = ArrayList<Throwable>()
        val uncaught = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previous = thread.uncaughtExceptionHandler
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught.add(e) }
        try {
            val failure = IllegalStateException("boom")
            // With a CoroutineExceptionHandler in the context, the failure must go to that handler
            // only.
            p_2.n(CoroutineExceptionHandler { _, e -> handled.add(e) }, failure)
            assertEquals(listOf(failure), handled)
            assertTrue(uncaught.isEmpty())

            // Neither an empty context nor a handler that rethrows keeps the failure from the
            // thread handler, so the failure is recorded there twice.
            p_2.n(EmptyCoroutineContext, failure)
            p_2.n(CoroutineExceptionHandler { _, e -> throw e }, failure)
            assertEquals(listOf(failure, failure), uncaught)

            val handlerFault = IllegalArgumentException("handler")
            // When the handler itself throws, the thread handler must get a new exception. Its
            // cause is the handler's exception, and its first suppressed exception is the original
            // failure.
            p_2.n(CoroutineExceptionHandler { _, _ -> throw handlerFault }, failure)
            val wrapped = uncaught.last()
            assertSame(handlerFault, wrapped.cause)
            assertSame(failure, wrapped.suppressed.first())
        } finally {
            // Runs even when an assertion fails, so later tests on this thread keep the old
            // handler.
            thread.uncaughtExceptionHandler = previous
        }
    }

    @Test
    fun undispatchedStartReturnsTheResultOrSuspends() {
        // Each case passes a fresh r_2 as both of the first two arguments. A block that returns a
        // value must make the call return that value and leave the job completed.
        val done = r_2(EmptyCoroutineContext)
        assertEquals("done", p_2.s(done, done) { _, _ -> "done" })
        assertTrue(done.isCompleted)

        val failing = r_2(EmptyCoroutineContext)
        val failure = IllegalStateException("boom")
        // An exception thrown by the block must come out of the call as the same instance.
        assertSame(failure, assertThrows(IllegalStateException::class.java) {
            p_2.s(failing, failing) { _, _ -> throw failure }
        })

        val suspended = r_2(EmptyCoroutineContext)
        // A block that returns COROUTINE_SUSPENDED must pass that marker through and leave the job
        // active.
        assertSame(COROUTINE_SUSPENDED, p_2.s(suspended, suspended) { _, _ -> COROUTINE_SUSPENDED })
        assertTrue(suspended.isActive)

        // With an unfinished child Job attached, even a plain result must give
        // COROUTINE_SUSPENDED. Completion then waits until the child completes.
        val waiting = r_2(EmptyCoroutineContext)
        val child = Job(waiting)
        assertSame(COROUTINE_SUSPENDED, p_2.s(waiting, waiting) { _, _ -> "later" })
        assertFalse(waiting.isCompleted)
        child.complete()
        assertTrue(waiting.isCompleted)
    }

    @Test
    fun paragraphIsFoundByIndexLineAndY() {
        // The two entries hold the ranges 0–5 and 5–9, then 0–2 and 2–3, then 0f–20f and 20f–30f.
        // The expected results follow from these bounds.
        val paragraphs = arrayListOf(h_2(0, 5, 0, 2, 0f, 20f), h_2(5, 9, 2, 3, 20f, 30f))
        assertEquals(listOf(0, 1, -3), listOf(0, 5, 12).map { p_2.i(paragraphs, it) })
        assertEquals(-1, p_2.i(ArrayList(), 0))
        assertEquals(listOf(0, 1, -3), listOf(1, 2, 3).map { p_2.j(paragraphs, it) })
        // Expected: y -1f gives -1, 19.5f gives 0, and 20f gives the second entry.
        assertEquals(listOf(-1, 0, 1), listOf(-1f, 19.5f, 20f).map { p_2.k(paragraphs, it) })
    }

    @Test
    fun numbersAndValuesAreFormatted() {
        // Expected strings: 2.46f gives "2.5", -2.46f gives "-2.4" and 3f gives "3.0".
        assertEquals(listOf("2.5", "-2.4", "3.0"), listOf(2.46f, -2.46f, 3f).map { p_2.u(it) })
        // For a named class the text must be its simple name, @ and at least seven hex digits. For
        // an anonymous object it must start with the enclosing test class's full name and $.
        val name = p_2.r(this)
        assertTrue(name, name.matches(Regex("P2HelpersTest@[0-9a-f]{7,}")))
        assertTrue(p_2.r(object {}).startsWith("androidx.activity.P2HelpersTest$"))
        // Expected: the byte of 'a' and 0xC3 give true, and 0x80 gives false.
        assertEquals(listOf(true, true, false), listOf('a'.code.toByte(), 0xC3.toByte(), 0x80.toByte()).map { p_2.v(it) })
        assertEquals(0x3F80000000000001L, p_2.c(1.0f, true))
    }

    @Test
    fun flexibleTypeIsPlatformRawOrError() {
        val lower = type("kotlin.String")
        val upper = lower.withNullability(true)
        // With the PlatformType name and distinct bounds, a FlexibleType of the two is expected.
        // With equal bounds, the lower bound itself must come back.
        val platform = p_2.w.b(xi.p_2(), "kotlin.jvm.PlatformType", lower, upper)
        assertEquals(FlexibleType(lower, upper), platform)
        assertSame(lower, p_2.w.b(xi.p_2(), "kotlin.jvm.PlatformType", lower, lower))
        // Building xi.p_2 with aj.a_2.g must give an ri.g_2 instead.
        assertTrue(p_2.w.b(xi.p_2(aj.a_2.g), "kotlin.jvm.PlatformType", lower, upper) is ri.g_2)
        // Any other name must give a type whose constructor has the ERROR kind and whose text
        // contains that name.
        val error = p_2.w.b(xi.p_2(), "other", lower, upper)
        assertEquals(TypeConstructorRef.Kind.ERROR, error.constructor.kind)
        assertTrue(error.toString(), error.toString().contains("other"))
    }

    @Test
    fun valueParametersAreCopiedToTheNewOwnerWithNewTypes() {
        val module = ei.ModuleDescriptor()
        val owner = ei.a_2 { module }
        // Both parameters belong to owner. The first carries kotlin.Long and "src" in its trailing
        // arguments, and the second has null for both.
        val old = listOf(
            hi.v0_2(owner, null, 0, emptyList(), Name.identifier("xs"), type("kotlin.Array", type("kotlin.Long")),
                true, false, true, type("kotlin.Long"), "src"),
            hi.v0_2(owner, null, 1, emptyList(), Name.identifier("y"), type("kotlin.Long"), false, true, false, null, null)
        )
        val newOwner = ei.a_2 { module }
        // There are three new types but two old parameters. Only two copies are expected, so the
        // surplus kotlin.Unit goes unused.
        val copies = p_2.g(arrayListOf(type("kotlin.IntArray"), type("kotlin.Int"), type("kotlin.Unit")), old, newOwner)
        assertEquals(2, copies.size)
        val xs = copies[0]
        assertSame(newOwner, xs.containingDeclaration)
        // Index, name, the three flags and the "src" value must carry over, and the type must
        // become kotlin.IntArray.
        assertEquals(listOf(0, "xs", "kotlin.IntArray", true, false, true, "src"),
            listOf(xs.index, xs.name.identifier, xs.type.toString(), xs.B0(), xs.h0(), xs.d0(), xs.i()))
        // The first copy's q0() must equal kotlin.Int, and the second's must stay null, as in its
        // original.
        assertEquals(type("kotlin.Int"), xs.q0())
        assertEquals(listOf("y", "kotlin.Int", true), listOf(copies[1].name.identifier, copies[1].type.toString(), copies[1].h0()))
        assertNull(copies[1].q0())
    }

    @Test
    fun typeCheckerStateTakesDefaultsByMask() {
        val preparator = object : uj.d_2() {}
        val refiner = object : uj.e_2() {}
        // With mask 0, every given argument must be kept.
        val given = p_2.h(true, false, c0_2.x, preparator, refiner, 0)
        assertEquals(listOf(true, false), listOf(given.isErrorTypeEqualsToAnything, given.isStubTypeEqualsToAnything))
        assertSame(preparator, given.kotlinTypePreparator)
        assertSame(refiner, given.kotlinTypeRefiner)
        // With mask 0x1F, the given flags false and false must become false and true. The
        // preparator and refiner must become uj.d_2.a_2.w and uj.e_2.a_2.a, while c0_2.x stays.
        val defaults = p_2.h(false, false, c0_2.x, preparator, refiner, 0x1F)
        assertEquals(listOf(false, true), listOf(defaults.isErrorTypeEqualsToAnything, defaults.isStubTypeEqualsToAnything))
        assertSame(c0_2.x, defaults.typeSystemContext)
        assertSame(uj.d_2.a_2.w, defaults.kotlinTypePreparator)
        assertSame(uj.e_2.a_2.a, defaults.kotlinTypeRefiner)
    }

    @Test
    fun classifierNamesAndJavaStaticScopes() {
        // e() gives null if any name is null, and otherwise the set of the names.
        fun scope(vararg names: String?) = object : mj.i_2 {
            override fun e() = if (names.contains(null)) null else names.map { Name.identifier(it!!) }.toSet()
        }
        // The sets {A} and {B, A} must merge into {A, B}, and a single null set makes the whole
        // result null.
        assertEquals(setOf("A", "B"), p_2.l(listOf(scope("A"), scope("B", "A")))!!.map { it.identifier }.toSet())
        assertNull(p_2.l(listOf(scope("A"), scope(null))))

        val any = type("kotlin.Any")
        val javaStatics = qi.x_2()
        // The leaf's supertypes are Any, k.Face and k.Middle. Only k.Middle leads on to j.Base,
        // and that base's scope is the one expected, not k.Face's own qi.x_2.
        val javaBase = ei.e_2("j.Base", 1, listOf(any), javaStatics)
        val kotlinMiddle = ei.e_2("k.Middle", 1, listOf(javaBase.r()), scope())
        val iface = ei.e_2("k.Face", 2, listOf(any), qi.x_2())
        val leaf = ei.e_2("k.Leaf", 1, listOf(any, iface.r(), kotlinMiddle.r()), scope())
        assertSame(javaStatics, p_2.m(leaf))
        // A class with only Any above it must give null.
        assertNull(p_2.m(ei.e_2("k.Plain", 1, listOf(any), scope())))
    }

    @Test
    fun measurementFlagDefault() {
        // Both defaults must be false.
        assertEquals(false, p_2.w.a())
        assertEquals(false, (p_2.x as Provider).get())
    }
}
