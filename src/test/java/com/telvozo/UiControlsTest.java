/*
 * Checks three UI pieces on the live FX toolkit. The toggle switch's knob position and background
 * colour are checked in both states. HBoxRecapXGlobal's grid rows are checked with and without a
 * title. A mouse press and release should become one scroll event only when the gesture is slow.
 */
package com.telvozo;

import static com.telvozo.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.telvozo.components.ToggleSwitch;
import com.telvozo.events.EventScrollToSwipePane;
import com.telvozo.models.HBoxRecapXGlobal;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import org.junit.jupiter.api.Test;

class UiControlsTest {

    @Test
    void toggleSwitchSlidesAndColours() throws Exception {
        start();
        // Built on the FX thread, since JavaFX nodes may need the toolkit running.
        ToggleSwitch toggle = onFx(ToggleSwitch::new);
        // The first child is the background rectangle whose fill is checked.
        Rectangle background = (Rectangle) toggle.getChildren().get(0);
        // Going on, off, then on again checks both transitions, not just the first.
        for (boolean on : new boolean[] { true, false, true }) {
            runFx(() -> toggle.switchedOnProperty().set(on));
            // The half-second pause gives the switch time to reach its final state before the
            // check.
            Thread.sleep(500);
            runFx(() -> {
                // Switched on, the knob sits 50 to the right and the background is green; switched
                // off, it is at 0 and grey.
                assertEquals(on ? 50 : 0, toggle.getTrigger().getTranslateX());
                assertEquals(on ? Color.GREEN : Color.GRAY, background.getFill());
            });
        }
    }

    @Test
    void recapPlacesTitleImageThenContent() throws Exception {
        start();
        runFx(() -> {
            GridPane content = new GridPane();
            // With the flag true, the recap's first child is a grid holding the title label in row
            // 0, an image label in row 1 and the content in row 2.
            GridPane section = (GridPane) new HBoxRecapXGlobal(content, "Total", true).getChildren().get(0);
            assertEquals("Total", ((Label) at(section, 0)).getText());
            assertTrue(((Label) at(section, 1)).getGraphic() instanceof ImageView);
            assertSame(content, at(section, 2));

            content = new GridPane();
            section = (GridPane) new HBoxRecapXGlobal(content, "Total", false).getChildren().get(0);
            // With the flag false there is no title: only the image label in row 0 and the content
            // in row 1.
            assertEquals(2, section.getChildren().size());
            assertTrue(((Label) at(section, 0)).getGraphic() instanceof ImageView);
            assertSame(content, at(section, 1));
        });
    }

    private static Node at(GridPane pane, int row) {
        // Takes the first child whose row index constraint equals row; get() fails the test when
        // the row is empty.
        return pane.getChildren().stream().filter(n -> GridPane.getRowIndex(n) == row).findFirst().get();
    }

    @Test
    void slowPressReleaseFiresOneScroll() throws Exception {
        start();
        Pane pane = new Pane();
        List<ScrollEvent> scrolls = new ArrayList<>();
        // The swipe handler listens to every mouse event on the pane, and a second handler records
        // each scroll it produces.
        pane.addEventHandler(MouseEvent.ANY, new EventScrollToSwipePane());
        pane.addEventHandler(ScrollEvent.SCROLL, scrolls::add);
        runFx(() -> {
            // Press and release in the same FX task follow each other at once, and the test
            // expects no scroll from that.
            pane.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, 10, 200));
            pane.fireEvent(mouse(MouseEvent.MOUSE_RELEASED, 20, 150));
        });
        // Handlers run inside fireEvent, and runFx has already waited for them, so the list is
        // final here.
        assertTrue(scrolls.isEmpty());
        runFx(() -> pane.fireEvent(mouse(MouseEvent.MOUSE_PRESSED, 10, 200)));
        // A 150 ms gap between press and release is what the test expects to turn the gesture into
        // a scroll.
        Thread.sleep(150);
        runFx(() -> pane.fireEvent(mouse(MouseEvent.MOUSE_RELEASED, 40, 120)));
        assertEquals(1, scrolls.size());
        assertSame(pane, scrolls.get(0).getTarget());
        // Deltas are release minus press: 40 minus 10 gives 30, and 120 minus 200 gives -80.
        assertEquals(30, scrolls.get(0).getDeltaX());
        assertEquals(-80, scrolls.get(0).getDeltaY());
    }

    private static MouseEvent mouse(javafx.event.EventType<MouseEvent> type, double x, double y) {
        // A primary-button event with a click count of 1, the same point in scene and screen
        // coordinates, the primary button held down and no pick result.
        return new MouseEvent(type, x, y, x, y, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null);
    }
}
