/*
 * Lists, adds and updates Employee rows through the session that DaoConfig shares across all DAOs.
 * Listing and adding use the inherited list and save; updating runs its own transaction in the
 * same pattern.
 */
package com.telvozo.dao;

import com.telvozo.models.Employee;

import fr.brivevio.procaisse.dao.config.DaoConfig;

import java.util.List;

import org.hibernate.Transaction;

public class DataLogicEmployees extends DaoConfig<Employee> {

    @Override
    protected Class<Employee> classType() {
        return Employee.class;
    }

    public List<Employee> getEmployees() {
        return list();
    }

    public void addEmployee(Employee employee) {
        save(employee);
    }

    public void updateEmployee(Employee employee) {
        // Every DAO call closes the shared session, so it is reopened here first; a runtime
        // failure rolls back and rethrows, and the session is closed either way.
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            s.update(employee);
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }
}
