/*
 * Updates PublicationBorne rows through HQL bulk updates keyed by id. Each method opens s when it
 * reports closed, runs in a transaction that is rolled back and rethrown on a RuntimeException,
 * and closes s in finally. The two methods set the expired flag in opposite directions: one marks
 * a row expired, the other rewrites its fields and clears the flag.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.PublicationBorne;

import org.hibernate.Transaction;

public class PublicationBorneDao extends DaoConfig<PublicationBorne> {
    @Override
    protected Class<PublicationBorne> classType() {
        return PublicationBorne.class;
    }

    /**
     * Sets expired to true for the row with this id. The object's own expired value is ignored;
     * only getId() is read.
     */
    public void updateExpired(PublicationBorne mPublicationBorne) {
        if (!s.isOpen()) {
            openSession();
        }

        String hqlUpdate = "update PublicationBorne p set p.expired = :expired  WHERE p.id = :id";

        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setBoolean("expired", true)
                    .setInteger("id", mPublicationBorne.getId()).executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }


    /**
     * Rewrites publication_type and the four long-valued time fields from the given object. It
     * always sets expired to false, so updating an expired publication makes it active again.
     */
    public void update(PublicationBorne mPublicationBorne) {
        if (!s.isOpen()) {
            openSession();
        }

        String hqlUpdate = "update PublicationBorne p set p.publication_type = :publication_type, p.last_update = :last_update, p.start_date = :start_date, p.end_date = :end_date, p.creatdAt = :creatdAt, p.expired = :expired WHERE p.id = :id";

        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setString("publication_type", mPublicationBorne.getPublication_type())
                    .setLong("last_update", mPublicationBorne.getLast_update())
                    .setLong("start_date", mPublicationBorne.getStart_date())
                    .setLong("end_date", mPublicationBorne.getEnd_date())
                    .setLong("creatdAt", mPublicationBorne.getCreatdAt())
                    .setBoolean("expired", false)
                    .setInteger("id", mPublicationBorne.getId())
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
