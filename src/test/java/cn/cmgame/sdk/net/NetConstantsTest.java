/*
 * Checks that the three NetConstants formats render one fixed local date and time as the expected
 * text.
 */
package cn.cmgame.sdk.net;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class NetConstantsTest {

	@Test
	public void dateFormatsFormatAKnownDate() {
		// The single-digit hour, minute and second test zero padding in each format that shows
		// them.
		Date date = new GregorianCalendar(2026, Calendar.DECEMBER, 16, 9, 5, 7).getTime();
		assertEquals("2026-12-16 09:05:07", NetConstants.DATETIME_FORMAT.format(date));
		assertEquals("2026-12-16", NetConstants.DATE_FORMAT.format(date));
		assertEquals("26\u5e7412\u670816\u65e509:05", NetConstants.SHORT_CN_DATE_FORMAT.format(date));
	}
}
