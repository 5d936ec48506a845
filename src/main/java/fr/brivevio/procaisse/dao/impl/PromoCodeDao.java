/*
 * Looks up single PromoCode rows by id_source or by promo_code. Each lookup opens s if it reports
 * closed, clears it so results come from the database, and closes it in finally whether or not the
 * query succeeds. No transaction is begun. A match returns the first row of the list, and no match
 * returns null.
 */
package fr.brivevio.procaisse.dao.impl;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.PromoCode;

import java.util.List;

import org.hibernate.Query;

public class PromoCodeDao extends DaoConfig<PromoCode> {
    @Override
    protected Class<PromoCode> classType() {
        return PromoCode.class;
    }


    /**
     * Returns the first PromoCode with this id_source, or null. With several matches and no ORDER
     * BY, which one is first is up to the database.
     */
    public PromoCode findByIdSource(int id_source) {
        if (!s.isOpen()) {
            openSession();
        }
        s.clear();
        try {
            Query q = s.createQuery("from PromoCode p WHERE " +
                    " p.id_source = :id_source");
            q.setParameter("id_source", id_source);

            List<PromoCode> result = q.list();
            return result.isEmpty() ? null : result.get(0);
        } finally {
            s.close();
        }
    }


    /**
     * Returns the first PromoCode whose promo_code equals the given string exactly as HQL compares
     * it, or null when there is none.
     */
    public PromoCode getPromoCode(String promo_code) {
        if (!s.isOpen()) {
            openSession();
        }
        s.clear();
        try {
            Query q = s.createQuery("from PromoCode p WHERE " +
                    " p.promo_code = :promo_code");
            q.setParameter("promo_code", promo_code);

            List<PromoCode> result = q.list();
            return result.isEmpty() ? null : result.get(0);
        } finally {
            s.close();
        }
    }
}
