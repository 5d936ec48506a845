/*
 * Maps the annulations table, whose columns and key all come from OrderRow; createTable and
 * dropTable pass it its name.
 */
package com.telvozo.keen.pojo;

import com.datastax.driver.mapping.annotations.Table;

@Table(name = Annulation.TABLE_NAME)
public class Annulation extends OrderRow {

    public static final String TABLE_NAME = "annulations";

    public static String createTable() {
        return createTable(TABLE_NAME);
    }

    public static String dropTable() {
        return dropTable(TABLE_NAME);
    }
}
