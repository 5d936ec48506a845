/*
 * Declares the PaymentLine class, which has no fields or methods.
 */
package com.telvozo.pos.ticket;

public class PaymentLine {
}
