package app.bottombar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.fragment.app.Fragment
import app.gradient.ColorHelper
import app.tiles.MenuItem2

import app.sob.android.R

import model.BottomSheetMoreItemBuilder

class MoreBottomSheetFragment : Fragment() {
    var languageRoot: RelativeLayout? = null
    var moreProvider: MoreProvider? = null
    var itemClickListener: ItemClickListener? = null
    var moreList: List<MenuItem2>? = null
    var bottomBarValue: BottomSheetMoreItemBuilder? = null
    var composeView: ComposeView? = null
    val mediumTextStyle: TextStyle
    val captionTextStyle: TextStyle
    val headingTextStyle: TextStyle

    var selectedIndex: Int? = -1

    init {
        val fontFamily = FontFamily(
            arrayOf(
                Font(R.font.poppinslight, FontWeight.Light),
                Font(R.font.poppinsregular, FontWeight.Normal),
                Font(R.font.poppinsmedium, FontWeight.Medium),
                Font(R.font.poppinssemibold, FontWeight.SemiBold)
            ).asList()
        )
        mediumTextStyle = TextStyle(
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
        captionTextStyle = TextStyle(
            fontSize = 11.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = fontFamily
        )
        headingTextStyle = TextStyle(
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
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
        statusView!!.setLayoutParams(
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ColorHelper.statusBarHeight.toInt()
            )
        )
        languageRoot = view.findViewById(R.id.language_root)
        val moreCompose = view.findViewById<ComposeView>(R.id.bottomMoreCompose)
        composeView = moreCompose
        moreCompose!!.setContent { MoreBottomSheetContent(this)() }
        return view
    }

}
