/*
 * Helpers for tests that drive JavaFX from the test thread. start brings the toolkit up once. onFx
 * and runFx run work on the FX thread and block the caller until it finishes. answerNextAlert and
 * notices inspect the windows that are open.
 */
package com.telvozo;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.control.Label;
import javafx.stage.Window;

public final class FxTestSupport {

    private FxTestSupport() {
    }

    /**
     * Safe to call from every test; a second startup throws IllegalStateException, which is
     * ignored.
     */
    public static void start() {
        try {
            Platform.startup(() -> { });
        } catch (IllegalStateException alreadyStarted) {
            // the toolkit runs once per JVM
        }
        // Keeps the toolkit alive after the last window closes, so later tests can still run work
        // on it.
        Platform.setImplicitExit(false);
    }

    /**
     * Exceptions thrown by work come back wrapped in ExecutionException, and a task longer than 30
     * seconds raises TimeoutException. Calling this on the FX thread blocks that thread until the
     * timeout.
     */
    public static <T> T onFx(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        // FutureTask is both the Runnable queued here and the Future waited on below.
        Platform.runLater(task);
        return task.get(30, TimeUnit.SECONDS);
    }

    public static void runFx(Runnable work) throws Exception {
        onFx(() -> {
            work.run();
            return null;
        });
    }

    /** Queues the answer to the next modal Alert: call it on the FX thread just before the code that shows it. */
    public static void answerNextAlert(ButtonType answer) {
        // Deferred through runLater: a shown modal alert runs a nested event loop that processes
        // queued runnables, so this scan runs while the alert is up.
        Platform.runLater(() -> {
            // Copied because firing a button closes its window, which changes the live window
            // list.
            for (Window window : new ArrayList<>(Window.getWindows())) {
                // Every open window whose scene root is a DialogPane gets the button of that type
                // fired.
                if (window.getScene() != null && window.getScene().getRoot() instanceof DialogPane) {
                    DialogPane pane = (DialogPane) window.getScene().getRoot();
                    ((javafx.scene.control.Button) pane.lookupButton(answer)).fire();
                }
            }
        });
    }

    /** The texts of the NotifyWindow notices now on screen. */
    public static java.util.List<String> notices() {
        java.util.List<String> texts = new ArrayList<>();
        for (Window window : new ArrayList<>(Window.getWindows())) {
            // A window counts as a notice when its scene root is a Label; call on the FX thread,
            // since windows are FX state.
            if (window.getScene() != null && window.getScene().getRoot() instanceof Label) {
                texts.add(((Label) window.getScene().getRoot()).getText());
            }
        }
        return texts;
    }
}
