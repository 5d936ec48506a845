package com.telvozo;

import fr.brivevio.procaisse.dao.impl.LocalScreenDao;

import org.hibernate.Session;
import org.hibernate.Transaction;

import static fr.brivevio.procaisse.dao.config.DaoConfig.sessionFactory;

public final class DbTestSupport {

    private DbTestSupport() {
    }

    /** Empties the tables of these entities (by HQL name). */
    public static void deleteAll(String... entities) {
        new LocalScreenDao(); // builds the session factory on first use
        try (Session session = sessionFactory.openSession()) {
            Transaction tx = session.beginTransaction();
            for (String entity : entities) {
                // Names are HQL entity names, so an unknown one throws and nothing is committed.
                session.createQuery("delete from " + entity).executeUpdate();
            }
            tx.commit();
        }
    }

    /** Stores these rows as they are. */
    public static void insert(Object... rows) {
        // Reads the factory built by deleteAll; called first, sessionFactory is still null here.
        try (Session session = sessionFactory.openSession()) {
            Transaction tx = session.beginTransaction();
            for (Object row : rows) {
                session.save(row);
            }
            tx.commit();
        }
    }
}
