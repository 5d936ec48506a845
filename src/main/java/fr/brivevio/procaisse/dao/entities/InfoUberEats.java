/*
 * Maps one JPA entity row of store integration settings: several token strings, a store
 * identifier, an enabled flag and a status text, plus creation timestamps for two of the tokens.
 * Each field is stored and returned exactly as given. The class does no validation, expiry check
 * or refresh, so callers must keep each token and its timestamp in step.
 */
package fr.brivevio.procaisse.dao.entities;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class InfoUberEats {

    /**
     * The database assigns id on insert through an identity column, so id reads 0 before the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    /**
     * The tokens get length 1024 so that generated schemas size these columns well above the JPA
     * default of 255 characters; a longer value may fail or be cut, depending on the database.
     */
    @Column(length = 1024)
    private String token_eats_orders;

    @Column(length = 1024)
    private String token_orders_read;

    private String store_id;

    /**
     * A primitive boolean, so a new instance starts at false.
     */
    private boolean pos_integration_enabled;

    @Column(length = 1024)
    private String token_eats_store;

    /**
     * This timestamp pairs with token_eats_store but is set separately; storing a new token leaves
     * it unchanged.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date token_eats_store_created_at;

    @Column(length = 1024)
    private String token_eats_store_write_status;

    /**
     * The write-status token pairs with this timestamp in the same way, and the caller must set
     * both.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date token_eats_store_write_status_created_at;

    private String status_store;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken_eats_orders() {
        return token_eats_orders;
    }

    public void setToken_eats_orders(String token_eats_orders) {
        this.token_eats_orders = token_eats_orders;
    }

    public String getToken_orders_read() {
        return token_orders_read;
    }

    public void setToken_orders_read(String token_orders_read) {
        this.token_orders_read = token_orders_read;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public boolean isPos_integration_enabled() {
        return pos_integration_enabled;
    }

    public void setPos_integration_enabled(boolean pos_integration_enabled) {
        this.pos_integration_enabled = pos_integration_enabled;
    }

    public String getToken_eats_store() {
        return token_eats_store;
    }

    public void setToken_eats_store(String token_eats_store) {
        this.token_eats_store = token_eats_store;
    }

    public Date getToken_eats_store_created_at() {
        return token_eats_store_created_at;
    }

    public void setToken_eats_store_created_at(Date token_eats_store_created_at) {
        this.token_eats_store_created_at = token_eats_store_created_at;
    }

    public String getToken_eats_store_write_status() {
        return token_eats_store_write_status;
    }

    public void setToken_eats_store_write_status(String token_eats_store_write_status) {
        this.token_eats_store_write_status = token_eats_store_write_status;
    }

    public Date getToken_eats_store_write_status_created_at() {
        return token_eats_store_write_status_created_at;
    }

    public void setToken_eats_store_write_status_created_at(Date token_eats_store_write_status_created_at) {
        this.token_eats_store_write_status_created_at = token_eats_store_write_status_created_at;
    }

    public String getStatus_store() {
        return status_store;
    }

    public void setStatus_store(String status_store) {
        this.status_store = status_store;
    }
}
