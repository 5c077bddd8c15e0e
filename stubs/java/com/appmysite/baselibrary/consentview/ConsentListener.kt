/*
 * Stand-in for the maker's view library: what AMSConsentView reports.
 */
package com.appmysite.baselibrary.consentview

interface ConsentListener {
    fun onConsentAccepted()
    fun onConsentDeclined()
}
