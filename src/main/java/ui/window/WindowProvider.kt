/*
 * Contract for anything that can supply an Android Window, possibly null.
 */
package ui.window

import android.view.Window

interface WindowProvider {
    fun getWindow():Window?
}
