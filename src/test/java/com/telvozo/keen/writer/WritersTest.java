/*
 * Round-trips each Cassandra writer against a live server. Entities are built by reflection with
 * this POS's licence id and a fixed user key, written as a batch, then looked up by order and user
 * key. A lookup by another order or user key must return null. Further tests cover the
 * order-source and follow-up updates and the lookup of the user tied to this POS token and
 * activation id. They also check that writeList returns false for an empty list or an unreachable
 * server.
 */
package com.telvozo.keen.writer;

import static org.junit.jupiter.api.Assertions.*;

import com.telvozo.keen.pojo.*;
import com.telvozo.pos.forms.AppLocal;

import java.util.*;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

// needs the server of cassandra/start.sh on 127.0.0.1:9042
class WritersTest {

    private static final String KEEN = "keen-7";

    /**
     * Builds one entity through its setters. Suivi names its order key numero_commande, while the
     * other types use order_id. Order also needs its user fields set.
     */
    private static Object row(Class<?> type, String order, String id) throws Exception {
        Object o = type.getConstructor().newInstance();
        type.getMethod("setProcaisse_licence_id", long.class).invoke(o, AppLocal.getLicenceId());
        type.getMethod("setKeenio_user_id", String.class).invoke(o, KEEN);
        type.getMethod(type == Suivi.class ? "setNumero_commande" : "setOrder_id", String.class).invoke(o, order);
        type.getMethod("setId", String.class).invoke(o, id);
        if (type == Order.class) {
            ((Order) o).setUser_id("u1");
            ((Order) o).setUser_name("Lea");
        }
        return o;
    }

    /**
     * Turns a lookup result, whether a single entity or a collection, into a set of toString
     * texts. Written and found rows can then be compared regardless of order or object identity.
     */
    private static Set<String> texts(Object found) {
        Collection<?> all = found instanceof Collection ? (Collection<?>) found : List.of(found);
        return all.stream().map(Object::toString).collect(Collectors.toSet());
    }

    @Test
    void eachWriterStoresTheRowsOfAnOrderAndFindsThemBack() throws Exception {
        Class<?>[][] cases = {
            {AnnulationWriter.class, Annulation.class}, {CashierWriter.class, Cashier.class},
            {CategoryWriter.class, Category.class}, {OptionWriter.class, Option.class},
            {OptionCategoryWriter.class, OptionCategory.class}, {OrderWriter.class, Order.class},
            {OrderItemWriter.class, OrderItem.class}, {PaymentWriter.class, Payment.class}};
        // writeList closes each writer's session: the reads go through this one
        SuiviWriter reader = new SuiviWriter();
        for (Class<?>[] c : cases) {
            List<Object> rows = List.of(row(c[1], "o1", "a"), row(c[1], "o1", "b"));
            AbstractWriter<?> w = (AbstractWriter<?>) c[0].getConstructor(List.class).newInstance(rows);
            w.migrate(true);
            assertTrue(w.writeList(), c[0].getSimpleName());
            assertNull(w.session);
            w.session = reader.session;
            // Each writer's lookup is reached by reflection. It returns a single entity for some
            // types and a collection for others, and texts accepts both.
            var find = c[0].getMethod("findByIdOrderAndUserKeen", String.class, String.class);
            Set<String> found = texts(find.invoke(w, KEEN, "o1"));
            Set<String> written = texts(rows);
            // For Annulation and Order, the lookup returns only one of the two rows written for
            // o1; the other types return both.
            if (c[1] == Annulation.class || c[1] == Order.class)
                assertTrue(found.size() == 1 && written.containsAll(found), found.toString());
            else
                assertEquals(written, found);
            // No match gives null rather than an empty collection, both for an unknown order and
            // for an unknown user key.
            assertNull(find.invoke(w, KEEN, "o2"), c[0].getSimpleName());
            assertNull(find.invoke(w, "keen-other", "o1"), c[0].getSimpleName());
        }
        reader.closeSession();
    }

    @Test
    void updatesTheSourceOfAnOrderAndTheCloseOfAFollowUp() throws Exception {
        OrderWriter orders = new OrderWriter(new ArrayList<>(List.of((Order) row(Order.class, "o1", "a"))));
        orders.migrate(true);
        orders.writeList();
        orders.migrate(false);
        orders.updateSourceOrder(KEEN, orders.findByIdOrderAndUserKeen(KEEN, "o1"), "o1", "borne");
        assertEquals("borne", orders.findByIdOrderAndUserKeen(KEEN, "o1").getSent_from());
        orders.closeSession();

        SuiviWriter suivis = new SuiviWriter();
        // Dropping and recreating the Suivi table on the session leaves only the row written next.
        suivis.session.execute(Suivi.dropTable());
        suivis.session.execute(Suivi.createTable());
        suivis.write(row(Suivi.class, "o1", "s1"));
        Suivi suivi = suivis.findByIdOrderAndUserKeen(KEEN, "o1");
        assertEquals("s1", suivi.getId());
        assertNull(suivis.findByIdOrderAndUserKeen(KEEN, "o2"));
        suivis.updateSuiviOrder(suivi, KEEN, "o1", 1700000000000L, 42L);
        suivi = suivis.findByIdOrderAndUserKeen(KEEN, "o1");
        assertEquals(1700000000000L, suivi.getDate_fin());
        assertEquals(42L, suivi.getDuree_close());
        suivis.closeSession();
    }

    @Test
    void findsTheUserOfThisPos() {
        List<User> users = new ArrayList<>();
        // The two users share every field except the POS token, and find must pick the one holding
        // this POS's token.
        for (String token : new String[] {AppLocal.token, "POS-other"}) {
            User u = new User();
            u.setKeen_id("k-" + token);
            u.setPos_token(token);
            u.setFull_name("Lea Martin");
            u.setEmail("lea@example.com");
            u.setLicence_id(AppLocal.getLicenceId());
            u.setActivation_id(AppLocal.getActivationId());
            u.setTimestamp(1700000000000L);
            users.add(u);
        }
        UserWriter w = new UserWriter(users);
        w.migrate(true);
        assertTrue(w.writeList());
        w.migrate(false);
        User found = w.find();
        assertEquals(AppLocal.token, found.getPos_token());
        assertEquals(users.get(0).toString(), found.toString());
        // Once activation.id is set to another value, find no longer returns the stored user. The
        // property is cleared in finally so it does not leak into other tests.
        System.setProperty("activation.id", "999");
        try {
            assertNull(w.find());
        } finally {
            System.clearProperty("activation.id");
        }
        w.closeSession();
    }

    @Test
    void writesNothingForAnEmptyListOrAnUnreachableServer() {
        assertFalse(new CashierWriter(new ArrayList<>()).writeList());
        // Nothing is expected to listen on port 1, so the constructor leaves session null and
        // writeList returns false.
        System.setProperty("cassandra.port", "1");
        try {
            PaymentWriter w = new PaymentWriter();
            assertNull(w.session);
            assertFalse(w.writeList());
        } finally {
            System.clearProperty("cassandra.port");
        }
    }
}
