/*
 * Keeps MoneyMouvement rows with a deleted flag instead of removing them. Most methods open s with
 * openSession() when it reports closed, work in a transaction that is rolled back and rethrown on
 * a RuntimeException, and close s in finally. findMouvementByTimeRange is the exception: it opens
 * and clears s, but begins no transaction and leaves s open after the query. Creation goes through
 * the inherited save.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.MoneyMouvement;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class MoneyMouvementDao extends DaoConfig<MoneyMouvement> {

    @Override
    protected Class<MoneyMouvement> classType() {
        return MoneyMouvement.class;
    }

    /**
     * Returns the movements whose deleted flag is false. The list is built before s is closed.
     */
    public List<MoneyMouvement> getMoneyMouvements() {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            Query q = s.createQuery("from MoneyMouvement s WHERE  s.deleted = :deleted");
            q.setParameter("deleted", false);
            List<MoneyMouvement> moneyMouvements = q.list();
            tx.commit();
            return moneyMouvements;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    public void addMoneyMouvementInfo(MoneyMouvement mMoneyMouvement) {
        save(mMoneyMouvement);
    }

    /**
     * Overwrites caissier, raison, total, type and deleted from the given object, keyed by its id.
     * Because deleted is copied too, an object with isDeleted() false restores a soft-deleted row.
     */
    public void updateMoneyMouvement(MoneyMouvement mMoneyMouvement) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update MoneyMouvement p set  p.caissier = :caissier  ,p.raison = :raison,p.total = :total ,p.type = :type,p.deleted = :deleted where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            // Parameters are bound by name, so the binding order here does not have to follow
            // their order in hqlUpdate.
            s.createQuery(hqlUpdate)
                    .setString("caissier", mMoneyMouvement.getCaissier())
                    .setString("raison", mMoneyMouvement.getRaison())
                    .setString("type", mMoneyMouvement.getType())
                    .setDouble("total", mMoneyMouvement.getTotal())
                    .setInteger("id", mMoneyMouvement.getId())
                    .setBoolean("deleted", mMoneyMouvement.isDeleted())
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
     * Soft-deletes by id. The row remains and is excluded by getMoneyMouvements and
     * findMouvementByTimeRange.
     */
    public void deleteMoneyMouvement(MoneyMouvement mMoneyMouvement) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update MoneyMouvement p set p.deleted = :deleted where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setParameter("deleted", true)
                    .setInteger("id", mMoneyMouvement.getId())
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
     * Both bounds are inclusive, so a movement created exactly at dateEnd is returned. Results are
     * sorted by id descending, which puts the highest ids first.
     */
    public List<MoneyMouvement> findMouvementByTimeRange(Date dateStart, Date dateEnd) {
        if (!s.isOpen()) {
            openSession();
        }
        // Clearing detaches anything s still holds, so the returned rows are read fresh from the
        // database.
        s.clear();

        Query q = s.createQuery("from MoneyMouvement m WHERE m.deleted <> 1  and m.created_at <= :dateEnd AND m.created_at >= :dateStart  order by id desc");
        q.setParameter("dateStart", dateStart);
        q.setParameter("dateEnd", dateEnd);
        return q.list();
    }

}
