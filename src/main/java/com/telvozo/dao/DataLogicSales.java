/*
 * Finds and opens cash registers keyed by a token, and lists pending tickets created since a given
 * moment. Each query reopens DaoConfig's static shared session if it is closed and runs in its own
 * transaction. A runtime failure rolls that transaction back and is rethrown, and the session is
 * closed in every case, so the next call reopens it.
 */
package com.telvozo.dao;

import com.telvozo.pos.ticket.TicketInfo;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.CaisseInfo;

import java.util.Date;
import java.util.List;

import org.hibernate.Transaction;
import org.hibernate.query.Query;

public class DataLogicSales extends DaoConfig<CaisseInfo> {

    @Override
    protected Class<CaisseInfo> classType() {
        return CaisseInfo.class;
    }

    // the register of this POS, the last one opened
    public CaisseInfo getCaisse(String token) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            Query<CaisseInfo> q = s.createQuery("from CaisseInfo c where c.token = :token order by c.date_open desc", CaisseInfo.class);
            q.setParameter("token", token);
            // Sorting by opening date, newest first, and keeping one row yields the latest
            // register for the token; with no match the list is empty and null is returned.
            q.setMaxResults(1);
            List<CaisseInfo> caisses = q.list();
            tx.commit();
            return caisses.isEmpty() ? null : caisses.get(0);
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Creates a register stamped with the current time; the inherited save commits it and closes
     * the shared session.
     */
    public void openCaisse(String token) {
        CaisseInfo caisse = new CaisseInfo();
        caisse.setToken(token);
        caisse.setDateOpen(new Date());
        save(caisse);
    }

    public List<TicketInfo> getOrdersPending(Date since) {
        if (!s.isOpen()) {
            openSession();
        }
        Transaction tx = s.beginTransaction();
        try {
            // Only rows whose status is the literal 'pending' and whose creation is at or after
            // since, oldest first; an empty list when none match.
            Query<TicketInfo> q = s.createQuery("from TicketInfo t where t.status = 'pending' and t.created >= :since order by t.created", TicketInfo.class);
            q.setParameter("since", since);
            List<TicketInfo> tickets = q.list();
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
