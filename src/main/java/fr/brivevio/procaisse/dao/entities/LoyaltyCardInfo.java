/*
 * Maps a JPA entity row for a card: its code, a credit balance, an initialization timestamp, a use
 * counter and a link to one CustomerInfo.
 */
package fr.brivevio.procaisse.dao.entities;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
public class LoyaltyCardInfo {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;

    private String code_carte;

    /**
     * A double, so sums of decimal amounts are inexact; for example, 0.1 + 0.2 gives
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private double credit;

    @Temporal(TemporalType.TIMESTAMP)
    private Date initialized_at;

    /**
     * This class never changes the count itself; callers write each new value through
     * setNumber_use.
     */
    private int number_use;

    /**
     * Many cards can point to one customer through a foreign key column on this row. No cascade is
     * declared, so the CustomerInfo must already be managed when the card is saved, and JPA loads
     * it eagerly by default.
     */
    @ManyToOne
    private CustomerInfo customer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode_carte() {
        return code_carte;
    }

    public void setCode_carte(String code_carte) {
        this.code_carte = code_carte;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public Date getInitialized_at() {
        return initialized_at;
    }

    public void setInitialized_at(Date initialized_at) {
        this.initialized_at = initialized_at;
    }

    public int getNumber_use() {
        return number_use;
    }

    public void setNumber_use(int number_use) {
        this.number_use = number_use;
    }

    public CustomerInfo getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerInfo customer) {
        this.customer = customer;
    }
}
