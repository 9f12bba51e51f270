/*
 * Converts feed dates to and from one storage text in UTC. formatDate picks the ISO 8601 patterns
 * when index 10 holds 'T', and the RFC 822 patterns otherwise, and tries each pattern in order.
 * parseDate reads the storage text back, and formatRelative puts the gap between two dates into
 * Android's words.
 */
package com.mivorio.dev345680.app337296;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as "yyyy-MM-dd HH:mm:ss" in UTC, so that they sort as text.
 */
public final class DateUtils {

    private static final String STORAGE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * RFC 822 with or without weekday and seconds; "z" also reads numeric zones such as +0200.
     */
    private static final String[] RFC822_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss z", "EEE, d MMM yyyy HH:mm z", "d MMM yyyy HH:mm z"
    };

    /**
     * ISO 8601 with "Z" or an offset (+01:00 or +0100); fractions of a second are dropped before parsing.
     */
    private static final String[] ISO8601_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ssXX", "yyyy-MM-dd'T'HH:mmXXX"
    };

    /**
     * A new formatter is built on every call, because SimpleDateFormat keeps state while it
     * parses. Locale.US keeps month and weekday names in English, and strict parsing rejects a
     * value such as month 13 instead of rolling it over.
     */
    private static SimpleDateFormat format(String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    public static String currentDate() {
        return format(STORAGE_FORMAT).format(new Date());
    }

    /**
     * The storage form of an RFC 822 or ISO 8601 date, or the input unchanged when it reads as
     * neither.
     */
    public static String formatDate(String date) {
        final String trimmed = date.trim();
        // In an ISO date the 'T' comes right after the ten characters of yyyy-MM-dd, which puts it
        // at index 10.
        final boolean iso = trimmed.indexOf('T') == 10;
        // The regular expression removes the first dot followed by digits, so ss.123+01:00 becomes
        // ss+01:00.
        final String text = iso ? trimmed.replaceFirst("\\.\\d+", "") : trimmed;
        for (String pattern : iso ? ISO8601_FORMATS : RFC822_FORMATS) {
            try {
                // The first pattern that parses wins, and its instant is written out in UTC. For
                // example, 14:00 at +0200 is stored as 12:00.
                return format(STORAGE_FORMAT).format(format(pattern).parse(text));
            } catch (ParseException e) {
                // Try the next pattern.
            }
        }
        // The untrimmed input is returned, not the trimmed text.
        return date;
    }

    /**
     * The date of a stored date text, or null.
     */
    public static Date parseDate(String date) {
        try {
            // The storage pattern is parsed strictly, and a ParseException becomes null.
            return format(STORAGE_FORMAT).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Android's relative time span, such as "5 minutes ago".
     */
    public static String formatRelative(Date date, Date now) {
        // MINUTE_IN_MILLIS sets the smallest unit reported, so gaps are counted in minutes at the
        // finest.
        return android.text.format.DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(),
                android.text.format.DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
