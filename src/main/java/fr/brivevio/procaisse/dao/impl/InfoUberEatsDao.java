/*
 * Stores and updates InfoUberEats rows through short Hibernate transactions. Every method except
 * classType first checks sessionFactory. When it is null the method does nothing, and firstElement
 * returns null. Otherwise the method takes getCurrentSession(), begins a transaction, runs one HQL
 * statement or save, and commits. On a RuntimeException it rolls back and rethrows. The setters
 * are HQL bulk updates keyed by id, so they write only the named columns, and an unknown id
 * changes zero rows without an error. The only state the methods share is sessionFactory.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.InfoUberEats;

import java.util.Date;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class InfoUberEatsDao extends DaoConfig<InfoUberEats> {
    @Override
    protected Class<InfoUberEats> classType() {
        return InfoUberEats.class;
    }


    /**
     * Writes only token_eats_orders for the row with this id. A bulk HQL update skips the
     * persistence context, so an InfoUberEats already loaded in the current session keeps its old
     * value until it is reloaded.
     */
    public void setTokenEatsOrder(String token_eats_orders, int id) {
        // With no sessionFactory the call returns quietly, and the caller cannot tell that nothing
        // was written.
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();

            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.token_eats_orders = :token_eats_orders  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("token_eats_orders", token_eats_orders)
                        .setInteger("id", id)
                        .executeUpdate();
                // Commit comes after executeUpdate, so the change is visible to others only once
                // the statement has succeeded.
                tx.commit();
            } catch (RuntimeException e) {
                // Rolling back before rethrowing means the transaction is not left open on the
                // current session, and the caller still sees the original exception.
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Same pattern as setTokenEatsOrder, but for the token_orders_read column of the row with this
     * id.
     */
    public void setTokenOrdersRead(String token_orders_read, int id) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();

            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.token_orders_read = :token_orders_read  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("token_orders_read", token_orders_read)
                        .setInteger("id", id)
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Inserts a new row from the given object with save, inside its own transaction. A failure
     * rolls back and propagates, so nothing is half-written.
     */
    public void addInfoUberEats(InfoUberEats mInfoUberEats) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                session.save(mInfoUberEats);
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }


    /**
     * Loads every InfoUberEats row and returns the one at index 0. It returns null when the table
     * is empty or sessionFactory is null.
     */
    public InfoUberEats firstElement() {
        InfoUberEats mInfoUberEats = null;
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                // The query has no ORDER BY, so when several rows exist, which one comes first is
                // left to the database.
                Query q = session.createQuery("from InfoUberEats I");
                List results = q.getResultList();
                if (results != null && !results.isEmpty())
                    mInfoUberEats = (InfoUberEats) results.get(0);
                // The transaction is committed even though this is a read, so the current session
                // does not keep an open transaction.
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
        return mInfoUberEats;
    }

    /**
     * Writes both store_id and pos_integration_enabled from the given object, keyed by its
     * getId(). The object is only read for values and is not attached to the session.
     */
    public void setStoreId(InfoUberEats mInfoUberEats) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.store_id = :store_id, I.pos_integration_enabled = :pos_integration_enabled  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("store_id", mInfoUberEats.getStore_id())
                        .setBoolean("pos_integration_enabled", mInfoUberEats.isPos_integration_enabled())
                        .setInteger("id", mInfoUberEats.getId())
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Writes only pos_integration_enabled, so store_id and the token columns keep their stored
     * values.
     */
    public void setPosIntegrationEnabled(InfoUberEats mInfoUberEats) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.pos_integration_enabled = :pos_integration_enabled  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setBoolean("pos_integration_enabled", mInfoUberEats.isPos_integration_enabled())
                        .setInteger("id", mInfoUberEats.getId())
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Stores the value passed as token_eats_orders in the token_eats_store column. It also stamps
     * token_eats_store_created_at with the JVM's current time.
     */
    public void setTokenEatsStore(String token_eats_orders, int id) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.token_eats_store = :token_eats_store, I.token_eats_store_created_at = :creatd_at  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("token_eats_store", token_eats_orders)
                        .setTimestamp("creatd_at", new Date())
                        .setInteger("id", id)
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Stores the given value in token_eats_store_write_status and sets
     * token_eats_store_write_status_created_at to the JVM's current time, for the row with this
     * id.
     */
    public void setTokenEatsStoreWriteStatus(String token_eats_store_status_write, int id) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.token_eats_store_write_status = :token_eats_store_write_status, I.token_eats_store_write_status_created_at = :creatd_at  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("token_eats_store_write_status", token_eats_store_status_write)
                        .setTimestamp("creatd_at", new Date())
                        .setInteger("id", id)
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }

    /**
     * Copies getStatus_store() from the given object into status_store for the row matching its
     * getId(). No other column changes.
     */
    public void setStatusStore(InfoUberEats mInfoUberEats) {
        if (sessionFactory != null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            String hqlUpdate = "update InfoUberEats I set I.status_store = :status_store  where I.id = :id ";
            try {
                session.createQuery(hqlUpdate)
                        .setString("status_store", mInfoUberEats.getStatus_store())
                        .setInteger("id", mInfoUberEats.getId())
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }
}
