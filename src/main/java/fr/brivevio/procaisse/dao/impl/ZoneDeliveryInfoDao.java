/*
 * Edits and fetches delivery zones. change writes through the static session s, reopening it when
 * closed and closing it in finally. findZoneDelivery reads on the session factory's current
 * session and returns null when no factory is set.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.ZoneDeliveryInfo;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class ZoneDeliveryInfoDao extends DaoConfig<ZoneDeliveryInfo> {

    @Override
    protected Class<ZoneDeliveryInfo> classType() {
        return ZoneDeliveryInfo.class;
    }

    /**
     * Overwrites name_zone and min_total, with min_total bound as a double, on the zone with
     * mZoneDeliveryInfo's id. An id that matches no row changes nothing.
     */
    public void change(ZoneDeliveryInfo mZoneDeliveryInfo){
        if(!s.isOpen()){
         openSession();
        }

        String hqlUpdate = "update ZoneDeliveryInfo Z set Z.name_zone = :name_zone, Z.min_total = :min_total where Z.id = :id ";
        Transaction tx = s.beginTransaction();
        try {
            s.createQuery( hqlUpdate )
                    .setString("name_zone",mZoneDeliveryInfo.getName_zone())
                    .setDouble("min_total",mZoneDeliveryInfo.getMin_total())
                    .setInteger("id",mZoneDeliveryInfo.getId())
                    .executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }

    /**
     * Looks up a zone by id with a query and returns the first match, or null when none exists. A
     * RuntimeException rolls the transaction back and is rethrown.
     */
    public ZoneDeliveryInfo findZoneDelivery(int id){
        if (sessionFactory!=null) {
            Session session = sessionFactory.getCurrentSession();
            Transaction tx = session.beginTransaction();
            try {
                Query q = session.createQuery("from ZoneDeliveryInfo z WHERE z.id = :id");
                q.setParameter("id", id);
                List<ZoneDeliveryInfo> zones = q.list();
                tx.commit();
                return zones != null && !zones.isEmpty() ? zones.get(0) : null;
            } catch (RuntimeException e) {
                tx.rollback();
                throw e;
            }
        }
        return null;
    }

}
