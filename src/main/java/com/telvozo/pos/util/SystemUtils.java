/*
 * Holds the user's home directory, read once from the JVM property user.home when the class loads.
 */
package com.telvozo.pos.util;

public class SystemUtils {

    public static final String SYS_USER_HOME = System.getProperty("user.home");
}
