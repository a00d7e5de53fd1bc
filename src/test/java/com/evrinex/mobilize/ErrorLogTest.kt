/*
 * Checks the app's error reporting. A failed API call ends up in the back end's errorLog, and a
 * report made while the back end is down is held in the repository until sendNext delivers it to a
 * fresh back end.
 */
package com.evrinex.mobilize

import com.evrinex.login.dto.OUser
import com.evrinex.login.preferences.LoginPreferences
import com.evrinex.mobilize.services.MobilizeApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stub.StubBackend

class ErrorLogTest : AppTest() {

    private val app get() = MobilizeApplication.getInstance()

    /**
     * Message texts of the store's errorLog array, or empty when the array is absent.
     */
    private fun serverLog(on: StubBackend = backend) = on.store.getAsJsonArray("errorLog")?.map { it.asJsonObject.get("message").asString } ?: emptyList()

    @Before
    fun signedInUser() {
        signIn()
        LoginPreferences.setUserDetails(context, OUser(iUserId = 1, sUsername = "grower"))
    }

    @Test
    fun failedCallIsReportedToTheServer() {
        // A view that does not exist: the server answers with an error, which the app's client reports.
        app.mobilizeService.getViewDetails(999).execute()
        waitFor(what = "the error report") { serverLog().any { "getViewDetails" in it } }
        assertEquals(null, app.repository.log)
    }

    @Test
    fun reportIsStoredWhileTheServerIsDownAndSentLater() {
        backend.stop()
        app.loggingService.logError("sensor list failed")
        waitFor(what = "the stored report") { app.repository.log != null }
        assertEquals("sensor list failed", app.repository.log.message)

        // backend now points at the new server, so serverLog reads that server's store.
        backend = StubBackend(org.conscrypt.Conscrypt.newProvider()).start()
        app.loggingService.sendNext()
        waitFor(what = "the re-sent report") { app.repository.log == null }
        // startsWith is used because the stored text may carry more after the message.
        assertTrue(serverLog().any { it.startsWith("sensor list failed") })
    }
}
