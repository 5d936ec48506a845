/*
 * Maps one row of the suivis table and builds the CQL to create or drop it. Rows are grouped by
 * licence id and keenio_user_id and sorted by numero_commande, then id; date_fin and duree_close
 * are plain bigint columns outside the key. The annotated fields, createTable's column list and
 * fromRow must name the same six columns.
 */
package com.telvozo.keen.pojo;

import com.datastax.driver.core.Row;
import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = Suivi.TABLE_NAME)
public class Suivi {

    public static final String TABLE_NAME = "suivis";

    /**
     * Partition key columns, in the order of the inner parentheses of PRIMARY KEY.
     */
    @PartitionKey(0)
    private long procaisse_licence_id;
    @PartitionKey(1)
    private String keenio_user_id;
    /**
     * Clustering columns: within a partition rows sort by numero_commande first, so all rows for
     * one numero_commande sit next to each other.
     */
    @ClusteringColumn(0)
    private String numero_commande;
    @ClusteringColumn(1)
    private String id;
    /**
     * Outside the key: saving again with the same four key values replaces these two numbers
     * rather than adding a row.
     */
    private long date_fin;
    private long duree_close;

    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "procaisse_licence_id bigint, "
                + "keenio_user_id text, "
                + "numero_commande text, "
                + "id text, "
                + "date_fin bigint, "
                + "duree_close bigint, "
                + "PRIMARY KEY ((procaisse_licence_id, keenio_user_id), numero_commande, id))";
    }

    public static String dropTable() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Reads all six columns by name, as createTable names them; the numeric ones go through
     * getLong to match their bigint type.
     */
    public void fromRow(Row row) {
        procaisse_licence_id = row.getLong("procaisse_licence_id");
        keenio_user_id = row.getString("keenio_user_id");
        numero_commande = row.getString("numero_commande");
        id = row.getString("id");
        date_fin = row.getLong("date_fin");
        duree_close = row.getLong("duree_close");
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

    public String getNumero_commande() {
        return numero_commande;
    }

    public void setNumero_commande(String numero_commande) {
        this.numero_commande = numero_commande;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getDate_fin() {
        return date_fin;
    }

    public void setDate_fin(long date_fin) {
        this.date_fin = date_fin;
    }

    public long getDuree_close() {
        return duree_close;
    }

    public void setDuree_close(long duree_close) {
        this.duree_close = duree_close;
    }

    @Override
    public String toString() {
        return "Suivi{"
                + "procaisse_licence_id=" + procaisse_licence_id
                + ", keenio_user_id=" + keenio_user_id
                + ", numero_commande=" + numero_commande
                + ", id=" + id
                + ", date_fin=" + date_fin
                + ", duree_close=" + duree_close
                + '}';
    }
}
