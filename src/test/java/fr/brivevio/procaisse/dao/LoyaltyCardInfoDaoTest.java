/*
 * Checks the loyalty card DAO's credit and usage operations on a card linked to a saved customer,
 * using the shared Hibernate session in DaoConfig. Updates run inside transactions opened by begin
 * and take effect once committed. The card is then reread by its bar code.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.*;

import fr.brivevio.procaisse.dao.config.DaoConfig;
import fr.brivevio.procaisse.dao.entities.*;
import fr.brivevio.procaisse.dao.impl.LoyaltyCardInfoDao;

import java.util.Date;

import org.hibernate.Transaction;
import org.junit.jupiter.api.Test;

class LoyaltyCardInfoDaoTest extends DaoTestBase {

    private static Transaction begin() {
        // The shared session is reopened when closed, so a transaction can always begin on it.
        if (!DaoConfig.s.isOpen()) {
            DaoConfig.openSession();
        }
        return DaoConfig.s.beginTransaction();
    }

    @Test
    void cardCreditUsesAndInitialisation() {
        LoyaltyCardInfoDao dao = new LoyaltyCardInfoDao();
        CustomerInfo customer = new CustomerInfo();
        customer.setName("Alice");
        // The customer is committed first so the card can reference it.
        Transaction tx = begin();
        DaoConfig.s.save(customer);
        tx.commit();
        LoyaltyCardInfo card = new LoyaltyCardInfo();
        card.setCode_carte("C-1");
        card.setCredit(5);
        card.setNumber_use(4);
        card.setCustomer(customer);
        dao.save(card);
        int id = card.getId();

        tx = begin();
        dao.increaseCredit(10, id);
        dao.decreaseCredit(2.5, id);
        dao.increaseNumberUser(id);
        tx.commit();
        LoyaltyCardInfo saved = dao.getLoyaltyCardByBarCode("C-1");
        // 5 + 10 - 2.5 gives a credit of 12.5, and one more use turns 4 into 5.
        assertEquals(12.5, saved.getCredit(), 1e-9);
        assertEquals(5, saved.getNumber_use());
        assertNull(saved.getInitialized_at());
        assertNull(dao.getLoyaltyCardByBarCode("C-2"));

        Date before = new Date(System.currentTimeMillis() - 60_000);
        tx = begin();
        // Initialising resets the use count to 0 and stamps initialized_at, which is checked
        // against a time one minute back.
        dao.initializeCard(id);
        tx.commit();
        saved = dao.getLoyaltyCardByBarCode("C-1");
        assertEquals(0, saved.getNumber_use());
        assertTrue(saved.getInitialized_at().after(before));

        assertEquals("Alice", only(dao.findByCustomer(customer.getId())).getCustomer().getName());
        assertTrue(dao.findByCustomer(customer.getId() + 1).isEmpty());
    }
}
