package com.mimevik.inloyal.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;
import java.util.Date;

/** The number and date rules the screens rest on, with the examples their comments give. */
public class AppUtilsTest {

    private static final long HOUR = 3600_000L;

    @Test
    public void decimalsDropWhatAddsNothingAndStayParseable() {
        // TierAdapter: a spend step of 10.00 and 1 point read "$ 10 = 1 Points".
        assertEquals("10", AppUtils.formatDecimal("10.00"));
        assertEquals("1", AppUtils.formatDecimal("1"));
        assertEquals("2.5", AppUtils.formatDecimal("2.50"));
        assertEquals("3.46", AppUtils.formatDecimal("3.456"));
        assertEquals("1500000", AppUtils.formatDecimal(String.valueOf(1.5e6)));
        // ShopListAdapter: a missing special price formats to 0, i.e. no offer.
        assertEquals("0", AppUtils.formatDecimal(""));
        assertEquals("0", AppUtils.formatDecimal((String) null));
        assertEquals("-5", AppUtils.formatDecimal("-5"));
        // MyCartAdapter: the int conversion drops the fraction, 49.9 shows as 49.
        assertEquals("49", AppUtils.formatInteger("49.9"));
        assertEquals("∞", AppUtils.formatDecimalOrInfinity(""));
        assertEquals("5000", AppUtils.formatDecimalOrInfinity("5000.0"));
    }

    @Test
    public void pointsAndCurrencyConvertBothWays() {
        // ShopListAdapter: spend rate 10, xCurrency 2 and points value 5 give 25.
        assertEquals(25.0, AppUtils.proportionalDouble(5, 2, 10), 1e-9);
        assertEquals("25", AppUtils.proportionalString(5, 2, 10));
        assertEquals(12, AppUtils.proportionalInt(2.5, 2, 10));
        // MyCartActivity: "spendRate points = currency xCurrency", so 25 points are worth 5.
        assertEquals("5", AppUtils.proportionalValue(25, 2, 10));
        assertEquals(30.0, Double.parseDouble(AppUtils.proportionalString(3, 1, 10)), 1e-9);
    }

    @Test
    public void hoursAreWholeAndNegativeForAFutureStamp() {
        // ReferralFragment: saved at 10:00, at 13:59 it gives 3 hours, at 14:00 it gives 4.
        Date saved = new Date(1_600_000_000_000L);
        assertEquals(3, AppUtils.hoursBetween(new Date(saved.getTime() + 4 * HOUR - 60_000), saved));
        assertEquals(4, AppUtils.hoursBetween(new Date(saved.getTime() + 4 * HOUR), saved));
        // A stamp ahead of the clock gives a negative count and so a refresh.
        assertTrue(AppUtils.hoursBetween(saved, new Date(saved.getTime() + 60_000)) < 0);
    }

    @Test
    public void datesRoundTripBetweenFieldsAndServer() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2019, Calendar.MARCH, 7);
        String shown = AppUtils.formatCalendarLong(calendar);
        assertEquals("2019-03-07", AppUtils.formatIsoDate(shown));
        assertEquals(shown, AppUtils.formatDayMonthYear("2019-03-07"));
        assertEquals(shown, AppUtils.formatDayMonthYear("2019-03-07 18:30:00"));
        // MerchantRegistration sends empty date fields through formatIsoDate.
        assertEquals("", AppUtils.formatIsoDate(""));
        assertEquals("", AppUtils.formatDayMonthYear(null));
        // The time of a full server date is kept (ApiClient tries the longer pattern first).
        Date parsed = AppUtils.parseIsoDate("2020-01-02 10:00:00");
        assertEquals("2020-01-02 10:00:00", AppUtils.formatDateTime(parsed));
        assertNull(AppUtils.parseIsoDate("soon"));
    }

    @Test
    public void offersCountWhileTodayIsInTheirRange() {
        Date today = new Date();
        Date yesterday = new Date(today.getTime() - 24 * HOUR);
        Date tomorrow = new Date(today.getTime() + 24 * HOUR);
        assertTrue(AppUtils.isTodayInRange(yesterday, tomorrow));
        assertTrue(AppUtils.isTodayInRange(today, today));
        assertTrue(AppUtils.isTodayInRange(yesterday, null));
        assertFalse(AppUtils.isTodayInRange(tomorrow, null));
        assertFalse(AppUtils.isTodayInRange(null, yesterday));
        // NotificationActivity: an offer that ended yesterday is no longer available.
        assertTrue(AppUtils.isTodayOrPast(today));
        assertFalse(AppUtils.isTodayOrPast(yesterday));
        assertTrue(AppUtils.isOlderThan16Days(AppUtils.formatDateTime(new Date(today.getTime() - 17 * 24 * HOUR))));
        assertFalse(AppUtils.isOlderThan16Days(AppUtils.formatDateTime(yesterday)));
    }
}
