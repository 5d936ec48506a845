/*
 * Maps one row of the users table and builds the CQL to create or drop it. The partition key is
 * the pair of longs licence_id and activation_id, and rows inside it are keyed by pos_token, then
 * keen_id. The other four columns lie outside the key, so saving again with the same four key
 * values overwrites them. The fields, createTable and fromRow name the same eight columns.
 */
package com.telvozo.keen.pojo;

import com.datastax.driver.core.Row;
import com.datastax.driver.mapping.annotations.ClusteringColumn;
import com.datastax.driver.mapping.annotations.PartitionKey;
import com.datastax.driver.mapping.annotations.Table;

@Table(name = User.TABLE_NAME)
public class User {

    public static final String TABLE_NAME = "users";

    /**
     * Both partition columns are long, the same type that AppLocal.getLicenceId and
     * getActivationId return.
     */
    @PartitionKey(0)
    private long licence_id;
    @PartitionKey(1)
    private long activation_id;
    /**
     * Clustering order is pos_token, then keen_id; the numbers 0 and 1 must match their order in
     * PRIMARY KEY.
     */
    @ClusteringColumn(0)
    private String pos_token;
    @ClusteringColumn(1)
    private String keen_id;
    private String full_name;
    private String company;
    private String email;
    private long timestamp;

    /**
     * Returns the statement only and runs nothing; IF NOT EXISTS leaves an existing table as it
     * is, even one with other columns.
     */
    public static String createTable() {
        return "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
                + "licence_id bigint, "
                + "activation_id bigint, "
                + "pos_token text, "
                + "keen_id text, "
                + "full_name text, "
                + "company text, "
                + "email text, "
                + "timestamp bigint, "
                + "PRIMARY KEY ((licence_id, activation_id), pos_token, keen_id))";
    }

    public static String dropTable() {
        return "DROP TABLE IF EXISTS " + TABLE_NAME;
    }

    /**
     * Reads each of the eight columns by name; the two ids and timestamp go through getLong to
     * match their bigint columns.
     */
    public void fromRow(Row row) {
        licence_id = row.getLong("licence_id");
        activation_id = row.getLong("activation_id");
        pos_token = row.getString("pos_token");
        keen_id = row.getString("keen_id");
        full_name = row.getString("full_name");
        company = row.getString("company");
        email = row.getString("email");
        timestamp = row.getLong("timestamp");
    }

    public long getLicence_id() {
        return licence_id;
    }

    public void setLicence_id(long licence_id) {
        this.licence_id = licence_id;
    }

    public long getActivation_id() {
        return activation_id;
    }

    public void setActivation_id(long activation_id) {
        this.activation_id = activation_id;
    }

    public String getPos_token() {
        return pos_token;
    }

    public void setPos_token(String pos_token) {
        this.pos_token = pos_token;
    }

    public String getKeen_id() {
        return keen_id;
    }

    public void setKeen_id(String keen_id) {
        this.keen_id = keen_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "User{"
                + "licence_id=" + licence_id
                + ", activation_id=" + activation_id
                // pos_token left out: the writers print their rows
                + ", keen_id=" + keen_id
                + ", full_name=" + full_name
                + ", company=" + company
                + ", email=" + email
                + ", timestamp=" + timestamp
                + '}';
    }
}
