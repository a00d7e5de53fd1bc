/*
 * Walks the frost setup wizard page by page and checks what each page refuses: Next stays disabled
 * without a sensor, and range alerts appear for the frost threshold, the early warning and the wet
 * bulb. The second test clears the `bHasWetBulb` flag of a gateway's sensor. It then checks that
 * the wizard leaves out the wet-bulb page and that, on save, the server's refusal appears as an
 * alert while the wizard stays open and nothing is stored. The flag is set back in `finally`, so
 * the backend keeps its seed even when an assertion fails.
 */
package com.evrinex.mobilize

import android.view.View
import com.evrinex.mobilize.fragments.frostsetup.FrostCompleteSetupFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostEarlyWarningFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostSensorInputFragment
import com.evrinex.mobilize.fragments.frostsetup.FrostThresholdFragment
import com.evrinex.mobilize.fragments.frostsetup.WetBulbFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stub.arrOf
import stub.gateway
import stub.objects

/** The checks of the frost wizard's pages, the page a sensor without wet bulb leaves out, and a refusal of the server. */
class FrostWizardTest : FrostSupport() {

    @Test
    fun eachPageRefusesBadInput() {
        val wizard = newReport("Greenhouse")
        val sensors = shownView(wizard, FrostSensorInputFragment::class.java)
        val nextOnSensors = sensors.findViewById<View>(R.id.nextButton)
        tapRow(sensors, "Greenhouse Gateway")
        // Choosing a device alone doesn't enable Next; a sensor must be chosen as well.
        assertFalse(nextOnSensors.isEnabled)
        tapRow(sensors, "Temperature")
        assertTrue(nextOnSensors.isEnabled)
        // choosing the device again clears the sensor
        sensors.findViewById<View>(R.id.device).performClick()
        tapRow(sensors, "Greenhouse Gateway")
        assertFalse(nextOnSensors.isEnabled)
        tapRow(sensors, "Temperature")
        next(sensors)

        // frost threshold: -40 to 150 °F
        val threshold = shownView(wizard, FrostThresholdFragment::class.java)
        // 151 and -41 are each one step outside the ends of the range from -40 to 150.
        for (bad in listOf("151", "-41")) {
            field(threshold, R.id.sbl_frost_threshold).setText(bad)
            assertEquals("The value is outside the allowed range.", alertText { next(threshold) })
        }
        // 28 is in range, and it sits above the 27 used next for the early warning.
        field(threshold, R.id.sbl_frost_threshold).setText("28")
        next(threshold)

        // early warning: when on, not below the frost threshold; when off it is skipped
        val early = shownView(wizard, FrostEarlyWarningFragment::class.java)
        // While the early-warning switch is off, the button reads Skip; turning the switch on
        // changes it to Next.
        assertEquals("Skip", text(early, R.id.nextButton))
        early.findViewById<View>(R.id.sw_early_temp_alert).performClick()
        assertEquals("Next", text(early, R.id.nextButton))
        field(early, R.id.sbl_early_frost_warning).setText("27")
        // 27 is below the threshold of 28, so the page refuses it.
        assertEquals("The frost value is out of range.", alertText { next(early) })
        // Turning the switch off again lets the page be skipped with the refused 27 still in the
        // field.
        early.findViewById<View>(R.id.sw_early_temp_alert).performClick()
        next(early)

        // wet bulb: 0 to 50 °F when on
        val wet = shownView(wizard, WetBulbFragment::class.java)
        wet.findViewById<View>(R.id.sw_wet_bulb_alert).performClick()
        // 51 is one above the top of 50, and 50 itself is then accepted, so the upper bound is
        // inclusive.
        field(wet, R.id.sbl_wet_bulb).setText("51")
        assertEquals("The value is outside the allowed range.", alertText { next(wet) })
        field(wet, R.id.sbl_wet_bulb).setText("50")
        next(wet)
        // Reaching the completion page shows that every page accepted its input.
        shownView(wizard, FrostCompleteSetupFragment::class.java)
    }

    @Test
    fun sensorWithoutWetBulbSkipsItsPageAndTheServerRefusalIsShown() {
        // The flag is changed on the first sensor listed for gateway 102, under the store's lock.
        val iss = synchronized(backend.store) { backend.gateway(102)!!.arrOf("sensors").objects().first() }
        synchronized(backend.store) { iss.addProperty("bHasWetBulb", false) }
        try {
            val wizard = newReport("Greenhouse")
            val sensors = shownView(wizard, FrostSensorInputFragment::class.java)
            tapRow(sensors, "Greenhouse Gateway")
            tapRow(sensors, "Temperature")
            next(sensors)
            // The threshold page is passed with its starting value of 32.0.
            next(shownView(wizard, FrostThresholdFragment::class.java))
            // an early warning equal to the frost threshold passes the page, the server wants it above
            val early = shownView(wizard, FrostEarlyWarningFragment::class.java)
            early.findViewById<View>(R.id.sw_early_temp_alert).performClick()
            // 32 equals the threshold. The page refuses only values below the threshold, so this
            // one passes and the refusal comes from the server.
            field(early, R.id.sbl_early_frost_warning).setText("32")
            next(early)
            val complete = shownView(wizard, FrostCompleteSetupFragment::class.java)
            // No wet-bulb fragment was ever added to the wizard.
            assertNull(added(wizard, WetBulbFragment::class.java))
            assertEquals("The early warning must be above the frost threshold",
                alertText { complete.findViewById<View>(R.id.saveButton).performClick() })
            // After the refusal, the wizard stays open and nothing is stored for 12.
            assertFalse(wizard.isFinishing)
            assertNull(stored(12))
        } finally {
            synchronized(backend.store) { iss.addProperty("bHasWetBulb", true) }
        }
    }
}
