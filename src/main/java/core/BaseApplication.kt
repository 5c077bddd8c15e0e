package core

import android.app.Application

/**
 * The application base of the app's process.
 */
open class BaseApplication : Application()
