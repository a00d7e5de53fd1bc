/*
 * A single-method callback that receives an integer destination code; the companion holds the
 * codes that callers pass in.
 */
package com.evrinex.common

fun interface NavigationHelper {

  companion object {
    const val TERMS_OF_USE_INDEX = 10
    const val PROFILE_UPLOAD_INDEX = 11

    const val TERMS_OF_USE = 12
    const val PRIVACY_POLICY = 13
    const val THIRD_PARTY = 14
    const val SERVICE_AGREEMENT = 15
    const val SEND_EMAIL = 20
    const val AGREE = 30
    const val DISAGREE = 31
  }

  fun navigate(index: Int)
}
