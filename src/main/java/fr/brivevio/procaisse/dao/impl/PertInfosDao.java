/*
 * Handles PertInfo lines, which are soft-deleted through a deleted flag and linked to a parent
 * through the perteEntity association. getPertes, updatePerte and deletePerte reopen s with
 * openSession() when it is closed. They use a transaction that is rolled back and rethrown on
 * failure, and always close s in finally. findByEntity uses getCurrentSession() with its own
 * transaction and returns null when sessionFactory is null. Inserts go through the inherited save.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.PertInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class PertInfosDao extends DaoConfig<PertInfo> {
    @Override
    protected Class<PertInfo> classType() {
        return PertInfo.class;
    }

    /**
     * Returns the lines whose deleted flag is false, from all parents together.
     */
    public List<PertInfo> getPertes() {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            Query q = s.createQuery("from PertInfo s WHERE " +
                    " s.deleted = :deleted");
            q.setParameter("deleted", false);

            List<PertInfo> pertes = q.list();
            tx.commit();
            return pertes;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }


    public void addPerteInfo(PertInfo mPertInfo) {
        save(mPertInfo);
    }

    /**
     * Overwrites name_product, name_category, nb_items and total for this id. The perteEntity link
     * and the deleted flag keep their stored values.
     */
    public void updatePerte(PertInfo mPertInfo) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update PertInfo p set p.name_product = :name_product, p.name_category = :name_category ,p.nb_items = :nb_items ,p.total = :total where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setString("name_product", mPertInfo.getName_product())
                    .setString("name_category", mPertInfo.getName_category())
                    .setInteger("nb_items", mPertInfo.getNb_items())
                    .setDouble("total", mPertInfo.getTotal())
                    .setInteger("id", mPertInfo.getId())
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
     * Soft-deletes by id. getPertes skips the row, but findByEntity still returns it.
     */
    public void deletePerte(PertInfo mPertInfo) {
        if (!s.isOpen()) {
            openSession();
        }
        String hqlUpdate = "update PertInfo p set p.deleted = :deleted where p.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setParameter("deleted", true)
                    .setInteger("id", mPertInfo.getId())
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
     * Returns every line whose perteEntity has this id, deleted or not. It returns an empty list
     * when none match, and null only when sessionFactory is null.
     */
    public List<PertInfo> findByEntity(int idEntity) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                org.hibernate.query.Query query = session.createQuery("from PertInfo p WHERE p.perteEntity.id = :idEntity");
                query.setParameter("idEntity", idEntity);
                List<PertInfo> result = query.list();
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
