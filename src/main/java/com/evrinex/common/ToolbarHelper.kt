package com.evrinex.common

/**
 * Interface to allow changing the toolbar title from fragments
 */
fun interface ToolbarHelper {
  /**
   * Called with the screen title when the fragment does not show its own toolbar.
   */
  fun onTitleSet(title: String)
}
