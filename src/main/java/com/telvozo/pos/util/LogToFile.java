/*
 * Logs a message and throwable through log4j at a level chosen from a plain string.
 */
package com.telvozo.pos.util;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LogToFile {

    private static final Logger logger = Logger.getLogger(LogToFile.class);

    public static void log(String level, String message, Throwable ex) {
        logger.log(toLevel(level), message, ex);
    }

    // "sever" is the spelling some callers use for "severe"
    private static Level toLevel(String level) {
        // Matching is exact and case-sensitive, so "Severe" or null falls through to INFO.
        if ("severe".equals(level) || "sever".equals(level)) {
            return Level.ERROR;
        }
        if ("warning".equals(level)) {
            return Level.WARN;
        }
        return Level.INFO;
    }
}
