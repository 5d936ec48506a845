/*
 * Enumerates positions; BOTTOM_RIGHT is its only constant.
 */
package com.telvozo.pos.notify;

public enum NPosition {
    BOTTOM_RIGHT
}
