/*
 * Reads and updates SettingBorne rows through Hibernate queries. findByName runs in a transaction
 * on the session factory's current session. setLastUpdate instead uses the static session s
 * inherited from DaoConfig: it reopens s when closed and closes it in finally, so the next call
 * reopens it.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.SettingBorne;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class SettingBorneDao extends DaoConfig<SettingBorne> {

    @Override
    protected Class<SettingBorne> classType() {
        return SettingBorne.class;
    }

    /**
     * Returns the first SettingBorne whose setting_name matches, or null when none matches or
     * sessionFactory is null. The query has no ordering, so with duplicate names the database
     * decides which row comes first.
     */
    public SettingBorne findByName(String setting_name) {
        if (sessionFactory!=null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                Query q = session.createQuery("from SettingBorne s WHERE  s.setting_name = :setting_name");
                q.setParameter("setting_name", setting_name);
                List<SettingBorne> result = q.list();
                tx.commit();
                return result.isEmpty() ? null : result.get(0);
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            } finally {
                session.close();
            }
        }
        return null;
    }

    /**
     * Writes only last_update for the row whose id matches the given entity, and ignores its other
     * fields. An id with no row updates nothing and raises no error.
     */
    public void setLastUpdate(SettingBorne mSettingBorne){
        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update SettingBorne s set s.last_update = :last_update where s.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setLong( "last_update", mSettingBorne.getLast_update() )
                    .setInteger("id",mSettingBorne.getId())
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
