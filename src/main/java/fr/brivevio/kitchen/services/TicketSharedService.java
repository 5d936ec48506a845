/*
 * Fetches shared ticket rows created within a date range, exposing one lazily created instance. It
 * shares DaoConfig's static session with every other DAO. The query reopens that session if it is
 * closed, runs in a transaction that is rolled back and rethrown on failure, and closes the
 * session afterwards.
 */
package fr.brivevio.kitchen.services;

import fr.brivevio.kitchen.dao.entities.Tickets;
import fr.brivevio.procaisse.dao.config.DaoConfig;

import java.util.Date;
import java.util.List;

import org.hibernate.Transaction;
import org.hibernate.query.Query;

public class TicketSharedService extends DaoConfig<Tickets> {

    private static TicketSharedService instance;

    /**
     * The first call builds the instance, and through DaoConfig's constructor the session factory
     * and shared session if they are not ready yet.
     */
    public static TicketSharedService getInstance() {
        if (instance == null) {
            instance = new TicketSharedService();
        }
        return instance;
    }

    @Override
    protected Class<Tickets> classType() {
        return Tickets.class;
    }

    public List<Tickets> getAllOrders(Date start, Date end) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            // Both ends are inclusive and rows come oldest first; an empty list when none fall in
            // the range.
            Query<Tickets> q = s.createQuery("from Tickets t where t.created >= :start and t.created <= :end order by t.created", Tickets.class);
            q.setParameter("start", start);
            q.setParameter("end", end);
            List<Tickets> tickets = q.list();
            tx.commit();
            return tickets;
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }
}
