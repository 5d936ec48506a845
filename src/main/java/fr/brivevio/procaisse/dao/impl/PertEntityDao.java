/*
 * Handles PertEntity rows, which are soft-deleted through a deleted flag. getPertes, updatePerte
 * and deletePerte call openSession() when s reports it is not open. They run in a transaction that
 * is rolled back and rethrown on a RuntimeException, and close s in finally. findPertByTimeRange
 * instead uses sessionFactory.getCurrentSession() with its own transaction and returns null when
 * sessionFactory is null. New rows go through the inherited save.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.PertEntity;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PertEntityDao extends DaoConfig<PertEntity> {
    @Override
    protected Class<PertEntity> classType() {
        return PertEntity.class;
    }

    /**
     * Returns only rows whose deleted flag is false. The list is materialized before s is closed.
     */
    public List<PertEntity> getPertes() {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            Query q = s.createQuery("from PertEntity s WHERE " +
                    " s.deleted = :deleted");
            q.setParameter("deleted", false);

            List<PertEntity> pertes = q.list();
            tx.commit();
            return pertes;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }


    public void addPerteInfo(PertEntity mPertEntity) {
        save(mPertEntity);
    }

    /**
     * Overwrites caissier, raison and total for the row with this id. The deleted flag is not part
     * of the update, so it keeps its stored value.
     */
    public void updatePerte(PertEntity mPertEntity) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update PertEntity p set  p.caissier = :caissier ,p.raison = :raison , p.total = :total where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setString("caissier", mPertEntity.getCaissier())
                    .setString("raison", mPertEntity.getRaison())
                    .setDouble("total", mPertEntity.getTotal())
                    .setInteger("id", mPertEntity.getId())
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
     * Marks the row deleted instead of removing it. getPertes and findPertByTimeRange then skip
     * it.
     */
    public void deletePerte(PertEntity mPertEntity) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update PertEntity p set p.deleted = :deleted where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setParameter("deleted", true)
                    .setInteger("id", mPertEntity.getId())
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
     * Returns non-deleted rows with created_at between dateStart and dateEnd, both inclusive,
     * highest id first. It returns null when sessionFactory is null, otherwise a list that may be
     * empty.
     */
    public List<PertEntity> findPertByTimeRange(Date dateStart, Date dateEnd) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                org.hibernate.query.Query query = session.createQuery("from PertEntity p WHERE p.deleted <> 1  and p.created_at <= :dateEnd AND p.created_at >= :dateStart  order by id desc");
                query.setParameter("dateStart", dateStart);
                query.setParameter("dateEnd", dateEnd);
                List<PertEntity> result = query.list();
                // The transaction is committed after the list is built, so the returned list is
                // complete even though the transaction has ended.
                tx.commit();
                return result;
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
        return null;
    }
}
