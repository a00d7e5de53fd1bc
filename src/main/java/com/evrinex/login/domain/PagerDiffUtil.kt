/*
 * DiffUtil first pairs old and new positions with areItemsTheSame, then checks each pair with
 * areContentsTheSame. When contents differ, it asks getChangePayload for the payload.
 */
package com.evrinex.login.domain

import androidx.recyclerview.widget.DiffUtil

/**
 * Compares two page lists of the login pager. Equal items are the same page. The user-name page
 * of the login flow and the email page of the sign-up flow are also the same page: one
 * LoginUserNameFragment serves both, so switching flows changes that page instead of replacing
 * it. A changed page carries its new PagerItem as payload, which lets the adapter update the
 * attached fragment in place; every other page of the old flow is removed and the new flow's pages
 * are inserted.
 */
class PagerDiffUtil(
    private val oldList: List<PagerItem>,
    private val newList: List<PagerItem>
) : DiffUtil.Callback() {

    private val userNamePages = setOf(PagerItem.LOGIN_USER_NAME, PagerItem.SIGNUP_EMAIL)

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Example: old [LOGIN_USER_NAME, LOGIN_PASSWORD, LOGIN_FORGET_CREDENTIAL] and new
        // [SIGNUP_EMAIL, SIGNUP_FIRST_NAME, ...] pair position 0 across flows. Their contents
        // differ, so that page gets a change rather than a remove and insert.
        return oldItem == newItem || (oldItem in userNamePages && newItem in userNamePages)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]

    /**
     * Only asked for pairs whose contents differ, which here can only be the user-name and email
     * pair.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any =
        newList[newItemPosition]
}
