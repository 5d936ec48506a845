/*
 * A checked exception that carries a message and, optionally, the cause it wraps.
 */
package com.telvozo.basic;

public class BasicException extends Exception {

    public BasicException(String message) {
        super(message);
    }

    public BasicException(String message, Throwable cause) {
        super(message, cause);
    }
}
