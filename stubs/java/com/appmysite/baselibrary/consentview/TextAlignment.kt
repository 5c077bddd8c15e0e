/*
 * Stand-in for the maker's view library: where AMSConsentView places its text.
 */
package com.appmysite.baselibrary.consentview

enum class TextAlignment { TOP, BOTTOM, CENTER }
