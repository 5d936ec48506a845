/*
 * Maps a JPA entity row that holds a token string and an opening timestamp, keyed by an int id
 * that the database assigns on insert.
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
public class CaisseInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String token;

    /**
     * The annotations sit on fields, so persistence reads date_open directly; the DateOpen
     * accessors pass the same Date reference in and out without copying it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date date_open;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getDateOpen() {
        return date_open;
    }

    public void setDateOpen(Date date_open) {
        this.date_open = date_open;
    }
}
