/*
 * Updates the start and end of an UberEatWorkShiftInfo row on the session factory's current
 * session, inside a single transaction.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.UberEatWorkShiftInfo;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class UberEatWorkShiftInfoDao extends DaoConfig<UberEatWorkShiftInfo> {
    @Override
    protected Class<UberEatWorkShiftInfo> classType() {
        return UberEatWorkShiftInfo.class;
    }

    /**
     * Overwrites start_shift and end_shift, both bound as strings, on the row with workShiftInfo's
     * id. A RuntimeException rolls back and propagates, and a null sessionFactory makes the call
     * do nothing.
     */
    public void updateWorkShift(UberEatWorkShiftInfo workShiftInfo){
        if (sessionFactory!=null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                String hqlUpdate = "update UberEatWorkShiftInfo W set W.start_shift = :start_shift, W.end_shift = :end_shift where W.id = :id ";
                session.createQuery( hqlUpdate )
                        .setString( "start_shift", workShiftInfo.getStart_shift() )
                        .setString("end_shift",workShiftInfo.getEnd_shift())
                        .setInteger("id",workShiftInfo.getId())
                        .executeUpdate();
                tx.commit();
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
    }
}
