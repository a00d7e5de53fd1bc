/*
 * Because every method has a default body, adding a new press here needs no change in existing
 * implementers.
 */
package com.evrinex.login.view

/**
 * What LoginEditTextScreen reports to the page that hosts it. Every press does nothing by default,
 * so a page overrides only the buttons it shows.
 */
interface LoginEditTextCallback {

    fun onNextPress() {}

    fun onBackPress() {}

    fun onSkipPress() {}

    fun onQuestionPress() {}
}
