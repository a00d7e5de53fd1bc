/*
 * Receives share-user lookup results from ApiService; the list may be null.
 */
package com.evrinex.mobilize.services

import com.evrinex.mobilize.pojo.sharescreen.ShareUser

interface UserCallback {
    fun onUserReceived(users: List<ShareUser>?)
}
