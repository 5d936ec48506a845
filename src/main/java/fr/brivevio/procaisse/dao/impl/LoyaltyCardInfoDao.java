/*
 * Looks up loyalty cards and changes their credit, use counter and initialization time. Four
 * methods work directly on s. They do not check, open or close it, and begin no transaction, so s
 * must already be usable and any transaction around them belongs to the caller. findByCustomer
 * instead uses getCurrentSession() with its own transaction. The update methods compute new values
 * in the database from the stored ones and return the number of rows changed.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.LoyaltyCardInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class LoyaltyCardInfoDao extends DaoConfig<LoyaltyCardInfo> {
    @Override
    protected Class<LoyaltyCardInfo> classType() {
        return LoyaltyCardInfo.class;
    }

    /**
     * clear() first detaches everything held by s, so the card comes from the database and not
     * from a cached copy. Any other object loaded through s becomes detached as a side effect.
     */
    public LoyaltyCardInfo getLoyaltyCardByBarCode(String code_carte) {
        s.clear();
        Query query = s.createQuery("from LoyaltyCardInfo l WHERE l.code_carte = :code_carte");
        query.setParameter("code_carte", code_carte);

        LoyaltyCardInfo loyaltyCard = null;
        // The query runs twice. An empty result yields null, and more than one card with the same
        // code_carte makes getSingleResult throw.
        if (!query.getResultList().isEmpty())
            loyaltyCard = (LoyaltyCardInfo) query.getSingleResult();
        return loyaltyCard;
    }

    /**
     * Example: a card with credit 12.5 and increaseCredit(5.0, id) becomes 17.5, and the call
     * returns 1. It returns 0 if no card has that id.
     */
    public int increaseCredit(double credit, int idLoyaltyCard) {
        Query q = s.createQuery("UPDATE LoyaltyCardInfo l SET l.credit = l.credit + :credit WHERE l.id = :id");
        q.setParameter("credit", credit);
        q.setParameter("id", idLoyaltyCard);
        return q.executeUpdate();
    }

    /**
     * There is no lower bound on the result. A credit of 3.0 minus 5.0 is stored as -2.0.
     */
    public int decreaseCredit(double credit, int idLoyaltyCard) {
        Query q = s.createQuery("UPDATE LoyaltyCardInfo l SET l.credit = l.credit - :credit WHERE l.id = :id");
        q.setParameter("credit", credit);
        q.setParameter("id", idLoyaltyCard);
        return q.executeUpdate();
    }

    /**
     * initialized_at comes from the database's CURRENT_TIMESTAMP, not the JVM clock, and
     * number_use is reset to 0 in the same statement.
     */
    public int initializeCard(int idLoyaltyCard) {
        Query q = s.createQuery("UPDATE LoyaltyCardInfo l SET l.initialized_at = CURRENT_TIMESTAMP, l.number_use = 0 " +
                "WHERE " +
                "l.id = :id");
        q.setParameter("id", idLoyaltyCard);
        return q.executeUpdate();
    }

    /**
     * Adds one to number_use in SQL and returns the count of rows updated: 1 for an existing id,
     * otherwise 0.
     */
    public int increaseNumberUser(int idLoyaltyCard) {
        Query q = s.createQuery("UPDATE LoyaltyCardInfo l SET l.number_use = l.number_use + 1 WHERE l.id = :id");
        q.setParameter("id", idLoyaltyCard);
        return q.executeUpdate();
    }

    /**
     * Returns all cards whose customer association has this id, or an empty list. It returns null
     * only when sessionFactory is null.
     */
    public List<LoyaltyCardInfo> findByCustomer(int customer_id) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                org.hibernate.query.Query query = session.createQuery("from LoyaltyCardInfo l WHERE l.customer.id = :customer");
                query.setParameter("customer", customer_id);
                List<LoyaltyCardInfo> result = query.list();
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
