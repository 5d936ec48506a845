/*
 * Maps a JPA entity row for one screen: a name, a number, a deleted flag and a second integer id
 * kept beside the generated primary key.
 */
package fr.brivevio.procaisse.dao.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class LocalScreen {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String name;

    private int number;

    /**
     * Only a stored flag: this class neither removes the row nor leaves flagged screens out of
     * queries.
     */
    private boolean deleted;

    /**
     * Separate from id: id comes from the database on insert, while id_screen_global holds
     * whatever callers set, with 0 as the default.
     */
    private int id_screen_global;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public int getId_screen_global() {
        return id_screen_global;
    }

    public void setId_screen_global(int id_screen_global) {
        this.id_screen_global = id_screen_global;
    }
}
