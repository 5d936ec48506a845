/*
 * Checks the DAOs that keep the Uber Eats store link and the opening-hour and shift tables, each
 * against the database from DaoTestBase. Two write styles appear: the token setters take a value
 * and a row id, while the other update methods take the changed entity itself. After each write
 * the row is read back through firstElement or a list and compared field by field.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.*;

import fr.brivevio.procaisse.dao.entities.*;
import fr.brivevio.procaisse.dao.impl.*;

import org.junit.jupiter.api.Test;

class UberEatsDaoTest extends DaoTestBase {

    @Test
    void infoUberEatsSettersUpdateTheStoredRow() {
        InfoUberEatsDao dao = new InfoUberEatsDao();
        // The table starts empty here, and firstElement is expected to return null rather than
        // throw.
        assertNull(dao.firstElement());
        InfoUberEats info = new InfoUberEats();
        dao.addInfoUberEats(info);
        // addInfoUberEats is expected to set the generated id on the passed object, and the token
        // setters below need that id.
        int id = info.getId();

        dao.setTokenEatsOrder("orders", id);
        dao.setTokenOrdersRead("read", id);
        dao.setTokenEatsStore("store", id);
        dao.setTokenEatsStoreWriteStatus("status", id);
        info.setStore_id("store-1");
        info.setPos_integration_enabled(true);
        // pos_integration_enabled is set true here but setPosIntegrationEnabled runs only later,
        // so the true read back below is expected to arrive through setStoreId or setStatusStore.
        dao.setStoreId(info);
        info.setStatus_store("ONLINE");
        dao.setStatusStore(info);

        InfoUberEats saved = dao.firstElement();
        assertEquals("orders", saved.getToken_eats_orders());
        assertEquals("read", saved.getToken_orders_read());
        assertEquals("store", saved.getToken_eats_store());
        // The test never sets the creation stamps, so these non-null checks expect the token
        // setters to fill them in.
        assertNotNull(saved.getToken_eats_store_created_at());
        assertEquals("status", saved.getToken_eats_store_write_status());
        assertNotNull(saved.getToken_eats_store_write_status_created_at());
        assertEquals("store-1", saved.getStore_id());
        assertTrue(saved.isPos_integration_enabled());
        assertEquals("ONLINE", saved.getStatus_store());

        info.setPos_integration_enabled(false);
        // Turning the flag off through setPosIntegrationEnabled shows that this call writes the
        // column on its own.
        dao.setPosIntegrationEnabled(info);
        assertFalse(dao.firstElement().isPos_integration_enabled());
    }

    @Test
    void timeTablesChangeTheDayOff() {
        TimeTableInfoDao dao = new TimeTableInfoDao();
        // addTimeTable is expected to return the stored instance, which changeTable can then
        // update.
        TimeTableInfo day = dao.addTimeTable(new TimeTableInfo());
        day.setDay_off(true);
        dao.changeTable(day);
        assertTrue(only(dao.listTimesTable()).getDay_off());

        // The Uber Eats time table repeats the same steps on its own DAO.
        UberEatTimeTableInfoDao uberDao = new UberEatTimeTableInfoDao();
        UberEatTimeTableInfo uberDay = uberDao.addTimeTable(new UberEatTimeTableInfo());
        uberDay.setDay_off(true);
        uberDao.changeTable(uberDay);
        assertTrue(only(uberDao.listTimesTable()).getDay_off());
    }

    @Test
    void workShiftsUpdateStartAndEnd() {
        WorkShiftInfoDao dao = new WorkShiftInfoDao();
        WorkShiftInfo shift = new WorkShiftInfo();
        dao.save(shift);
        shift.setStart_shift("09:00");
        shift.setEnd_shift("14:30");
        dao.updateWorkShift(shift);
        WorkShiftInfo saved = only(dao.list());
        assertEquals("09:00", saved.getStart_shift());
        assertEquals("14:30", saved.getEnd_shift());

        // The Uber Eats shift DAO gets the same check with other hours, so each table is judged on
        // its own values.
        UberEatWorkShiftInfoDao uberDao = new UberEatWorkShiftInfoDao();
        UberEatWorkShiftInfo uberShift = new UberEatWorkShiftInfo();
        uberDao.save(uberShift);
        uberShift.setStart_shift("18:00");
        uberShift.setEnd_shift("23:00");
        uberDao.updateWorkShift(uberShift);
        UberEatWorkShiftInfo uberSaved = only(uberDao.list());
        assertEquals("18:00", uberSaved.getStart_shift());
        assertEquals("23:00", uberSaved.getEnd_shift());
    }
}
