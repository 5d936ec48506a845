/*
 * Updates the name, reduction and type of one ReductionInfo row, chosen by id, in a single HQL
 * statement. The method opens s when it reports closed, commits or rolls back and rethrows on a
 * RuntimeException, and closes s in finally.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.ReductionInfo;

import org.hibernate.Transaction;

public class ReductionInfoDao extends DaoConfig<ReductionInfo> {
    @Override
    protected Class<ReductionInfo> classType() {
        return ReductionInfo.class;
    }

    public void updateReduction(ReductionInfo mReductionInfo) {
        if (!s.isOpen()) {
            openSession();
        }

        // Only name, reduction and type change. An id with no row updates nothing and raises no
        // error.
        String hqlUpdate = "update ReductionInfo R set R.name = :name, R.reduction = :reduction, R.type = :type where R.id = :id ";

        Transaction tx = s.beginTransaction();
        try {
            s.createQuery(hqlUpdate)
                    .setString("name", mReductionInfo.getName())
                    .setDouble("reduction", mReductionInfo.getReduction())
                    .setString("type", mReductionInfo.getType())
                    .setInteger("id", mReductionInfo.getId()).executeUpdate();
            tx.commit();
        } catch (RuntimeException e) {
            tx.rollback();
            throw e;
        } finally {
            s.close();
        }
    }
}
