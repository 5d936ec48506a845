/*
 * Shared base for this package's DAO tests. Every test starts with the listed tables emptied, and
 * two helpers build past timestamps and unwrap one-element lists.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.telvozo.DbTestSupport;

import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;

abstract class DaoTestBase {

    @BeforeEach
    void emptyTables() {
        DbTestSupport.deleteAll("LocalScreen", "TagInfo", "InfoUberEats", "LoyaltyCardInfo", "CustomerInfo",
                "MoneyMouvement", "PertInfo", "PertEntity", "PromoCode", "PublicationBorne", "ReductionInfo", "SettingBorne",
                "SettingInfo", "TimeTableInfo", "UberEatTimeTableInfo", "WorkShiftInfo", "UberEatWorkShiftInfo", "ZoneDeliveryInfo");
    }

    static Date hoursAgo(int hours) {
        // The long literal keeps the product in long arithmetic; 48 hours gives 172,800,000 ms
        // before now.
        return new Date(System.currentTimeMillis() - hours * 3600_000L);
    }

    static <T> T only(List<T> list) {
        assertEquals(1, list.size());
        return list.get(0);
    }
}
