/*
 * Declares the DataLogicStats class, which has no fields or methods.
 */
package com.telvozo.dao;

public class DataLogicStats {
}
