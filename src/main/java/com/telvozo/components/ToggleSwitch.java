/*
 * Animated on/off switch: a 100x50 gray rectangle with a 45x45 label laid over it in the same grid
 * cell. Changing the boolean property fires a listener that slides the label and fades the
 * rectangle between gray and green, both in one parallel 0.25-second animation.
 */
package com.telvozo.components;

import javafx.animation.FillTransition;
import javafx.animation.ParallelTransition;
import javafx.animation.TranslateTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.util.Duration;

public class ToggleSwitch extends GridPane {

    /**
     * Starts false, and only later changes run the animation, so the initial off look comes from
     * the constructor's gray fill.
     */
    private BooleanProperty switchedOn = new SimpleBooleanProperty(false);

    public BooleanProperty switchedOnProperty() {
        return switchedOn;
    }
    private TranslateTransition translateAnimation = new TranslateTransition(Duration.seconds(0.25));

    private FillTransition fillAnimation = new FillTransition(Duration.seconds(0.25));
    private ParallelTransition animation = new ParallelTransition(translateAnimation, fillAnimation);

    private Rectangle background;
    private Label trigger;

    public ToggleSwitch() {
        background = new Rectangle(100, 50);
        
        background.setFill(Color.GRAY);

        trigger = new Label();
       
        trigger.setPrefHeight(45);  
        trigger.setPrefWidth(45);
        trigger.setAlignment(Pos.CENTER);
        trigger.getStyleClass().add("bg-white");

        translateAnimation.setNode(trigger);
        fillAnimation.setShape(background);

        getChildren().addAll(background, trigger);

        // Animate the switch whenever its state changes
        switchedOn.addListener((obs, oldState, newState) -> changeView()
        );

    }

    public void changeView() {
            System.out.println("++++++++++ default");
            boolean isOn = switchedOn.get();
            System.out.println("++++++++++ isOn : " + isOn);
            // Turning on moves the label to x=50, so its 45-pixel width ends at 95, inside the
            // 100-pixel track.
            translateAnimation.setToX(isOn ? 50 : 0);
            // The start color is set explicitly, so a toggle mid-animation restarts the fade from
            // the opposite color rather than the current one.
            fillAnimation.setFromValue(isOn ? Color.GRAY : Color.GREEN);
            fillAnimation.setToValue(isOn ? Color.GREEN : Color.GRAY);

            animation.play();
    }

    public Label getTrigger() {
        return trigger;
    }
}
