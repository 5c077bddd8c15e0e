package app.bottombar

import androidx.fragment.app.p_2
import menu.BottomMenuConfig
import menu.ColorValue

interface BottomBarController {
    fun setBottomMenuConfig(bottomMenuConfig: BottomMenuConfig?)
    fun setBottomBarVisibility(visibility: Int)
    fun setBottomBarEvent(event: BottomBarListener?)
    fun updateBottomBar()
    fun selectTab(index: Int)
    fun setBottomBackgroundColor(color: ColorValue?)
    fun setMoreBottomMenuConfig(moreBottomMenuConfig: BottomMenuConfig?)
    fun getMoreFragment(): p_2?
}
