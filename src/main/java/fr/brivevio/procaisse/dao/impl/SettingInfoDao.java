/*
 * Looks up SettingInfo rows by name and rewrites their last_update through the static session s
 * that DaoConfig subclasses share. Each method reopens s when it is closed and closes it when
 * done.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.SettingInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Transaction;

public class SettingInfoDao extends DaoConfig<SettingInfo> {

    @Override
    protected Class<SettingInfo> classType() {
        return SettingInfo.class;
    }

    public SettingInfo findByName(String setting_name) {
        if (!s.isOpen()) {
            openSession();
        }
        // Clearing the session drops the entities it already holds, so the returned SettingInfo
        // reflects the database rather than an instance cached from earlier work on s.
        s.clear();

        try {
            Query q = DaoConfig.s.createQuery("from SettingInfo s WHERE  s.setting_name = :setting_name");
            q.setParameter("setting_name", setting_name);
            List<SettingInfo> result = q.list();
            // Returns the first match or null; this read opens no transaction.
            return result.isEmpty() ? null : result.get(0);
        } finally {
            s.close();
        }
    }

    public void setLastUpdate(SettingInfo mSettingBorne){
        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update SettingInfo s set s.last_update = :last_update where s.id = :id ";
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
