/*
 * Declares an empty public class whose instances hold no state and no behaviour.
 */
package fr.brivevio.norm.beans;

public class GrandTotalPeriode {
}
