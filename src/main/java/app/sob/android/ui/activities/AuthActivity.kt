/*
 * Hosts sign-in screens. It shows one of two fragments in R.id.container depending on the
 * "FromStartUp" extra, and stops LoginService when the activity is destroyed. onCreate reads the
 * flag and commits the fragment transaction. onDestroy scans the running services and sends a stop
 * only if LoginService is among them.
 */
package app.sob.android.ui.activities

import android.app.ActivityManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.sob.android.R
import app.sob.android.services.LoginService
import app.chat.GettingStartedFragment
import app.chat.MyAppsFragment

class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_auth)
        val extras = intent.extras
        // Defaults to true, so missing extras, a missing key or a read error all lead to
        // GettingStartedFragment.
        var fromStartUp = true
        if (extras != null) {
            try {
                if (extras.containsKey("FromStartUp")) {
                    fromStartUp = extras.getBoolean("FromStartUp")
                }
            } catch (e: Exception) {
                fromStartUp = true
                e.printStackTrace()
            }
        }

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // True adds GettingStartedFragment; false replaces whatever is in the container with
        // MyAppsFragment.
        if (fromStartUp) {
            fragmentTransaction.add(R.id.container, GettingStartedFragment(), null)
        } else {
            fragmentTransaction.replace(R.id.container, MyAppsFragment())
        }
        fragmentTransaction.commit()
    }

    override fun onDestroy() {
        val serviceIntent = Intent(this, LoginService::class.java)
        // The running-service check and the stop happen only on API 26 and later; below that, this
        // method leaves the service running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (LoginService::class.java.name == service.service.className) {
                    stopService(serviceIntent)
                    break
                }
            }
        }
        super.onDestroy()
    }
}
