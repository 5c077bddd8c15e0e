/*
 * Hosts the more sheet. It inflates the sheet layout, sizes the status view to the status bar
 * height, keeps languageRoot and the ComposeView, and gives the ComposeView a
 * MoreBottomSheetContent bound to itself. moreProvider must be set before that content runs, since
 * the content reads the list and styling from it and writes them into moreList and bottomBarValue.
 * Three text styles share one font family built in init.
 */
package app.bottombar

import app.compat.x1_2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.p_2

import app.sob.android.R

import model.BottomSheetMoreItemBuilder
import app.tiles.BottomBarItem

import u1.u_2

import util.ProjectUtils

import z1.r_2
import z1.z_2

class MoreBottomSheetFragment : p_2() {
    var languageRoot: RelativeLayout? = null
    var moreProvider: MoreProvider? = null
    var itemClickListener: ItemClickListener? = null
    var moreList: List<BottomBarItem>? = null
    var bottomBarValue: BottomSheetMoreItemBuilder? = null
    var composeView: ComposeView? = null
    val mediumTextStyle: u_2
    val captionTextStyle: u_2
    val headingTextStyle: u_2

    var selectedIndex: Int? = -1

    init {
        // Maps four font resources to four weights. The grid uses headingTextStyle for 2 columns,
        // mediumTextStyle for 3, and captionTextStyle for any other count.
        val fontFamily = r_2(
            arrayOf(
                x1_2.e(R.font.poppinslight, z_2.A),
                x1_2.e(R.font.poppinsregular, z_2.B),
                x1_2.e(R.font.poppinsmedium, z_2.C),
                x1_2.e(R.font.poppinssemibold, z_2.D)
            ).asList()
        )
        mediumTextStyle = u_2(
            fontSize = fc.g_2.h(14),
            fontWeight = z_2.C,
            fontFamily = fontFamily
        )
        captionTextStyle = u_2(
            fontSize = fc.g_2.h(11),
            fontWeight = z_2.C,
            fontFamily = fontFamily
        )
        headingTextStyle = u_2(
            fontSize = fc.g_2.h(16),
            fontWeight = z_2.D,
            fontFamily = fontFamily
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.fragment_bottom_sheet_dialog,
            container,
            false
        )
        val statusView = view.findViewById<View>(R.id.ams_status)
        // The layout must contain ams_status, otherwise this throws NullPointerException.
        statusView!!.setLayoutParams(
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ProjectUtils.statusBarHeight.toInt()
            )
        )
        // Set before setContent, because the content dereferences languageRoot when a background
        // color is configured.
        languageRoot = view.findViewById(R.id.language_root)
        val moreCompose = view.findViewById<ComposeView>(R.id.bottomMoreCompose)
        composeView = moreCompose
        moreCompose!!.setContent(r0.b_2.c(-233741787, MoreBottomSheetContent(this), true))
        return view
    }

}
