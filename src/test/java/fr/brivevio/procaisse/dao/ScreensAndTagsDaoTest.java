/*
 * Checks screens through the LocalScreenService singleton and the DAO, and tags through TagsDao:
 * adding, updating, number lookups and deleting. Deletes by number take a flag. The assertions
 * show that the flag sets or clears a deleted mark, which hides rows from the lists while a number
 * lookup still finds them.
 */
package fr.brivevio.procaisse.dao;

import static org.junit.jupiter.api.Assertions.*;

import fr.brivevio.procaisse.dao.entities.*;
import fr.brivevio.procaisse.dao.impl.*;
import fr.brivevio.procaisse.services.LocalScreenService;

import org.junit.jupiter.api.Test;

class ScreensAndTagsDaoTest extends DaoTestBase {

    private static LocalScreen screen(String name, int number) {
        LocalScreen screen = new LocalScreen();
        screen.setName(name);
        screen.setNumber(number);
        return screen;
    }

    @Test
    void serviceAddsUpdatesAndSoftDeletesScreens() {
        LocalScreenService service = LocalScreenService.getInstance();
        LocalScreen kitchen = screen("Cuisine", 1);
        LocalScreen bar = screen("Bar", 2);
        service.addScreen(kitchen);
        service.addScreen(bar);
        kitchen.setName("Cuisine 2");
        kitchen.setNumber(5);
        service.updateScreen(kitchen);
        // Bar leaves getScreens, so only the renamed kitchen screen remains.
        service.deleteScreen(bar);

        LocalScreen left = only(service.getScreens());
        assertEquals("Cuisine 2", left.getName());
        assertEquals(5, left.getNumber());
    }

    @Test
    void screenLookupsAndDeleteByNumber() {
        LocalScreenDao dao = new LocalScreenDao();
        LocalScreen screen = screen("Salle", 3);
        screen.setId_screen_global(42);
        dao.addLocalScreen(screen);

        assertEquals("Salle", dao.findByNumber(3).getName());
        assertNull(dao.findByNumber(4));
        // 42 is the global screen id set above, so the screen just added is returned; 43 matches
        // nothing.
        assertEquals(screen.getId(), dao.getScreenByIdGlocal(42).getId());
        assertNull(dao.getScreenByIdGlocal(43));

        // true marks screen 3 deleted: it leaves getScreens, yet findByNumber still returns it
        // with isDeleted set. false clears the mark.
        dao.deleteScreen(true, 3);
        assertTrue(dao.getScreens().isEmpty());
        assertTrue(dao.findByNumber(3).isDeleted());
        dao.deleteScreen(false, 3);
        assertEquals(1, dao.getScreens().size());
    }

    @Test
    void tagsAddUpdateFindAndSoftDelete() {
        TagsDao dao = new TagsDao();
        TagInfo vegan = new TagInfo();
        vegan.setName("Vegan");
        vegan.setNumber(1);
        TagInfo spicy = new TagInfo();
        spicy.setName("Epice");
        spicy.setNumber(2);
        dao.addTagInfo(vegan);
        dao.addTagInfo(spicy);

        vegan.setName("Vegetal");
        vegan.setNumber(7);
        dao.updateTag(vegan);
        assertEquals("Vegetal", dao.findByNumber(7).getName());
        // The number changed from 1 to 7, so the old number no longer finds the tag.
        assertNull(dao.findByNumber(1));

        dao.deleteTag(spicy);
        assertEquals(vegan.getId(), only(dao.getTags()).getId());
        dao.deleteTag(true, 7);
        assertTrue(dao.getTags().isEmpty());
        // Tag 2 was deleted through the entity, yet the number form with false brings it back, so
        // both forms act on the same mark.
        dao.deleteTag(false, 2);
        assertEquals(spicy.getId(), only(dao.getTags()).getId());
    }
}
