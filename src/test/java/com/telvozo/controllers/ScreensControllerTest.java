/*
 * Drives the screens manager through its tiles and checks the result both on screen and in the
 * LocalScreen table. Each tile is a GridPane inside the grid that is the first child of
 * list_bornes. The last tile adds a screen. Each screen's tile holds number and name fields plus a
 * nested pane with update and delete buttons. Clicks run on the JavaFX thread, and stored rows are
 * read back through LocalScreenDao.
 */
package com.telvozo.controllers;

import static com.telvozo.FxTestSupport.answerNextAlert;
import static com.telvozo.FxTestSupport.notices;
import static com.telvozo.FxTestSupport.onFx;
import static com.telvozo.FxTestSupport.runFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.DbTestSupport;
import com.telvozo.FxTestSupport;
import com.telvozo.pos.forms.StartPOS;

import fr.brivevio.procaisse.dao.entities.LocalScreen;
import fr.brivevio.procaisse.dao.impl.LocalScreenDao;

import java.util.List;

import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ScreensControllerTest {

    @BeforeAll
    static void startFx() {
        FxTestSupport.start();
    }

    @BeforeEach
    void emptyTable() {
        // Every test starts with no screens, so the page shows only the adding tile.
        DbTestSupport.deleteAll("LocalScreen");
    }

    private static ScreensController open() throws Exception {
        return onFx(() -> new StartPOS().openScreens()).getController();
    }

    private static List<Node> tiles(ScreensController controller) {
        return ((GridPane) controller.list_bornes.getChildren().get(0)).getChildren();
    }

    private static Node child(Node pane, int index) {
        return ((GridPane) pane).getChildren().get(index);
    }

    /**
     * Uses the last tile, the adding one: button 0 first, then the number and name fields, then
     * button 3 to confirm, all inside one FX task.
     */
    private static void addThroughTile(ScreensController controller, String number, String name) throws Exception {
        runFx(() -> {
            List<Node> tiles = tiles(controller);
            Node tile = tiles.get(tiles.size() - 1);
            ((Button) child(tile, 0)).fire();
            ((TextField) child(tile, 1)).setText(number);
            ((TextField) child(tile, 2)).setText(name);
            ((Button) child(tile, 3)).fire();
        });
    }

    @Test
    void addUpdateAndDeleteScreensFromTheirTiles() throws Exception {
        ScreensController controller = open();
        assertEquals(1, tiles(controller).size());
        addThroughTile(controller, "1", "Cuisine");
        addThroughTile(controller, "2", "Bar");
        assertEquals(3, tiles(controller).size());

        // Tile 0 belongs to Cuisine. Editing its fields and firing the first button of its nested
        // pane updates that screen, turning number 1 into 5, so the lookup below uses 5.
        runFx(() -> {
            Node tile = tiles(controller).get(0);
            ((TextField) child(tile, 1)).setText("5");
            ((TextField) child(tile, 2)).setText("Grill");
            ((Button) child(child(tile, 0), 0)).fire();
        });
        assertTrue(onFx(() -> notices().contains("Ecran modifié")));
        LocalScreenDao dao = new LocalScreenDao();
        assertEquals("Grill", dao.findByNumber(5).getName());

        runFx(() -> {
            // The answer is queued before the delete button fires, because firing it opens the
            // confirmation dialog. NO leaves both screens in place.
            answerNextAlert(ButtonType.NO);
            ((Button) child(child(tiles(controller).get(0), 0), 1)).fire();
        });
        assertEquals(2, dao.getScreens().size());

        runFx(() -> {
            // YES removes the first screen, Cuisine renamed Grill, leaving Bar and one fewer tile.
            answerNextAlert(ButtonType.YES);
            ((Button) child(child(tiles(controller).get(0), 0), 1)).fire();
        });
        List<LocalScreen> screens = dao.getScreens();
        assertEquals(1, screens.size());
        assertEquals("Bar", screens.get(0).getName());
        assertEquals(2, tiles(controller).size());
        assertTrue(onFx(() -> notices().contains("Ecran supprimé")));
    }

    @Test
    void moreThanNineTilesArePagedByNine() throws Exception {
        LocalScreenDao dao = new LocalScreenDao();
        for (int i = 1; i <= 10; i++) {
            LocalScreen screen = new LocalScreen();
            screen.setName("Ecran " + i);
            screen.setNumber(i);
            dao.addLocalScreen(screen);
        }
        ScreensController controller = open();
        // With more than nine tiles, the main pane holds the previous pane, the tile list and the
        // next pane, in that order.
        assertEquals(List.of(controller.pane_preview_borne, controller.list_bornes, controller.pane_next_borne),
                controller.pane_main.getChildren());
        // Page one shows nine screens, and the tenth screen and the adding tile move on.
        assertEquals(9, tiles(controller).size());

        runFx(controller.btn_borne_next::fire);
        // Page two holds the last screen and the adding tile (10 + 1 = 11 = 9 + 2). The next
        // button is gone, and the previous button now sits in its pane.
        assertEquals(2, tiles(controller).size());
        assertTrue(controller.pane_next_borne.getChildren().isEmpty());
        assertSame(controller.btn_borne_previous, controller.pane_preview_borne.getChildren().get(0));

        runFx(controller.btn_borne_previous::fire);
        assertEquals(9, tiles(controller).size());
        assertTrue(controller.pane_preview_borne.getChildren().isEmpty());
    }
}
