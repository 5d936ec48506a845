/*
 * Exercises the money-movement, loss and loss-line DAOs. Rows are added with creation times
 * relative to now, then one is deleted and another updated. The full lists, the time-range queries
 * and the updated fields are then checked against the database.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.*;

import fr.brivevio.procaisse.dao.entities.*;
import fr.brivevio.procaisse.dao.impl.*;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

class LossesAndMovementsDaoTest extends DaoTestBase {

    private static MoneyMouvement mouvement(String raison, Date createdAt) {
        MoneyMouvement m = new MoneyMouvement();
        m.setRaison(raison);
        m.setCreated_at(createdAt);
        return m;
    }

    @Test
    void moneyMouvementsUpdateSoftDeleteAndTimeRange() {
        MoneyMouvementDao dao = new MoneyMouvementDao();
        MoneyMouvement first = mouvement("first", hoursAgo(2));
        MoneyMouvement second = mouvement("second", hoursAgo(1));
        MoneyMouvement old = mouvement("old", hoursAgo(48));
        MoneyMouvement removed = mouvement("removed", hoursAgo(1));
        for (MoneyMouvement m : List.of(first, second, old, removed)) {
            dao.addMoneyMouvementInfo(m);
        }
        // The deleted movement is left out of both getMoneyMouvements and the time-range query, so
        // four added leave three.
        dao.deleteMoneyMouvement(removed);
        second.setCaissier("Bob");
        second.setRaison("fond de caisse");
        second.setType("IN");
        second.setTotal(50);
        dao.updateMoneyMouvement(second);

        assertEquals(3, dao.getMoneyMouvements().size());
        // The window runs from three hours ago to now. first (2 h) and second (1 h) fall inside
        // and old (48 h) does not, and results come newest first.
        List<MoneyMouvement> inRange = dao.findMouvementByTimeRange(hoursAgo(3), new Date());
        assertEquals(List.of(second.getId(), first.getId()), inRange.stream().map(MoneyMouvement::getId).toList());
        // The first result is second, carrying the values written by the update.
        MoneyMouvement saved = inRange.get(0);
        assertEquals("Bob", saved.getCaissier());
        assertEquals("fond de caisse", saved.getRaison());
        assertEquals("IN", saved.getType());
        assertEquals(50, saved.getTotal(), 1e-9);
    }

    @Test
    void lossesAndTheirLines() {
        PertEntityDao dao = new PertEntityDao();
        PertEntity recent = new PertEntity();
        recent.setCreated_at(hoursAgo(1));
        PertEntity old = new PertEntity();
        old.setCreated_at(hoursAgo(48));
        PertEntity removed = new PertEntity();
        removed.setCreated_at(hoursAgo(1));
        for (PertEntity p : List.of(recent, old, removed)) {
            dao.addPerteInfo(p);
        }
        dao.deletePerte(removed);
        recent.setCaissier("Eve");
        recent.setRaison("casse");
        recent.setTotal(12);
        dao.updatePerte(recent);

        assertEquals(2, dao.getPertes().size());
        // Only recent lies in the three-hour window: old is 48 hours back and removed is deleted.
        PertEntity found = only(dao.findPertByTimeRange(hoursAgo(3), new Date()));
        assertEquals("Eve", found.getCaissier());
        assertEquals("casse", found.getRaison());
        assertEquals(12, found.getTotal(), 1e-9);

        PertInfosDao infosDao = new PertInfosDao();
        PertInfo line = new PertInfo();
        // Each line is linked to its loss, so findByEntity can look it up by that loss's id.
        line.setPerteEntity(recent);
        PertInfo other = new PertInfo();
        other.setPerteEntity(old);
        infosDao.addPerteInfo(line);
        infosDao.addPerteInfo(other);
        line.setName_product("Tarte");
        line.setName_category("Dessert");
        line.setNb_items(3);
        line.setTotal(9);
        infosDao.updatePerte(line);
        infosDao.deletePerte(other);

        // Deleting other hides it from getPertes, leaving only the updated line, yet findByEntity
        // below still returns it.
        PertInfo savedLine = only(infosDao.getPertes());
        assertEquals("Tarte", savedLine.getName_product());
        assertEquals("Dessert", savedLine.getName_category());
        assertEquals(3, savedLine.getNb_items());
        assertEquals(9, savedLine.getTotal(), 1e-9);
        assertEquals(line.getId(), only(infosDao.findByEntity(recent.getId())).getId());
        assertEquals(other.getId(), only(infosDao.findByEntity(old.getId())).getId());
    }
}
