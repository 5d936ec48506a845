/*
 * Contract for fetching a shared object by class name; StartPOS implements it with a cache.
 */
package com.telvozo.pos.forms;

public interface AppView {

    Object getBean(String className);
}
