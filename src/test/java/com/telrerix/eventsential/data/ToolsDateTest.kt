/*
 * Checks that Tools.parseDateString accepts the API's date forms and throws ParseException for
 * anything else. The four accepted inputs all name the same instant, 1,700,000,000,000 ms. They
 * are written with a Z suffix, with seven fractional digits, with a +01:00 offset, and with no
 * offset but a GMT-05:00 zone passed in.
 */
package com.telrerix.eventsential.data

import com.telrerix.eventsential.util.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import java.text.ParseException
import java.util.Date
import java.util.TimeZone

class ToolsDateTest {
    @Test
    fun parsesTheApiDateForms() {
        assertEquals(1_700_000_000_000L, Tools.parseDateString("2023-11-14T22:13:20Z").time)
        // Only milliseconds survive: .1234567 keeps 123.
        assertEquals(1_700_000_000_123L, Tools.parseDateString("2023-11-14T22:13:20.1234567Z", null, Date()).time)
        assertEquals(1_700_000_000_000L, Tools.parseDateString("2023-11-14T23:13:20+01:00", null, Date()).time)
        // With no offset in the string, the passed zone applies, so 17:13 at GMT-5 is 22:13 UTC.
        assertEquals(1_700_000_000_000L,
                Tools.parseDateString("2023-11-14T17:13:20", TimeZone.getTimeZone("GMT-05:00"), Date()).time)
    }

    @Test
    fun rejectsWhatIsNotADate() {
        assertThrows(ParseException::class.java) { Tools.parseDateString("yesterday") }
        // Month 13 and day 45 are refused rather than rolled over into a later date.
        assertThrows(ParseException::class.java) { Tools.parseDateString("2023-13-45T22:13:20Z", null, Date()) }
    }
}
