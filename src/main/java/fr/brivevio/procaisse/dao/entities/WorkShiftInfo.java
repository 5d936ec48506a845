/*
 * Maps a JPA entity row that holds the start and end of a shift as two strings under a generated
 * id.
 */
package fr.brivevio.procaisse.dao.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class WorkShiftInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    /**
     * As strings, these fields accept any time format, and nothing here checks that start_shift
     * comes before end_shift.
     */
    private String start_shift;

    private String end_shift;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStart_shift() {
        return start_shift;
    }

    public void setStart_shift(String start_shift) {
        this.start_shift = start_shift;
    }

    public String getEnd_shift() {
        return end_shift;
    }

    public void setEnd_shift(String end_shift) {
        this.end_shift = end_shift;
    }
}
