/*
 * Maps a JPA entity row for a named zone with a minimum total, keyed by a generated id.
 */
package fr.brivevio.procaisse.dao.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class ZoneDeliveryInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String name_zone;

    /**
     * Only stored here: this class compares no order total against min_total, so that check
     * belongs to callers, and a new instance holds 0.0.
     */
    private double min_total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_zone() {
        return name_zone;
    }

    public void setName_zone(String name_zone) {
        this.name_zone = name_zone;
    }

    public double getMin_total() {
        return min_total;
    }

    public void setMin_total(double min_total) {
        this.min_total = min_total;
    }
}
