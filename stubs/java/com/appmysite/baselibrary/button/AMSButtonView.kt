/*
 * Stand-in for the maker's view library (com.appmysite.baselibrary), which can't be had here:
 * a plain button with its text set by the screen.
 */
package com.appmysite.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

class AMSButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Button(context, attrs) {

    fun setButtonText(text: String) {
        this.text = text
    }
}
