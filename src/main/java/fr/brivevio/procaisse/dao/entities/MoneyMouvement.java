/*
 * Maps a JPA entity row that records one movement: two descriptive strings (caissier and raison),
 * a total, a type text, a deleted flag and a creation timestamp.
 */
package fr.brivevio.procaisse.dao.entities;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class MoneyMouvement {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String caissier;

    private String raison;

    /**
     * Nothing here links total to type; callers set each one on its own.
     */
    private double total;

    /**
     * Free text rather than an enum, so the accepted values are whatever callers write, and a
     * misspelled value is stored without error.
     */
    private String type;

    private boolean deleted;

    /**
     * No lifecycle callback fills this field, so it stays null unless a caller sets it before
     * saving.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date created_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCaissier() {
        return caissier;
    }

    public void setCaissier(String caissier) {
        this.caissier = caissier;
    }

    public String getRaison() {
        return raison;
    }

    public void setRaison(String raison) {
        this.raison = raison;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public Date getCreated_at() {
        return created_at;
    }

    public void setCreated_at(Date created_at) {
        this.created_at = created_at;
    }
}
