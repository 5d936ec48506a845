/*
 * Base for exports that ask the user for an output folder and hold a file name; subclasses
 * implement export.
 */
package com.telvozo.pos.customers.exports;

import javax.swing.JFileChooser;

public abstract class BaseExport {

    protected String pathOutput;

    private String fileName;

    public void selectPathOutPut() {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Choisir le dossier d'export");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.setAcceptAllFileFilterUsed(false);
        // On cancel pathOutput keeps its previous value, which is null if no folder was ever
        // chosen.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            pathOutput = chooser.getSelectedFile().getAbsolutePath();
        }
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public abstract String export();
}
