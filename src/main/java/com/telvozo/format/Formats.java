/*
 * Shared value formatters; CURRENCY renders numbers with two fixed decimals and French separators.
 */
package com.telvozo.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public abstract class Formats {

    public static final Formats CURRENCY = new Formats() {
        private final DecimalFormat format = new DecimalFormat("0.00 \u20ac", DecimalFormatSymbols.getInstance(Locale.FRANCE));

        @Override
        public String formatValue(Object value) {
            // null gives an empty string; 12.5 gives "12,50" followed by the pattern's suffix.
            return value == null ? "" : format.format(value);
        }
    };

    public abstract String formatValue(Object value);
}
