/*
 * Maps one row of the orders table for the Cassandra object mapper and builds the CQL to create or
 * drop that table. The annotated fields, the column list in createTable and the names read in
 * fromRow describe the same seven columns and must be kept in step. Unlike the OrderRow tables,
 * its key also carries the user's id and name.
 */
package com.telvozo.keen.pojo;

import com.datastax.driver.core.Row;
import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = Order.TABLE_NAME)
public class Order {

    public static final String TABLE_NAME = "orders";

    /**
     * Partition key: rows sharing a licence id and keenio_user_id are stored together, and the
     * indexes 0 and 1 must follow the order inside the inner parentheses of PRIMARY KEY.
     */
    @PartitionKey(0)
    private long procaisse_licence_id;
    @PartitionKey(1)
    private String keenio_user_id;
    /**
     * Clustering columns, numbered in the order they follow the partition key; within a partition
     * rows sort by order_id, then user_id, user_name and id.
     */
    @ClusteringColumn(0)
    private String order_id;
    @ClusteringColumn(1)
    private String user_id;
    @ClusteringColumn(2)
    private String user_name;
    @ClusteringColumn(3)
    private String id;
    /**
     * Not part of the key: saving a row whose five key columns match an existing one replaces it,
     * sent_from included.
     */
    private String sent_from;

    /**
     * IF NOT EXISTS makes the statement harmless when the table is already there, but an existing
     * table is not altered to match.
     */
    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "procaisse_licence_id bigint, "
                + "keenio_user_id text, "
                + "order_id text, "
                + "user_id text, "
                + "user_name text, "
                + "id text, "
                + "sent_from text, "
                + "PRIMARY KEY ((procaisse_licence_id, keenio_user_id), order_id, user_id, user_name, id))";
    }

    public static String dropTable() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Reads all seven columns by name, so these names must match the ones in createTable.
     */
    public void fromRow(Row row) {
        procaisse_licence_id = row.getLong("procaisse_licence_id");
        keenio_user_id = row.getString("keenio_user_id");
        order_id = row.getString("order_id");
        user_id = row.getString("user_id");
        user_name = row.getString("user_name");
        id = row.getString("id");
        sent_from = row.getString("sent_from");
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSent_from() {
        return sent_from;
    }

    public void setSent_from(String sent_from) {
        this.sent_from = sent_from;
    }

    @Override
    public String toString() {
        return "Order{"
                + "procaisse_licence_id=" + procaisse_licence_id
                + ", keenio_user_id=" + keenio_user_id
                + ", order_id=" + order_id
                + ", user_id=" + user_id
                + ", user_name=" + user_name
                + ", id=" + id
                + ", sent_from=" + sent_from
                + '}';
    }
}
