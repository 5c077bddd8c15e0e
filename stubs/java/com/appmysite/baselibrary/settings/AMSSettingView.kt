/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * the settings screen. A title bar and one row each for the notifications switch, the store
 * (multisite), the chat link, the language, the terms, help and the account; a tap on a row
 * calls its SettingsListener method.
 */
package com.appmysite.baselibrary.settings

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.appmysite.baselibrary.titlebar.AMSTitleBar
import com.appmysite.baselibrary.titlebar.TitleBarListener

class AMSSettingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val titleBar = AMSTitleBar(context)
    private var settingListener: SettingsListener? = null
    private val notificationSwitch = Switch(context)
    private val mergeAppName = TextView(context)
    private val languageName = TextView(context)
    var chatLinkText: TextView? = TextView(context)
    var multisiteRow: View? = row("Store", mergeAppName) { settingListener?.openStorePage() }
    var chatRow: View? = row("Chat", chatLinkText!!) { settingListener?.onChatRowClick() }
    var languageRow: View? = row("Language", languageName) { settingListener?.openLanguagePage() }
    var termsRow: View? = row("Terms & Conditions", null) { settingListener?.openTermsPage() }
    var helpRow: View? = row("Help", null) { settingListener?.onHelpRowClick() }
    private val accountRow = row("Account", null) { settingListener?.openAccountPage() }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        titleBar.setLeftButton(AMSTitleBar.LeftButton.BACK)
        titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftButtonClick(button: AMSTitleBar.LeftButton) {
                settingListener?.onLeftButtonClick(button)
            }
        })
        addView(titleBar)
        notificationSwitch.text = "Notifications"
        notificationSwitch.isClickable = false
        notificationSwitch.setPadding(pad(), pad(), pad(), pad())
        addView(notificationSwitch)
        for (r in listOf(multisiteRow, chatRow, languageRow, termsRow, helpRow, accountRow)) addView(r)
    }

    private fun pad() = (16 * resources.displayMetrics.density).toInt()

    private fun row(label: String, value: TextView?, onClick: () -> Unit): View {
        val row = LinearLayout(context)
        row.setPadding(pad(), pad(), pad(), pad())
        val text = TextView(context)
        text.text = label
        text.setTextColor(Color.BLACK)
        row.addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (value != null) row.addView(value)
        row.setOnClickListener { onClick() }
        return row
    }

    fun setLeftButton(button: AMSTitleBar.LeftButton) {
        titleBar.setLeftButton(button)
    }

    fun setTitleHeading(title: String) {
        titleBar.setTitleBarHeading(title)
    }

    fun setSettingListener(listener: SettingsListener) {
        settingListener = listener
    }

    fun setMergeAppName(name: String) {
        mergeAppName.text = name
    }

    fun setMultisiteVisible(visible: Boolean) {
        multisiteRow?.visibility = if (visible) VISIBLE else GONE
    }

    fun setLanguageName(name: String) {
        languageName.text = name
    }

    fun setNotificationSwitch(on: Boolean) {
        notificationSwitch.isChecked = on
    }
}
