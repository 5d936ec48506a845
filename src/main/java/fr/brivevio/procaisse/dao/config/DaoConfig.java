/*
 * Base for the Hibernate DAOs: one static session factory, built on first construction, and one
 * static session that every subclass reads and replaces. Subclasses name their entity through
 * classType. save and list each reopen the session if needed, run one transaction, roll back and
 * rethrow on a runtime failure, and always close the session. Subclass queries follow the same
 * pattern.
 */
package fr.brivevio.procaisse.dao.config;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;

public abstract class DaoConfig<T> {

    /**
     * Static, so every DAO shares one factory and one session; since save and list close s when
     * done, s is normally closed between calls and the next call reopens it.
     */
    public static SessionFactory sessionFactory;
    public static Session s;

    /**
     * The first construction builds the factory; each construction opens a fresh session if the
     * shared one is missing or closed.
     */
    public DaoConfig() {
        if (sessionFactory == null) {
            buildSessionFactory();
        }
        if (s == null || !s.isOpen()) {
            openSession();
        }
    }

    /**
     * Synchronized with a second null check, so concurrent first constructions build only one
     * factory.
     */
    private static synchronized void buildSessionFactory() {
        if (sessionFactory != null) {
            return;
        }
        Configuration configuration = new Configuration().configure();
        // -Dhibernate.* system properties override hibernate.cfg.xml
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("hibernate.")) {
                configuration.setProperty(name, System.getProperty(name));
            }
        }
        sessionFactory = configuration.buildSessionFactory();
    }

    /**
     * Replaces the shared session without closing the old one, and needs sessionFactory, which the
     * first DaoConfig construction builds.
     */
    public static void openSession() {
        s = sessionFactory.openSession();
    }

    /**
     * The entity class that list queries; each subclass returns its own.
     */
    protected abstract Class<T> classType();

    public void save(T entity) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            s.save(entity);
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    public List<T> list() {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            // The HQL uses the fully qualified class name, so for Employee it reads "from
            // com.telvozo.models.Employee" and returns every row unfiltered.
            List<T> result = s.createQuery("from " + classType().getName(), classType()).list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }
}
