/*
 * Payment modes with display labels, plus an accent-free form of each label.
 */
package com.telvozo;

import java.text.Normalizer;

public class AppConstants {

    public enum PAYMENT_MODE {
        TICKET_RESTO("Ticket Restaurant"),
        CASH("Espèces"),
        FREE("Avoir"),
        DEBIT("Débit");

        private final String name;

        PAYMENT_MODE(String name) {
            this.name = name;
        }

        /**
         * NFD splits é into e and a separate mark that \p{M} then drops, so "Débit" gives "Debit"
         * and "Espèces" gives "Especes".
         */
        public String getStrippedAccentsName() {
            return Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        }
    }
}
