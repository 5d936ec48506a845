/*
 * Maps a JPA entity row that holds only a generated id and a day_off flag.
 */
package fr.brivevio.procaisse.dao.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class TimeTableInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    /**
     * A primitive boolean that starts false on a new instance; the field annotations make
     * persistence read it directly, whatever the getter is named.
     */
    private boolean day_off;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean getDay_off() {
        return day_off;
    }

    public void setDay_off(boolean day_off) {
        this.day_off = day_off;
    }
}
