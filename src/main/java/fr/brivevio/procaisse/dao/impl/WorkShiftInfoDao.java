/*
 * Updates the shift bounds of WorkShiftInfo rows through the static session s shared with other
 * DaoConfig subclasses.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.WorkShiftInfo;

import org.hibernate.Transaction;

public class WorkShiftInfoDao extends DaoConfig<WorkShiftInfo> {
    @Override
    protected Class<WorkShiftInfo> classType() {
        return WorkShiftInfo.class;
    }

    /**
     * Sets start_shift and end_shift on the row with the given id and leaves other columns
     * untouched. s is reopened when closed and closed in finally, so the next DAO call reopens it.
     */
    public void updateWorkShift(WorkShiftInfo workShiftInfo){

        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update WorkShiftInfo W set W.start_shift = :start_shift, W.end_shift = :end_shift where W.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setString( "start_shift", workShiftInfo.getStart_shift() )
                    .setString("end_shift",workShiftInfo.getEnd_shift())
                    .setInteger("id",workShiftInfo.getId())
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
