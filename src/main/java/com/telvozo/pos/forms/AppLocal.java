/*
 * Loads procaisse.properties from the classpath once and exposes its settings, along with a few
 * values read from them at class load.
 */
package com.telvozo.pos.forms;

import com.telvozo.dao.DataLogicSales;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AppLocal {

    private static final Properties settings = new Properties();

    static {
        // This block sits above the fields that call getSetting because static initializers run in
        // text order; placed below, those fields would read an empty Properties.
        try (InputStream in = AppLocal.class.getResourceAsStream("/procaisse.properties")) {
            settings.load(in);
        } catch (IOException ex) {
            throw new IllegalStateException("procaisse.properties", ex);
        }
    }

    public static DataLogicSales dlSales;
    public static String token = getSetting("pos.token");
    public static String licence = getSetting("licence");
    public static String TICKET_CALLBACK_COUNT = getSetting("ticket.callback.count");
    /**
     * parseBoolean gives true only for "true" in any letter case, so a missing key gives false.
     */
    public static boolean KITCHEN_COMPOSITE = Boolean.parseBoolean(getSetting("kitchen.composite"));

    // a -D system property of the same key wins over procaisse.properties
    public static String getSetting(String key) {
        return System.getProperty(key, settings.getProperty(key));
    }

    /**
     * Long.parseLong throws NumberFormatException when licence.id is missing or not a number.
     */
    public static long getLicenceId() {
        return Long.parseLong(getSetting("licence.id"));
    }

    public static long getActivationId() {
        return Long.parseLong(getSetting("activation.id"));
    }
}
