/*
 * Pins down DateUtils' conversions. formatDate turns RFC 822 and ISO 8601 dates into the UTC
 * "yyyy-MM-dd HH:mm:ss" storage form and returns anything else unchanged. parseDate reads that
 * storage form back as UTC.
 */
package com.mivorio.dev345680.app337296;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    @Test
    public void formatDateReadsRfc822AndIso8601IntoUtcStorageFormAndKeepsTheRest() {
        // Offsets are subtracted to reach UTC: 00:30 at -0130 becomes 02:00, and 18:30:02 at
        // -05:30 rolls into the next day at 00:00:02. Fractions of a second are dropped, and
        // minutes-only times get :00 seconds. An out-of-range day or month comes back unchanged
        // rather than rolled over.
        final String[][] cases = {
                {"Tue, 10 Jun 2003 09:41:01 GMT", "2003-06-10 09:41:01"},
                {"10 Jun 2003 09:41:01 +0200", "2003-06-10 07:41:01"},
                {"Tue, 10 Jun 2003 09:41 EST", "2003-06-10 14:41:00"},
                {"1 Jan 2004 00:30 -0130", "2004-01-01 02:00:00"},
                {" Sat, 13 Dec 2003 18:30:02 +0000\n", "2003-12-13 18:30:02"},
                {"2003-12-13T18:30:02Z", "2003-12-13 18:30:02"},
                {"2003-12-13T18:30:02-05:30", "2003-12-14 00:00:02"},
                {"2003-12-13T18:30:02.123456+01:00", "2003-12-13 17:30:02"},
                {"2003-12-13T18:30Z", "2003-12-13 18:30:00"},
                {"2003-12-13T18:30:02+0100", "2003-12-13 17:30:02"},
                {"yesterday", "yesterday"},
                {"Tue, 32 Jun 2003 09:41:01 GMT", "Tue, 32 Jun 2003 09:41:01 GMT"},
                {"2003-13-13T18:30:02Z", "2003-13-13T18:30:02Z"},
        };
        for (String[] c : cases) {
            assertEquals(c[0], c[1], DateUtils.formatDate(c[0]));
        }
    }

    @Test
    public void parseDateReadsTheStorageFormAsUtc() {
        // One day (86,400,000 ms) plus ten seconds after the epoch. A date without a time is not
        // the storage form and parses to null.
        assertEquals(86400000L + 10000L, DateUtils.parseDate("1970-01-02 00:00:10").getTime());
        assertNull(DateUtils.parseDate("Tue, 10 Jun 2003"));
    }
}
