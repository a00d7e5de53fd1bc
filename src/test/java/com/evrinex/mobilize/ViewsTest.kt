/*
 * Drives the view-management screens end to end: creating a view, name checks, renaming and
 * deleting, sharing and unsharing, user search, and unfollowing. Each test starts through openMain
 * or startAsReturningUser and moves on by clicking real views. It waits on the main container's
 * top fragment or on a new alert. It then checks both the on-screen text and the back end's stored
 * view, so a screen that changes without the matching store change fails.
 */
package com.evrinex.mobilize

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evrinex.mobilize.fragments.basicoperation.CreateViewFragment
import com.evrinex.mobilize.fragments.basicoperation.DetailsReportFragment
import com.evrinex.mobilize.fragments.basicoperation.ShareScreenFragment
import com.evrinex.mobilize.fragments.basicoperation.UpdateViewNameFragment
import com.evrinex.mobilize.fragments.homescreen.HomeScreenFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.LoginRoutes
import stub.followers
import stub.json
import stub.objects
import stub.str
import stub.viewList

class ViewsTest : ViewsAppTest() {

    /**
     * Matches sViewName exactly, so case matters: "North Orchard" and "north orchard" are
     * different queries.
     */
    private fun stored(name: String) = synchronized(backend.store) { backend.viewList().objects().filter { it.str("sViewName") == name } }

    private fun openCreate(main: MainActivity): CreateViewFragment {
        main.view<TextView>(R.id.newButton).performClick()
        // Waits for the fragment to be resumed as well as for its type, because viewOf needs the
        // fragment's view to exist.
        await("the create-view screen") { main.onTop is CreateViewFragment && main.onTop!!.isResumed }
        return main.onTop as CreateViewFragment
    }

    @Test
    fun createViewOpensItsDetails() {
        val main = openMain()
        val create = openCreate(main)
        create.viewOf(R.id.et_view_name).let { it as EditText }.setText("South Block")
        create.viewOf(R.id.nextButton).performClick()

        await("the new view's details") { (main.onTop as? DetailsReportFragment)?.let(::hubReady) == true }
        // single() fails if creating the view stored none, or more than one, with this name.
        val id = stored("South Block").single().get("iViewId").asInt
        assertEquals(1, stored("South Block").single().get("ownerId").asInt)
        // The hub gets the new id as a String ViewID argument, so the int is compared by its text.
        assertEquals(id.toString(), main.onTop!!.requireArguments().getString("ViewID"))
        assertEquals("creator", main.intent.getStringExtra("UserType"))
        // The main activity's intent now carries UserType "creator", which is the value hubReady
        // checks before it waits for the IPM button.
        assertTrue(main.intent.getBooleanExtra("NewView", false))
        assertEquals("South Block", main.onTop!!.textOf(R.id.title))
    }

    @Test
    fun aViewNameNeedsTwoCharactersAndMustBeNew() {
        val main = openMain()
        val create = openCreate(main)
        val name = create.viewOf(R.id.et_view_name) as EditText
        val next = create.viewOf(R.id.nextButton)
        // Covers empty, one character, and one padded character. Because "  b " is four characters
        // long yet still disables next, the length check cannot be on the raw text.
        for (short in listOf("", "a", "  b ")) {
            name.setText(short)
            assertFalse(short, next.isEnabled)
            // The button is clicked even though it is disabled, and the screen must still be the
            // create screen afterwards.
            next.performClick()
        }
        // The block ticks the looper once and returns true, so any work posted by the clicks runs
        // before the check below.
        await("no call") { true }
        assertTrue(main.onTop is CreateViewFragment)

        // the server refuses a name the user already has; the screen stays
        name.setText("north orchard")
        // The lower-case name is refused although the stored view is "North Orchard". The count of
        // 1 below shows nothing new was stored.
        assertTrue(next.isEnabled)
        val alert = alertAfter("the server's refusal") { next.performClick() }
        assertEquals("You already have a view named north orchard", alert.messageText())
        assertTrue(main.onTop is CreateViewFragment)
        assertEquals(1, stored("North Orchard").size)
    }

    @Test
    fun renameThenDeleteAView() {
        val id = addView("Pump House")
        val main = openMain()
        // Pump House is added before openMain, so the home list already holds its row when the app
        // starts.
        openHub(main, "Pump House").viewOf(R.id.editView).performClick()
        await("the edit screen") { main.onTop is UpdateViewNameFragment && main.onTop!!.isResumed }
        val edit = main.onTop as UpdateViewNameFragment
        val name = edit.viewOf(R.id.et_view_name) as EditText
        assertEquals("Pump House", name.text.toString())
        // The save button starts hidden while the field holds the current name.
        assertEquals(View.GONE, edit.viewOf(R.id.nextButton).visibility)

        // the server refuses a name the user already has
        name.setText("Greenhouse")
        val refused = alertAfter("the server's refusal") { edit.viewOf(R.id.nextButton).performClick() }
        assertEquals("You already have a view named Greenhouse", refused.messageText())
        refused.press(BUTTON_POSITIVE)

        name.setText("Pump Shed")
        val done = alertAfter("the rename confirmation") { edit.viewOf(R.id.nextButton).performClick() }
        assertEquals(string(R.string.dm_view_name_updated), done.messageText())
        // The store already holds the new name when the confirmation appears, before OK is
        // pressed.
        assertEquals("Pump Shed", storedView(id)!!.str("sViewName"))
        done.press(BUTTON_POSITIVE)
        // After OK the hub is back on top, and its title must show the new name, not the one it
        // opened with.
        await("the details with the new name") { main.onTop is DetailsReportFragment && main.onTop!!.isResumed && main.onTop!!.textOf(R.id.title) == "Pump Shed" }

        main.onTop!!.viewOf(R.id.editView).performClick()
        await("the edit screen") { main.onTop is UpdateViewNameFragment && main.onTop!!.isResumed }
        alertAfter("the delete question") { main.onTop!!.viewOf(R.id.deleteButton).performClick() }.press(BUTTON_NEGATIVE)
        // Cancelling must leave the view stored. The always-true wait lets any request the cancel
        // might have posted run before the store is checked.
        await("nothing") { true }
        assertTrue(storedView(id) != null)

        val ask = alertAfter("the delete question") { main.onTop!!.viewOf(R.id.deleteButton).performClick() }
        assertEquals(string(R.string.dm_sure_delete_view, "Pump Shed"), ask.messageText())
        // The confirmation follows OK on the question, so alertAfter treats the question as the
        // old alert.
        val deleted = alertAfter("the delete confirmation") { ask.press(BUTTON_POSITIVE) }
        assertEquals(string(R.string.dm_view_deleted_successfully), deleted.messageText())
        // The view is gone from the store before OK on the confirmation. Pressing OK then has to
        // land on the home screen.
        assertNull(storedView(id))
        deleted.press(BUTTON_POSITIVE)
        await("the home screen") { main.onTop is HomeScreenFragment && main.onTop!!.isResumed }
    }

    private fun shareList(share: ShareScreenFragment): List<String> {
        val list = share.viewOf(R.id.recycler_share) as RecyclerView
        // Reads user_name from the children the RecyclerView has laid out, in screen order, not
        // from the adapter's items.
        return (0 until list.childCount).map { (list.getChildAt(it).findViewById<TextView>(R.id.user_name)).text.toString() }
    }

    private fun openShare(main: MainActivity, name: String): ShareScreenFragment {
        openHub(main, name).viewOf(R.id.shareIcon).performClick()
        await("the share screen") { main.onTop is ShareScreenFragment && main.onTop!!.isResumed }
        return main.onTop as ShareScreenFragment
    }

    @Test
    fun shareAViewThenStopSharingIt() {
        val id = addView("Seed Beds")
        val main = openMain()
        val share = openShare(main, "Seed Beds")
        // With no followers, the list is replaced by the no-users-invited text and next is
        // disabled.
        await("the empty follower list") {
            share.viewOf(R.id.share_no_user_found).isShown && share.textOf(R.id.share_no_user_found) == string(R.string.dm_share_no_users_invited)
        }
        assertFalse(share.viewOf(R.id.nextButton).isEnabled)

        (share.viewOf(R.id.et_search) as EditText).setText("nico")
        // The search finds one user, listed by the user name "neighbour". The share question below
        // uses the full name instead.
        await("the user found") { shareList(share) == listOf("neighbour") && share.viewOf(R.id.recycler_share).isShown }
        val ask = alertAfter("the share question") { (share.viewOf(R.id.recycler_share) as RecyclerView).getChildAt(0).performClick() }
        assertEquals(string(R.string.dm_send_share_invitation, "Nico Neighbour", "Seed Beds"), ask.messageText())
        ask.press(BUTTON_POSITIVE)
        // After sharing, the search is cleared and the list shows followers again, now holding the
        // new one, and next is enabled.
        await("the follower list") { shareList(share) == listOf("neighbour") && share.viewOf(R.id.nextButton).isEnabled }
        assertEquals("", share.textOf(R.id.et_search))
        // followers() is the stored list of user ids, so the shared user appears here by id.
        assertEquals(listOf(2), storedView(id)!!.followers())

        // Next switches the share screen to removal: a delete button, plus a tick box on each row.
        share.viewOf(R.id.nextButton).performClick()
        assertTrue(share.viewOf(R.id.btn_delete).isShown)
        await("the tick boxes") { (share.viewOf(R.id.recycler_share) as RecyclerView).getChildAt(0).findViewById<View>(R.id.radio).isShown }
        (share.viewOf(R.id.recycler_share) as RecyclerView).getChildAt(0).performClick()
        val stop = alertAfter("the stop-sharing question") { share.viewOf(R.id.btn_delete).performClick() }
        assertEquals(string(R.string.dm_delete_view_sharing, "Nico Neighbour"), stop.messageText())
        stop.press(BUTTON_POSITIVE)
        // Waits on the store and on the delete button hiding together. The empty adapter below
        // then shows that no follower row is left.
        await("the follower removed") { storedView(id)!!.followers().isEmpty() && !share.viewOf(R.id.btn_delete).isShown }
        assertFalse(share.viewOf(R.id.nextButton).isEnabled)
        assertEquals(0, (share.viewOf(R.id.recycler_share) as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun searchFindsOtherUsersWhoDoNotFollowYet() {
        val main = openMain()
        // North Orchard already has one follower here, so the list starts filled and next is
        // enabled.
        val share = openShare(main, "North Orchard")
        await("the followers") { shareList(share) == listOf("neighbour") && share.viewOf(R.id.nextButton).isEnabled }
        val search = share.viewOf(R.id.et_search) as EditText
        // The existing follower, grower and an unknown name all give the no-users text. The search
        // offers only users who do not follow the view yet.
        for (text in listOf("neighbour", "grower", "nobody")) {
            search.setText(text)
            await("no user for $text") {
                share.viewOf(R.id.share_no_user_found).isShown && share.textOf(R.id.share_no_user_found) == string(R.string.dm_no_users_found)
            }
            assertFalse(share.viewOf(R.id.nextButton).isEnabled)
        }
        search.setText("")
        // Clearing the search brings the follower list back.
        await("the followers again") { share.viewOf(R.id.recycler_share).isShown && shareList(share) == listOf("neighbour") }
    }

    @Test
    fun aFollowerUnfollowsAView() {
        // a new user, who follows just this view
        val uid = synchronized(backend.store) {
            // Added under the store lock like the other store writes. The returned id becomes the
            // view's only follower.
            LoginRoutes.addUser(backend, backend.json("sUsername" to "newcomer", "password" to "seedling1", "plan" to "basic"))
        }
        // Because owner = 2, the new user is a follower and not the creator. The hub therefore
        // offers unfollow in the edit slot and hides share.
        val id = addView("Cherry Lane", owner = 2, followers = listOf(uid))
        // Logs in as the new user instead of the default returning user.
        val main = startAsReturningUser("newcomer", "seedling1")
        val hub = openHub(main, "Cherry Lane")
        assertEquals(string(R.string.dm_un_follow_view), hub.textOf(R.id.editView))
        assertEquals(View.GONE, hub.viewOf(R.id.shareIcon).visibility)
        val ask = alertAfter("the unfollow question") { hub.viewOf(R.id.editView).performClick() }
        assertEquals(string(R.string.dm_sure_to_un_follow), ask.messageText())
        val done = alertAfter("the unfollow confirmation") { ask.press(BUTTON_POSITIVE) }
        assertEquals(string(R.string.dm_no_longer_following, "Cherry Lane"), done.messageText())
        assertEquals(emptyList<Int>(), storedView(id)!!.followers())
        done.press(BUTTON_POSITIVE)
        // With the one followed view gone, the user has no views left, and the home screen shows
        // the new-user layout.
        await("the home screen") { main.onTop is HomeScreenFragment && main.onTop!!.isResumed }

        // the new-user screen stands in the list's place, over the row of the view that went
        val newUser = main.findViewById<View>(R.id.layout_new_user)
        await("the new-user screen") { newUser.isShown && newUser.height > 0 }
        assertEquals(string(R.string.dm_tutorial_welcome_text), newUser.findViewById<TextView>(R.id.welcome_text).text.toString())
        val list = main.findViewById<View>(R.id.recycler_view)
        // The new-user layout must start at the list's top and be at least as tall as the list, so
        // it covers the list's place.
        assertTrue(newUser.top == list.top && newUser.height >= list.height)
    }
}
