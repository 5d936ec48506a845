/*
 * Lists, saves and edits UberEatTimeTableInfo rows. changeTable runs on the session factory's
 * current session rather than on the static session s used by other DaoConfig subclasses.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.UberEatTimeTableInfo;

import java.util.List;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.query.Query;

public class UberEatTimeTableInfoDao extends DaoConfig<UberEatTimeTableInfo> {
    @Override
    protected Class<UberEatTimeTableInfo> classType() {
        return UberEatTimeTableInfo.class;
    }


    public  List<UberEatTimeTableInfo> listTimesTable(){
        return list();
    }

    /**
     * Returns its argument unchanged, after the inherited save.
     */
    public UberEatTimeTableInfo addTimeTable(UberEatTimeTableInfo mUberEatTimeTableInfo){
        save(mUberEatTimeTableInfo);
        return mUberEatTimeTableInfo;
    }





    /**
     * Sets day_off on the row matching the entity's id in a single transaction. A RuntimeException
     * rolls the transaction back and is rethrown. When sessionFactory is null, the call does
     * nothing.
     */
    public void changeTable(UberEatTimeTableInfo mUberEatTimeTableInfo){
        if (sessionFactory!=null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                String hqlUpdate = "update UberEatTimeTableInfo T set T.day_off = :day_off where T.id = :id ";
                Query q = session.createQuery( hqlUpdate )
                        .setBoolean( "day_off", mUberEatTimeTableInfo.getDay_off() )
                        .setInteger("id",mUberEatTimeTableInfo.getId());
                q.executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }

        }
    }

}
