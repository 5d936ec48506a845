/*
 * Starts the JavaFX till application. On start it creates the sales DAO, opens a register for the
 * POS token if none exists, and builds a window with a menu of three buttons along the top. The
 * screens and employees buttons each load an FXML view and put its root in the window's centre,
 * replacing whatever was there. The third button opens a modal shared-orders window owned by the
 * main stage, covering today from midnight to now. Views come from one resource folder, every
 * scene gets the same stylesheet, and getBean hands out one cached instance per class name.
 */
package com.telvozo.pos.forms;

import com.telvozo.controllers.EmployeeController;
import com.telvozo.controllers.PopUpSharedOrders;
import com.telvozo.controllers.ScreensController;
import com.telvozo.dao.DataLogicSales;
import com.telvozo.pos.util.LogToFile;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class StartPOS extends Application implements AppView {

    public static final String STYLESHEET = "/com/telvozo/styles/procaisse.css";

    /**
     * Cache for getBean, keyed by fully qualified class name; a name's instance is built once and
     * reused.
     */
    private final Map<String, Object> beans = new HashMap<>();
    /**
     * Kept so the shared-orders pop-up can be owned by, and block, the main window.
     */
    private Stage mainStage;

    public static void main(String[] args) {
        launch(args);
    }

    @Override
    public void start(Stage stage) {
        mainStage = stage;
        // Constructing the first DAO also builds the Hibernate session factory, so the database
        // setup happens here, before any view loads.
        AppLocal.dlSales = new DataLogicSales();
        // the shared orders read the opening date of this POS's register
        if (AppLocal.dlSales.getCaisse(AppLocal.token) == null) {
            // A register is opened, stamped with the current time, only when none exists yet for
            // this token.
            AppLocal.dlSales.openCaisse(AppLocal.token);
        }
        BorderPane root = new BorderPane();
        Button btnScreens = new Button("Ecrans");
        btnScreens.setOnAction(event -> show(root, openScreens()));
        Button btnEmployees = new Button("Salari\u00e9s");
        btnEmployees.setOnAction(event -> show(root, openEmployees()));
        Button btnSharedOrders = new Button("Commandes partag\u00e9es");
        btnSharedOrders.setOnAction(event -> openSharedOrders());
        HBox menu = new HBox(10, btnScreens, btnEmployees, btnSharedOrders);
        menu.getStyleClass().add("bg-e6eded");
        root.setTop(menu);
        stage.setTitle("ProCaisse");
        // The main scene is 1100 by 750 and carries the application stylesheet.
        stage.setScene(styled(new Scene(root, 1100, 750)));
        stage.show();
    }

    @Override
    public Object getBean(String className) {
        // computeIfAbsent builds each class at most once, through its public no-argument
        // constructor; a missing class or constructor becomes an IllegalArgumentException carrying
        // the name, and nothing is cached for it.
        return beans.computeIfAbsent(className, name -> {
            try {
                return Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new IllegalArgumentException(name, ex);
            }
        });
    }

    /**
     * Any exception thrown by the controller's init or reload is logged rather than rethrown, so
     * the loaded view is still returned and shown.
     */
    public FXMLLoader openScreens() {
        FXMLLoader loader = load("Screens.fxml");
        try {
            ScreensController controller = loader.getController();
            controller.init();
            controller.reload();
        } catch (Exception ex) {
            LogToFile.log("severe", ex.getMessage(), ex);
        }
        return loader;
    }

    public FXMLLoader openEmployees() {
        FXMLLoader loader = load("Employees.fxml");
        EmployeeController controller = loader.getController();
        // Hands this application to the controller as its init argument.
        controller.init(this);
        return loader;
    }

    public FXMLLoader openSharedOrders() {
        Stage stage = new Stage();
        // Owned by the main stage and application-modal, so the other windows take no input until
        // it closes.
        stage.initOwner(mainStage);
        stage.initModality(Modality.APPLICATION_MODAL);
        stage.setTitle("Commandes partag\u00e9es");
        FXMLLoader loader = load("SharedOrders.fxml");
        stage.setScene(styled(new Scene(loader.getRoot())));
        // Zeroing hour, minute, second and millisecond turns now into today's midnight: a call at
        // 14:37:05.120 gives 00:00:00.000 the same day, and the pop-up gets that and the current
        // time as its range.
        Calendar startOfToday = Calendar.getInstance();
        startOfToday.set(Calendar.HOUR_OF_DAY, 0);
        startOfToday.set(Calendar.MINUTE, 0);
        startOfToday.set(Calendar.SECOND, 0);
        startOfToday.set(Calendar.MILLISECOND, 0);
        PopUpSharedOrders controller = loader.getController();
        controller.init(stage, startOfToday.getTime(), new Date());
        stage.show();
        return loader;
    }

    /**
     * Replaces the centre of the main layout, so only one view is shown at a time.
     */
    private static void show(BorderPane root, FXMLLoader loader) {
        root.setCenter(loader.getRoot());
    }

    private static Scene styled(Scene scene) {
        // Resolves the stylesheet from the classpath and adds it as a URL string, the form JavaFX
        // expects for stylesheets.
        scene.getStylesheets().add(StartPOS.class.getResource(STYLESHEET).toExternalForm());
        return scene;
    }

    private FXMLLoader load(String view) {
        // Views are resolved relative to /com/telvozo/views/ on the classpath; the FXML is loaded
        // at once, so getRoot and getController work on the returned loader.
        FXMLLoader loader = new FXMLLoader(StartPOS.class.getResource("/com/telvozo/views/" + view));
        try {
            loader.load();
        } catch (IOException ex) {
            // The checked IOException is rethrown unchecked with the view name, so callers such as
            // the button handlers need no try block.
            throw new IllegalStateException(view, ex);
        }
        return loader;
    }
}
