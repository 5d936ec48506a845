/*
 * Lists, saves and edits TimeTableInfo rows. Reads and inserts go through the inherited list and
 * save, while changeTable updates a single row through the static session s, reopening it when
 * closed and closing it afterwards.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.TimeTableInfo;

import java.util.List;

import org.hibernate.Transaction;

public class TimeTableInfoDao extends DaoConfig<TimeTableInfo> {

    @Override
    protected Class<TimeTableInfo> classType() {
        return TimeTableInfo.class;
    }

    public  List<TimeTableInfo> listTimesTable(){
       return list();
    }

    /**
     * Returns the same instance it was given, after the inherited save.
     */
    public TimeTableInfo addTimeTable(TimeTableInfo mTimeTableInfo){
       save(mTimeTableInfo);
       return mTimeTableInfo;
    }

    /**
     * Changes only day_off on the row with the given id; every other field of mTimeTableInfo is
     * ignored.
     */
    public void changeTable(TimeTableInfo mTimeTableInfo){

        if(!s.isOpen()){
            openSession();
        }

        String hqlUpdate = "update TimeTableInfo T set T.day_off = :day_off where T.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setBoolean( "day_off", mTimeTableInfo.getDay_off() )
                    .setInteger("id",mTimeTableInfo.getId())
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
