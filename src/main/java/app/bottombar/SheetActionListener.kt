/*
 * Receives primary and secondary clicks, each with the clicked View.
 */
package app.bottombar

import android.view.View

interface SheetActionListener {
    fun onPrimaryClick(item: View)
    fun onSecondaryClick(item: View)
}
