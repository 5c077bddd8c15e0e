/*
 * Checks that PackageHelperHolder hands out one helper per process and that the helper answers
 * package queries. getHelper must return the same helper whether it is given the application or
 * its base context, and that helper keeps the application. For an installed name the helper
 * answers package and application queries; for an unknown name it throws NameNotFoundException.
 * The instant-app check installs a package flagged PRIVATE_FLAG_INSTANT, maps a spare uid to it
 * and then changes the Binder calling uid, so the answer follows the caller rather than this
 * process.
 */
package app.compat2

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Process
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBinder

@RunWith(RobolectricTestRunner::class)
class PackageHelperHolderTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both the holder's helper and AndroidCompatUtils.appContext are static, so they outlive a
     * single test. Without clearing them, a helper built in an earlier test would be reused, and
     * the context assertion would pass or fail depending on test order.
     */
    @Before
    fun reset() {
        PackageHelperHolder.instance.helper = null
        AndroidCompatUtils.appContext = null
    }

    @Test
    fun givesOneHelperPerProcessAndAnswersPackageInfo() {
        val helper = PackageHelperHolder.getHelper(app.baseContext)
        assertSame(helper, PackageHelperHolder.getHelper(app))
        // The first call passed the base context, yet the helper holds the application itself;
        // that is why the second call, made with the application, gets back the same object.
        assertSame(app, helper.context)
        assertEquals(app.packageName, helper.getPackageInfo(0, app.packageName).packageName)
        assertEquals(app.packageName, helper.getApplicationInfo(0, app.packageName).packageName)
        assertThrows(PackageManager.NameNotFoundException::class.java) { helper.getPackageInfo(0, "no.such.app") }
        assertThrows(PackageManager.NameNotFoundException::class.java) { helper.getApplicationInfo(0, "no.such.app") }
    }

    @Test
    fun instantAppCheckAsksAboutTheCallingApp() {
        val helper = PackageHelperHolder.getHelper(app)
        assertFalse(helper.isCallerInstantApp())
        val info = PackageInfo().apply {
            packageName = "caller.app"
            applicationInfo = ApplicationInfo().apply { packageName = "caller.app"; privateFlags = ApplicationInfo.PRIVATE_FLAG_INSTANT }
        }
        shadowOf(app.packageManager).installPackage(info)
        // Only uid myUid()+1 is given a package name. Uid myUid()+2 has none, which is the
        // unknown-caller case that must answer false.
        shadowOf(app.packageManager).setNameForUid(Process.myUid() + 1, "caller.app")
        try {
            ShadowBinder.setCallingUid(Process.myUid() + 1)
            assertTrue(helper.isCallerInstantApp())
            ShadowBinder.setCallingUid(Process.myUid() + 2)
            assertFalse(helper.isCallerInstantApp())
        } finally {
            ShadowBinder.setCallingUid(Process.myUid())
        }
    }
}
