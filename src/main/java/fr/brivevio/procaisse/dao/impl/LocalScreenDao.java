/*
 * Reads and writes LocalScreen rows, using a deleted flag for soft deletion instead of removing
 * rows. Every method except addLocalScreen first calls openSession() when s reports it is not
 * open, and closes s in a finally block. Each call therefore leaves s closed for the next one.
 * Writes are HQL bulk updates inside a transaction that is rolled back and rethrown on a
 * RuntimeException. Only getScreens filters out deleted rows; the two finders also return deleted
 * screens.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.LocalScreen;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class LocalScreenDao extends DaoConfig<LocalScreen> {
    @Override
    protected Class<LocalScreen> classType() {
        return LocalScreen.class;
    }

    /**
     * Returns the screens whose deleted flag is false. q.list() builds the list before s is
     * closed, so the returned list itself stays usable after the call.
     */
    public List<LocalScreen> getScreens() {
        // This check is needed because every method here closes s in its finally block, so s is
        // normally closed when a call begins.
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            Query q = s.createQuery("from LocalScreen s WHERE  s.deleted = :deleted");
            q.setParameter("deleted", false);
            List<LocalScreen> screens = q.list();
            tx.commit();
            return screens;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            // Runs after commit or rollback, including when an exception is rethrown, so s never
            // stays open past this method.
            s.close();
        }
    }

    /**
     * Finds the screen whose id_screen_global equals id_global, including soft-deleted ones. It
     * returns null when none match.
     */
    public LocalScreen getScreenByIdGlocal(int id_global) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        Object o = null;
        try {
            Query q = s.createQuery("from LocalScreen s where s.id_screen_global = :id_screen_global");
            q.setParameter("id_screen_global", id_global);
            // The query can run up to three times: list() twice here, then getSingleResult().
            // Checking for emptiness first avoids getSingleResult's exception for no result, but
            // more than one matching row still makes it throw.
            if (q.list() != null && !q.list().isEmpty()) {
                o = q.getSingleResult();
            }
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
        if (o != null) {
            return (LocalScreen) o;
        }
        return null;
    }

    /**
     * Delegates to the inherited save with no extra checks.
     */
    public void addLocalScreen(LocalScreen mLocalScreens) {
        save(mLocalScreens);
    }

    /**
     * Overwrites name and number for the row with mScreen's id. The deleted flag and
     * id_screen_global keep their stored values.
     */
    public void updateScreen(LocalScreen mScreen) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update LocalScreen s set s.name = :name, s.number = :number where s.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setString("name", mScreen.getName())
                    .setInteger("number", mScreen.getNumber())
                    .setInteger("id", mScreen.getId())
                    .executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Soft-deletes the screen by id: the row stays, but getScreens no longer returns it.
     * findByNumber and getScreenByIdGlocal still find it.
     */
    public void deleteScreen(LocalScreen mScreen) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update LocalScreen s set s.deleted = :deleted where s.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setParameter("deleted", true)
                    .setInteger("id", mScreen.getId())
                    .executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Returns the first screen with this number, deleted or not, or null. With several matches and
     * no ORDER BY, which one is first is up to the database.
     */
    public LocalScreen findByNumber(int number) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();


        Object o = null;
        try {
            Query q = s.createQuery("from LocalScreen s where s.number = :number");
            q.setParameter("number", number);
            // Each list() call here runs the query again, so up to three queries are issued for
            // one lookup.
            if (q.list() != null && !q.list().isEmpty()) {
                o = q.list().get(0);
            }
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
        if (o != null) {
            return (LocalScreen) o;
        }
        return null;
    }

    /**
     * Sets deleted to the given value on every screen sharing this number. Passing false restores
     * them, and duplicates of a number all change together.
     */
    public void deleteScreen(boolean deleted, int number) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update LocalScreen s set s.deleted = :deleted where s.number = :number ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setParameter("deleted", deleted)
                    .setInteger("number", number)
                    .executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }
}
