/*
 * JPA entity for an employee record with plain getters and setters. The id is generated by the
 * database on insert and has no setter, so it stays 0 on a new object until the entity is
 * persisted.
 */
package com.telvozo.models;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;

@Entity
public class Employee {

    /**
     * IDENTITY leaves the value to the database's auto-increment column.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    private String name;
    private String phone;
    private String fonction;
    private double credit;
    private String code_carte;
    private double fixed_amount;

    /**
     * No-argument constructor that JPA needs to create instances when it loads rows.
     */
    public Employee() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFonction() {
        return fonction;
    }

    public void setFonction(String fonction) {
        this.fonction = fonction;
    }

    public double getCredit() {
        return credit;
    }

    public void setCredit(double credit) {
        this.credit = credit;
    }

    public String getCode_carte() {
        return code_carte;
    }

    public void setCode_carte(String code_carte) {
        this.code_carte = code_carte;
    }

    public double getFixed_amount() {
        return fixed_amount;
    }

    public void setFixed_amount(double fixed_amount) {
        this.fixed_amount = fixed_amount;
    }
}
