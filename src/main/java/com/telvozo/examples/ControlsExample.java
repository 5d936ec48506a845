/*
 * Builds a demo window that puts a toggle switch, a recap box, a scrolling list and an edit button
 * in one styled scene. The button loads the product editor from FXML and opens it as a modal
 * dialog over this window, passing it a sample product. Once the dialog is closed, the
 * controller's result and the product's fields are printed to standard output.
 */
package com.telvozo.examples;

import java.util.Arrays;

import com.telvozo.components.ToggleSwitch;
import com.telvozo.controllers.EditProductController;
import com.telvozo.events.EventScrollToSwipePane;
import com.telvozo.models.HBoxRecapXGlobal;
import com.telvozo.pos.forms.StartPOS;
import com.telvozo.pos.ticket.ProductInfoExt;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class ControlsExample extends Application {

    @Override
    public void start(Stage primaryStage) {
        ToggleSwitch toggle = new ToggleSwitch();
        // Clicking the trigger flips the switchedOn property by writing back the negation of its
        // current value.
        toggle.getTrigger().setOnMouseClicked(e -> toggle.switchedOnProperty().set(!toggle.switchedOnProperty().get()));

        GridPane recap = new GridPane();
        recap.setHgap(20);
        recap.add(new Label("Total HT"), 0, 0);
        recap.add(new Label("10,00 €"), 1, 0);
        recap.add(new Label("Total TTC"), 0, 1);
        recap.add(new Label("12,00 €"), 1, 1);
        HBoxRecapXGlobal recapBox = new HBoxRecapXGlobal(recap, "Récapitulatif", true);

        VBox lines = new VBox(5);
        for (int i = 1; i <= 40; i++) {
            lines.getChildren().add(new Label("Ligne " + i));
        }
        // The handler is registered for MouseEvent.ANY, so it receives every kind of mouse event
        // on the list, not only clicks.
        lines.addEventHandler(MouseEvent.ANY, new EventScrollToSwipePane());
        ScrollPane scroll = new ScrollPane(lines);
        scroll.setFitToWidth(true);
        scroll.setPrefHeight(150);

        Button edit = new Button("Modifier le produit");
        edit.setOnAction(e -> openProduct(primaryStage));

        VBox root = new VBox(15, toggle, recapBox, scroll, edit);
        root.setPadding(new Insets(15));
        Scene scene = new Scene(root, 500, 500);
        // Stylesheets must be attached here, because openProduct copies this scene's list onto the
        // dialog.
        scene.getStylesheets().add(getClass().getResource(StartPOS.STYLESHEET).toExternalForm());
        primaryStage.setTitle("Exemple");
        primaryStage.setScene(scene);
        primaryStage.show();
    }

    private void openProduct(Stage owner) {
        ProductInfoExt product = new ProductInfoExt();
        product.setName("Pizza Reine");
        product.setOrder_item(3);
        product.setPriceSell(12.5);
        // The colour follows the "r,g,b" form noted on ProductInfoExt.
        product.setColor("200,60,40");
        try {
            FXMLLoader loader = new FXMLLoader(getClass().getResource("/com/telvozo/views/EditProduct.fxml"));
            Parent root = loader.load();
            Stage stage = new Stage();
            stage.initOwner(owner);
            stage.initModality(Modality.APPLICATION_MODAL);
            stage.setScene(new Scene(root));
            // Copies the owner's stylesheets so the dialog looks like the main window; the owner
            // must already have a scene.
            stage.getScene().getStylesheets().addAll(owner.getScene().getStylesheets());
            EditProductController controller = loader.getController();
            // getController only returns the controller after load has run, so init has to come
            // after it.
            controller.init(stage, product);
            // Blocks until the dialog closes, so the print below reads the product as it is once
            // the dialog is gone.
            stage.showAndWait();
            System.out.println(Arrays.toString(controller.getResult()) + " name=" + product.getName()
                    + " position=" + product.getOrder_item() + " price=" + product.getPriceSell()
                    + " color=" + product.getColor());
        } catch (Exception e) {
            // Any failure, including a missing or broken FXML file, is only printed, and the main
            // window stays open.
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        launch(args);
    }
}
