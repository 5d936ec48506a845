/*
 * Base for the mapped tables that share one four-column layout: two partition-key columns and two
 * clustering columns. Subclasses only name the table, through @Table and by passing TABLE_NAME to
 * the protected createTable and dropTable builders. The fields, the CQL column list and fromRow
 * cover the same four columns.
 */
package com.telvozo.keen.pojo;

import com.datastax.driver.core.Row;
import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;

// a row of an order's data, keyed by licence, analytics user, order and id
public abstract class OrderRow {

    /**
     * The key annotations on these four fields must keep the order in which PRIMARY KEY lists the
     * columns in createTable.
     */
    @PartitionKey(0)
    private long procaisse_licence_id;
    @PartitionKey(1)
    private String keenio_user_id;
    @ClusteringColumn(0)
    private String order_id;
    @ClusteringColumn(1)
    private String id;

    /**
     * Builds the CQL for any subclass table by pasting the name in as given; IF NOT EXISTS leaves
     * an existing table untouched on a rerun.
     */
    protected static String createTable(String table) {
        return "CREATE TABLE IF NOT EXISTS " + table + " ("
                + "procaisse_licence_id bigint, "
                + "keenio_user_id text, "
                + "order_id text, "
                + "id text, "
                + "PRIMARY KEY ((procaisse_licence_id, keenio_user_id), order_id, id))";
    }

    protected static String dropTable(String table) {
        return "DROP TABLE IF EXISTS " + table;
    }

    public void fromRow(Row row) {
        procaisse_licence_id = row.getLong("procaisse_licence_id");
        keenio_user_id = row.getString("keenio_user_id");
        order_id = row.getString("order_id");
        id = row.getString("id");
    }

    public long getProcaisse_licence_id() {
        return procaisse_licence_id;
    }

    public void setProcaisse_licence_id(long procaisse_licence_id) {
        this.procaisse_licence_id = procaisse_licence_id;
    }

    public String getKeenio_user_id() {
        return keenio_user_id;
    }

    public void setKeenio_user_id(String keenio_user_id) {
        this.keenio_user_id = keenio_user_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // getClass gives the runtime subclass, so a Payment prints as "Payment{...}" with no
        // override needed.
        return getClass().getSimpleName() + "{"
                + "procaisse_licence_id=" + procaisse_licence_id
                + ", keenio_user_id=" + keenio_user_id
                + ", order_id=" + order_id
                + ", id=" + id
                + '}';
    }
}
