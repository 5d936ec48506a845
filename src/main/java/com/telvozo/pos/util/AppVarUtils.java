/*
 * Returns the primary screen's visual bounds, which leave out areas such as taskbars.
 */
package com.telvozo.pos.util;

import javafx.geometry.Rectangle2D;
import javafx.stage.Screen;

public class AppVarUtils {

    public static Rectangle2D getScreenDimension() {
        return Screen.getPrimary().getVisualBounds();
    }
}
