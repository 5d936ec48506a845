/*
 * Contract for controllers set up from a stage, with no, one or several extra arguments.
 */
package com.telvozo.components.interfaces;

import javafx.stage.Stage;

public interface RootController {

    void init(Stage mStage);

    void init(Stage mStage, Object object);

    void init(Stage mStage, Object... objects);
}
