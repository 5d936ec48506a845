/*
 * Shows a borderless, always-on-top popup with a message on the type's colour, and closes it after
 * the given delay.
 */
package com.telvozo.pos.notify;

import com.telvozo.pos.util.AppVarUtils;

import javafx.animation.PauseTransition;
import javafx.geometry.Insets;
import javafx.geometry.Rectangle2D;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.util.Duration;

public class NotifyWindow {

    private static final double WIDTH = 320;
    private static final double HEIGHT = 60;

    private final Stage stage;

    public NotifyWindow(NotifyType type, String message, int millis, NPosition position) {
        Label label = new Label(message);
        label.setWrapText(true);
        label.setPadding(new Insets(10));
        label.setPrefSize(WIDTH, HEIGHT);
        label.setStyle("-fx-background-color: " + type.getColor() + "; -fx-text-fill: white;");
        stage = new Stage(StageStyle.UNDECORATED);
        stage.setAlwaysOnTop(true);
        stage.setScene(new Scene(label, WIDTH, HEIGHT));
        Rectangle2D bounds = AppVarUtils.getScreenDimension();
        // Only BOTTOM_RIGHT sets a position: on a 1920x1040 visual area this puts the popup at x
        // 1590, y 970, 10 pixels from the edges. Other values keep the default placement.
        if (position == NPosition.BOTTOM_RIGHT) {
            stage.setX(bounds.getMaxX() - WIDTH - 10);
            stage.setY(bounds.getMaxY() - HEIGHT - 10);
        }
        stage.show();
        // The constructor shows the window and returns at once; the pause transition closes it
        // after millis on the FX thread.
        PauseTransition delay = new PauseTransition(Duration.millis(millis));
        delay.setOnFinished(event -> stage.close());
        delay.play();
    }
}
