/*
 * Manages an employee table and an edit form. init gets DataLogicEmployees from the AppView bean
 * lookup, binds four columns to Employee properties and listens for row selection, which fills the
 * form and switches to update mode. The newEmployee flag is shared state: init and initEmployee
 * set it to true, and loadDetailEmployee sets it to false. validEmployee reads that flag to call
 * addEmployee or updateEmployee, then reloads the table and clears the form. Exceptions are
 * written through LogToFile, and validEmployee also shows an error notification.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.dao.DataLogicEmployees;
import com.telvozo.models.Employee;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.util.LogToFile;

import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.TextField;
import javafx.scene.control.cell.PropertyValueFactory;

public class EmployeeController {

    private AppView app;
    private DataLogicEmployees dlEmployees;
    private List<Employee> employees;
    private ObservableList<Employee> data;
    private Employee currentEmployee;
    /**
     * True means the next save creates an Employee; false means it updates currentEmployee.
     */
    private boolean newEmployee;

    @FXML
    TableColumn name;
    @FXML
    TableColumn phone;
    @FXML
    TableColumn fonction;
    @FXML
    TableColumn credit;
    @FXML
    TableView list_employees;

    @FXML
    TextField name_employee;
    @FXML
    TextField phone_employee;
    @FXML
    TextField fonction_employee;
    @FXML
    TextField credit_employee;
    @FXML
    TextField code_carte;
    @FXML
    TextField fixed_amount;

    public void init(AppView app) {

        try {
            this.app = app;
            this.dlEmployees = (DataLogicEmployees) app.getBean("com.telvozo.dao.DataLogicEmployees");
            name.setCellValueFactory(new PropertyValueFactory<Employee, String>("name"));
            phone.setCellValueFactory(new PropertyValueFactory<Employee, String>("phone"));
            fonction.setCellValueFactory(new PropertyValueFactory<Employee, String>("fonction"));
            credit.setCellValueFactory(new PropertyValueFactory<Employee, String>("credit"));
            // A selection index of -1, as when the selection is cleared, is skipped so the form
            // keeps its contents.
            list_employees.getSelectionModel().selectedItemProperty().addListener(new ChangeListener() {
                @Override
                public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
                    if (list_employees.getSelectionModel().getSelectedIndex() != -1) {
                        int row = list_employees.getSelectionModel().getSelectedIndex();
                        if (row != -1) {
                            currentEmployee = (Employee) list_employees.getSelectionModel().getSelectedItem();
                            loadDetailEmployee();
                        }
                    }
                }
            });
            loadEmployees();
            // Set only if the lookup and loading succeed; after an exception the flag stays at its
            // default of false.
            newEmployee = true;

        } catch (Exception ex) {
            // Any failure in the lookup, column binding or loading is logged and init returns with
            // the setup done so far.
            LogToFile.log("sever", ex.getMessage(), ex);
        }

    }

    private void loadDetailEmployee() {
        newEmployee = false;
        name_employee.setText(currentEmployee.getName());
        phone_employee.setText(currentEmployee.getPhone());
        fonction_employee.setText(currentEmployee.getFonction());
        credit_employee.setText(String.valueOf(currentEmployee.getCredit()));
        code_carte.setText(currentEmployee.getCode_carte());
        fixed_amount.setText(String.valueOf(currentEmployee.getFixed_amount()));
    }

    /**
     * Replaces the table items with a new observable list built from the DAO result; a
     * BasicException propagates to the caller.
     */
    public void loadEmployees() throws BasicException {
        employees = this.dlEmployees.getEmployees();
        data = FXCollections.observableArrayList(employees);
        list_employees.getItems().clear();
        list_employees.setItems(data);
    }

    /**
     * Returns to create mode without touching the table selection; currentEmployee is replaced on
     * the next save because newEmployee is true.
     */
    public void initEmployee() {
        newEmployee = true;
        name_employee.setText("");
        phone_employee.setText("");
        fonction_employee.setText("");
        credit_employee.setText("");
        code_carte.setText("");
        fixed_amount.setText("");
    }

    public void validEmployee() {
        if (!name_employee.getText().isEmpty()) {
            try {
                if (newEmployee)
                    currentEmployee = new Employee();
                // Null only when not in create mode and no row was ever selected; then nothing is
                // saved and no notification is shown.
                if (currentEmployee != null) {
                    currentEmployee.setName(name_employee.getText());
                    currentEmployee.setPhone(phone_employee.getText());
                    currentEmployee.setFonction(fonction_employee.getText());
                    // Empty credit and fixed-amount text are stored as 0.0.
                    currentEmployee
                            .setCredit(Double
                                    .parseDouble(credit_employee.getText().isEmpty() ? "0.0"
                                            : credit_employee.getText()));
                    currentEmployee.setCode_carte(code_carte.getText());
                    currentEmployee
                            .setFixed_amount(Double
                                    .parseDouble(fixed_amount.getText().isEmpty() ? "0.0" : fixed_amount.getText()));
                    if (newEmployee) {
                        dlEmployees.addEmployee(currentEmployee);

                    } else {
                        dlEmployees.updateEmployee(currentEmployee);
                    }
                    // The table is reloaded first, so a newly added employee appears; the form is
                    // then cleared for the next entry.
                    loadEmployees();
                    initEmployee();
                    new NotifyWindow(NotifyType.SUCCESS_NOTIFICATION,
                            "Les informations du salari\u00e9 sont enregistr\u00e9 avec succes.", 1500,
                            NPosition.BOTTOM_RIGHT);
                }

            } catch (Exception ex) {
                // Parse or DAO errors end up here; an exception thrown before initEmployee leaves
                // the form as typed so it can be corrected.
                LogToFile.log("sever", ex.getMessage(), ex);
                new NotifyWindow(NotifyType.ERROR_NOTIFICATION,
                        "Les informations du salari\u00e9 n'ont pas pu \u00eatre enregistr\u00e9es.", 1500,
                        NPosition.BOTTOM_RIGHT);
            }
        } else {
            // Only the name is checked before saving.
            new NotifyWindow(NotifyType.ERROR_NOTIFICATION, "Merci de saisir le nom.", 1500, NPosition.BOTTOM_RIGHT);
        }

    }

}
