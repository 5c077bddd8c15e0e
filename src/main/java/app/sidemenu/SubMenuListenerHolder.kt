package app.sidemenu

/**
 * A view that accepts a sub-menu listener and a title.
 */
interface SubMenuListenerHolder {
    fun setAMSSideSubMenuListener(l: MenuEventListener)
    fun setTitleName(name: String)
}
