/*
 * Exercises the settings DAOs against the database set up by DaoTestBase. Each test builds an
 * entity, stores it with save, changes fields on the same object, pushes them through that DAO's
 * own update method and reads the row back through a finder or a list. The test expects each
 * update to reach the row that save wrote. Finder misses are expected to give null, not to throw.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.*;

import fr.brivevio.procaisse.dao.entities.*;
import fr.brivevio.procaisse.dao.impl.*;

import org.junit.jupiter.api.Test;

class SettingsDaoTest extends DaoTestBase {

    @Test
    void promoCodesFoundBySourceAndCode() {
        PromoCodeDao dao = new PromoCodeDao();
        PromoCode promo = new PromoCode();
        promo.setId_source(7);
        promo.setPromo_code("ETE10");
        dao.save(promo);
        assertEquals("ETE10", dao.findByIdSource(7).getPromo_code());
        assertEquals(7, dao.getPromoCode("ETE10").getId_source());
        // Lookups that match nothing, by source id 8 or by code HIVER, are expected to yield null.
        assertNull(dao.findByIdSource(8));
        assertNull(dao.getPromoCode("HIVER"));
    }

    @Test
    void publicationUpdateAndExpiry() {
        PublicationBorneDao dao = new PublicationBorneDao();
        PublicationBorne publication = new PublicationBorne();
        publication.setExpired(true);
        dao.save(publication);
        publication.setPublication_type("video");
        publication.setLast_update(1L);
        publication.setStart_date(2L);
        publication.setEnd_date(3L);
        publication.setCreatdAt(4L);
        dao.update(publication);
        PublicationBorne saved = only(dao.list());
        assertEquals("video", saved.getPublication_type());
        assertEquals(1L, saved.getLast_update());
        assertEquals(2L, saved.getStart_date());
        assertEquals(3L, saved.getEnd_date());
        assertEquals(4L, saved.getCreatdAt());
        // The object was saved with expired set, yet after save and update the stored flag is
        // expected to be false; it is updateExpired that is expected to write it.
        assertFalse(saved.isExpired());
        dao.updateExpired(publication);
        assertTrue(only(dao.list()).isExpired());
    }

    @Test
    void reductionAndDeliveryZoneUpdates() {
        ReductionInfoDao dao = new ReductionInfoDao();
        ReductionInfo reduction = new ReductionInfo();
        dao.save(reduction);
        reduction.setName("Etudiant");
        reduction.setReduction(15);
        reduction.setType("%");
        // The row was saved empty, and updateReduction is expected to write name, amount and type
        // together.
        dao.updateReduction(reduction);
        ReductionInfo saved = only(dao.list());
        assertEquals("Etudiant", saved.getName());
        // The 1e-9 tolerance treats the reduction as a floating value, so 15 must come back exact
        // up to rounding.
        assertEquals(15, saved.getReduction(), 1e-9);
        assertEquals("%", saved.getType());

        ZoneDeliveryInfoDao zoneDao = new ZoneDeliveryInfoDao();
        ZoneDeliveryInfo zone = new ZoneDeliveryInfo();
        zoneDao.save(zone);
        zone.setName_zone("Centre");
        zone.setMin_total(20);
        zoneDao.change(zone);
        // save is expected to put the generated id on zone, since the lookup uses zone.getId()
        // straight after it.
        ZoneDeliveryInfo found = zoneDao.findZoneDelivery(zone.getId());
        assertEquals("Centre", found.getName_zone());
        assertEquals(20, found.getMin_total(), 1e-9);
        // The id one past the saved row's is expected to find nothing and give null.
        assertNull(zoneDao.findZoneDelivery(zone.getId() + 1));
    }

    @Test
    void settingsFoundByNameAndStamped() {
        SettingBorneDao borneDao = new SettingBorneDao();
        SettingBorne borne = new SettingBorne();
        borne.setSetting_name("menu");
        borneDao.save(borne);
        borne.setLast_update(123L);
        // setLastUpdate is expected to store the stamp so that the row found by its name carries
        // 123.
        borneDao.setLastUpdate(borne);
        assertEquals(123L, borneDao.findByName("menu").getLast_update());
        assertNull(borneDao.findByName("images"));

        // SettingInfoDao gets the same steps with a different stamp, 456, so the two checks cannot
        // both pass on one shared value.
        SettingInfoDao infoDao = new SettingInfoDao();
        SettingInfo info = new SettingInfo();
        info.setSetting_name("menu");
        infoDao.save(info);
        info.setLast_update(456L);
        infoDao.setLastUpdate(info);
        assertEquals(456L, infoDao.findByName("menu").getLast_update());
        assertNull(infoDao.findByName("images"));
    }
}
