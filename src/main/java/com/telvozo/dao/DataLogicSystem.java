/*
 * Declares the DataLogicSystem class, which has no fields or methods.
 */
package com.telvozo.dao;

public class DataLogicSystem {
}
