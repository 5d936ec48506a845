/*
 * Declares an empty public class whose instances carry no fields or behaviour.
 */
package fr.brivevio.procaisse.dao.entities;

public class ZHostNameDTO {
}
