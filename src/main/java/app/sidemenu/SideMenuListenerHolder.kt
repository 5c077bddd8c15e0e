package app.sidemenu

/**
 * A side menu view that accepts a listener, a title and version texts.
 */
interface SideMenuListenerHolder {
    fun setAMSSideMenuListener(l: MenuEventListener)
    fun setTitleName(name: String)
    fun setVersion(version: String)
    fun setVersionText(text: String)
}
