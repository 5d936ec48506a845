/*
 * Drives the employee screen against the real database. The FX toolkit is started once per class
 * and the Employee table is emptied before each test. The form is filled through the controller's
 * fields, then the tests check the table rows, the notices shown and the rows that
 * DataLogicEmployees reads back.
 */
package com.telvozo.controllers;

import static com.telvozo.FxTestSupport.notices;
import static com.telvozo.FxTestSupport.onFx;
import static com.telvozo.FxTestSupport.runFx;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telvozo.DbTestSupport;
import com.telvozo.FxTestSupport;
import com.telvozo.dao.DataLogicEmployees;
import com.telvozo.models.Employee;
import com.telvozo.pos.forms.StartPOS;

import java.util.List;

import javafx.scene.control.TableColumn.SortType;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EmployeeControllerTest {

    @BeforeAll
    static void startFx() {
        FxTestSupport.start();
    }

    /**
     * Emptying the table before each test keeps stored rows from one test out of the next test's
     * counts.
     */
    @BeforeEach
    void emptyTable() {
        DbTestSupport.deleteAll("Employee");
    }

    /**
     * Fills every form field; code_carte is derived from the name, and fixed_amount is left empty.
     */
    private static void type(EmployeeController c, String name, String phone, String fonction, String credit) {
        c.name_employee.setText(name);
        c.phone_employee.setText(phone);
        c.fonction_employee.setText(fonction);
        c.credit_employee.setText(credit);
        c.code_carte.setText("C-" + name);
        c.fixed_amount.setText("");
    }

    @Test
    void addTwoEmployeesThenUpdateTheSelectedOne() throws Exception {
        // A StartPOS that was never started is enough here, since openEmployees only loads the
        // view and calls the controller's init.
        EmployeeController c = onFx(() -> new StartPOS().openEmployees()).getController();
        runFx(() -> {
            type(c, "Alice", "0601", "Serveuse", "");
            c.validEmployee();
            // Clears the form so the next validation stores Bob as a separate row.
            c.initEmployee();
            type(c, "Bob", "0602", "Cuisinier", "15.5");
            c.validEmployee();
        });
        assertEquals(2, c.list_employees.getItems().size());
        // notices() reads FX windows, so it runs on the FX thread through onFx.
        assertTrue(onFx(() -> notices().contains("Les informations du salarié sont enregistré avec succes.")));

        // Selecting a row loads that employee into the form.
        runFx(() -> c.list_employees.getSelectionModel().select(0));
        assertEquals("Alice", c.name_employee.getText());
        // An empty credit was stored as 0, which the form shows as "0.0".
        assertEquals("0.0", c.credit_employee.getText());
        // Validating with a row selected updates that employee: the stored count stays at 2.
        runFx(() -> {
            c.fonction_employee.setText("Chef de rang");
            c.validEmployee();
        });

        List<Employee> stored = new DataLogicEmployees().getEmployees();
        assertEquals(2, stored.size());
        Employee alice = stored.get(0);
        assertEquals("Chef de rang", alice.getFonction());
        // The empty credit and fixed_amount both end up stored as 0.
        assertEquals(0, alice.getCredit());
        assertEquals(0, alice.getFixed_amount());
        assertEquals("C-Alice", alice.getCode_carte());
        assertEquals("Bob", stored.get(1).getName());
        assertEquals(15.5, stored.get(1).getCredit());
        // The table row shows the updated fonction without a reload.
        assertEquals("Chef de rang", ((Employee) c.list_employees.getItems().get(0)).getFonction());
    }

    @Test
    void sortedRowsNewEmployeesAndFailedSaves() throws Exception {
        EmployeeController c = onFx(() -> new StartPOS().openEmployees()).getController();
        runFx(() -> {
            type(c, "Alice", "0601", "Serveuse", "");
            c.validEmployee();
            type(c, "Bob", "0602", "Cuisinier", "");
            c.validEmployee();
            // Sorting the name column descending puts Bob first, so selecting row 0 loads Bob into
            // the form.
            c.name.setSortType(SortType.DESCENDING);
            c.list_employees.getSortOrder().add(c.name);
            c.list_employees.getSelectionModel().select(0);
        });
        assertEquals("Bob", c.name_employee.getText());
        Employee bob = (Employee) c.list_employees.getItems().get(0);
        runFx(() -> {
            c.initEmployee();
            // A credit of "abc" is expected to fail the save.
            type(c, "Carol", "0603", "Plonge", "abc");
            c.validEmployee();
        });
        // After initEmployee, the failed save leaves the Bob object in the table untouched.
        assertEquals("Bob", bob.getName());
        assertTrue(onFx(() -> notices().contains("Les informations du salarié n'ont pas pu être enregistrées.")));
        runFx(() -> {
            // A 300-character name is tried before a valid Carol.
            type(c, "C".repeat(300), "0603", "Plonge", "");
            c.validEmployee();
            type(c, "Carol", "0603", "Plonge", "");
            c.validEmployee();
        });
        // Expects three stored rows after the two first saves, the rejected credit, the long name
        // and the final Carol.
        assertEquals(3, new DataLogicEmployees().getEmployees().size());
    }

    @Test
    void anEmptyNameStoresNothing() throws Exception {
        EmployeeController c = onFx(() -> new StartPOS().openEmployees()).getController();
        runFx(() -> {
            // A missing name is tested with every other field filled.
            type(c, "", "0603", "Plonge", "3");
            c.validEmployee();
        });
        // An empty name shows this notice.
        assertTrue(onFx(() -> notices().contains("Merci de saisir le nom.")));
        // An empty name stores nothing.
        assertTrue(new DataLogicEmployees().getEmployees().isEmpty());
    }
}
