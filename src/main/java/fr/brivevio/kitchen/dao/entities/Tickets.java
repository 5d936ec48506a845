/*
 * JPA entity mapping a kitchen order row, with a generated id and plain accessors for the other
 * fields.
 */
package fr.brivevio.kitchen.dao.entities;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

// the kitchen's order: the kitchen side writes these rows, the POS only reads them
@Entity
public class Tickets {

    /**
     * IDENTITY leaves the id to the database; with no setter it stays 0 until the entity is loaded
     * or persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Primitive columns default to 0 or false on a new object, so an unset table number reads as 0
     * rather than null.
     */
    private int num_order_kitchen;
    private String customer_name;
    private int num_table;
    private String bipper;
    /**
     * TIMESTAMP keeps the time of day as well as the date.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date created;
    private String type;
    private boolean paid;
    private double total;

    public int getId() {
        return id;
    }

    public int getNum_order_kitchen() {
        return num_order_kitchen;
    }

    public void setNum_order_kitchen(int num_order_kitchen) {
        this.num_order_kitchen = num_order_kitchen;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getNum_table() {
        return num_table;
    }

    public void setNum_table(int num_table) {
        this.num_table = num_table;
    }

    public String getBipper() {
        return bipper;
    }

    public void setBipper(String bipper) {
        this.bipper = bipper;
    }

    public Date getCreated() {
        return created;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }
}
