/*
 * Drives the product editor through its own on-screen keypad. A product with name, position 3,
 * price 12.5, red colour and a many-size flag is loaded into EditProduct.fxml in a shown stage,
 * and buttons are pressed by their text. The tests check the fields, what is written back to the
 * product, the result array, and whether the stage closes. They also check that an empty name
 * keeps the editor open with a notice, and that a many-size product shows no price field.
 */
package com.telvozo.controllers;

import static com.telvozo.FxTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import com.telvozo.pos.ticket.ProductInfoExt;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.TextField;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.paint.Color;
import javafx.stage.Stage;
import org.junit.jupiter.api.Test;

class EditProductControllerTest {

    private Stage stage;
    private Parent root;
    private EditProductController controller;

    /**
     * Loading, wiring and showing all happen on the FX thread. The loaded root and controller stay
     * in fields so the helpers below can reach them.
     */
    private void open(ProductInfoExt product) throws Exception {
        start();
        runFx(() -> {
            try {
                FXMLLoader loader = new FXMLLoader(getClass().getResource("/com/telvozo/views/EditProduct.fxml"));
                root = loader.load();
                controller = loader.getController();
            } catch (Exception e) {
                // FXML load errors are rethrown unchecked, so the test fails with the cause.
                throw new RuntimeException(e);
            }
            stage = new Stage();
            stage.setScene(new Scene(root));
            // init receives the product itself, so the assertions can read the edits straight from
            // p.
            controller.init(stage, product);
            stage.show();
        });
    }

    private void press(String... keys) {
        for (String key : keys) {
            // Finds buttons by their "button" style class and fires the first whose text matches,
            // so each key label must be unique among buttons.
            root.lookupAll(".button").stream().map(n -> (Button) n)
                    .filter(b -> b.getText().equals(key)).findFirst().get().fire();
        }
    }

    private TextField field(String id) {
        return (TextField) root.lookup("#" + id);
    }

    private void clickPrice() {
        // A synthetic click on the price field, which the test uses to switch keypad input from
        // the position field to the price.
        Event.fireEvent(controller.price, new MouseEvent(MouseEvent.MOUSE_CLICKED, 0, 0, 0, 0, MouseButton.PRIMARY, 1,
                false, false, false, false, true, false, false, false, false, false, null));
    }

    private static ProductInfoExt product(boolean manySize) {
        ProductInfoExt p = new ProductInfoExt();
        p.setName("Pizza");
        p.setOrder_item(3);
        p.setPriceSell(12.5);
        // Colours are kept as "r,g,b" with 0–255 parts, so this is pure red.
        p.setColor("255,0,0");
        p.setMany_size(manySize);
        return p;
    }

    @Test
    void editsAndValidatesProduct() throws Exception {
        ProductInfoExt p = product(false);
        open(p);
        runFx(() -> {
            // The form opens filled from the product, with the colour text turned into a Color.
            assertEquals("Pizza", field("nameProduct").getText());
            assertEquals("12.5", field("price").getText());
            assertEquals(Color.RED, ((ColorPicker) root.lookup("#colorPicker")).getValue());
            // Keypad input starts in the position field: "←" deletes the 3, the "." on the empty
            // field adds nothing, and "1" then "2" give 12.
            press("←", ".", "1", "2");
            clickPrice();
            // Five "←" clear the four characters of 12.5, and the extra one does nothing. The
            // first "." on the empty field is dropped, so the result is 9.5.
            press("←", "←", "←", "←", "←", ".", "9", ".", "5");
            assertEquals("12", field("position").getText());
            assertEquals("9.5", field("price").getText());
            ColorPicker picker = (ColorPicker) root.lookup("#colorPicker");
            picker.setValue(Color.rgb(0, 255, 0));
            // The colour is only taken after the picker's action event fires, as a real pick
            // would.
            picker.fireEvent(new ActionEvent());
            field("nameProduct").setText("Pizza Reine");
            // Validating writes the form back into the product and closes the stage.
            press("Valider");
        });
        assertEquals("Pizza Reine", p.getName());
        assertEquals(12, p.getOrder_item());
        assertEquals(9.5, p.getPriceSell());
        // The picked colour is written back as "r,g,b", here 0,255,0.
        assertEquals("0,255,0", p.getColor());
        Object[] result = controller.getResult();
        assertSame(p, result[0]);
        // The result holds the product, its position from before the edit (3, though it is now
        // 12), and true for a validated form.
        assertEquals(3, result[1]);
        assertEquals(true, result[2]);
        assertFalse(stage.isShowing());
    }

    @Test
    void emptyNameStaysOpenAndManySizeHasNoPrice() throws Exception {
        ProductInfoExt p = product(true);
        open(p);
        runFx(() -> {
            // For a many-size product the price field is not placed in first_pane at all.
            assertFalse(((Parent) root.lookup("#first_pane")).getChildrenUnmodifiable().contains(controller.price));
            field("nameProduct").setText("");
            press("Valider");
            // An empty name is rejected with this notice, and the stage stays open for correction.
            assertTrue(notices().contains("Merci de preciser tous les champs."));
            assertTrue(stage.isShowing());
            field("nameProduct").setText("Pizza");
            // Keys append to the existing position, so "7" turns 3 into 37.
            press("7");
            clickPrice();
            press("1", "Valider");
        });
        assertEquals(37, p.getOrder_item());
        // Typing after the price click leaves the price at 12.5, since a many-size product has no
        // price input.
        assertEquals(12.5, p.getPriceSell());
        assertEquals(true, controller.getResult()[2]);

        open(product(false));
        // Closing without validating leaves false as the result's third element and shuts the
        // stage.
        runFx(() -> press("Fermer"));
        assertEquals(false, controller.getResult()[2]);
        assertFalse(stage.isShowing());
    }
}
