/*
 * Maps a JPA entity row for one line under a PertEntity: product and category names as text, an
 * item count, a total and a deleted flag.
 */
package fr.brivevio.procaisse.dao.entities;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

@Entity
public class PertInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    /**
     * The names are copied as strings rather than linked entities, so renaming a product or
     * category later leaves saved rows unchanged.
     */
    private String name_product;

    private String name_category;

    private int nb_items;

    /**
     * Stored apart from nb_items; nothing here computes total from the count, so callers must keep
     * the two consistent.
     */
    private double total;

    private boolean deleted;

    /**
     * Many rows can point to one PertEntity. The foreign key column takes its default name from
     * the field perteEntity, and no cascade is declared, so the parent must already be managed
     * when this row is saved.
     */
    @ManyToOne
    private PertEntity perteEntity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName_product() {
        return name_product;
    }

    public void setName_product(String name_product) {
        this.name_product = name_product;
    }

    public String getName_category() {
        return name_category;
    }

    public void setName_category(String name_category) {
        this.name_category = name_category;
    }

    public int getNb_items() {
        return nb_items;
    }

    public void setNb_items(int nb_items) {
        this.nb_items = nb_items;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public PertEntity getPerteEntity() {
        return perteEntity;
    }

    public void setPerteEntity(PertEntity perteEntity) {
        this.perteEntity = perteEntity;
    }
}
