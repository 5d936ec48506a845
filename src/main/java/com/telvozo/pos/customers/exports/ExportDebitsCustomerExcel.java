/*
 * Builds an Apache POI workbook listing one customer's debit transactions and writes it to disk.
 * Callers set the customer and the debits, then call export. export asks for an output folder
 * until one is chosen or cancelling is confirmed, names the sheet from the customer's name and
 * phone, and fills it through setItems. setItems writes the title and header via generateHeader,
 * then one bordered row per debit, with the line field as the running row index. The written
 * file's absolute path is returned, or null if writing failed.
 */
package com.telvozo.pos.customers.exports;

import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.util.DateUtils;
import com.telvozo.pos.util.SystemUtils;

import fr.brivevio.procaisse.dao.entities.CustomerInfo;
import fr.brivevio.procaisse.dao.entities.DebitCustomerInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.BorderStyle;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.IndexedColors;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class ExportDebitsCustomerExcel extends BaseExport {
    
    private Sheet selectedSheet = null;
    private XSSFWorkbook mWorkbook = null;
    /**
     * Row index for the next write, starting at 0. generateHeader advances it by 3, and setItems
     * advances it by one per debit.
     */
    private int line;
    /**
     * Rows made by addRow, keyed by row index, so getRow can reuse them.
     */
    private HashMap<Integer, XSSFRow> rows;
    private boolean showDetailTurnover,showPeriode;
    /**
     * Six column titles, in the order setItems fills cells 0 to 5.
     */
    private String headerTitles[];
    private List<DebitCustomerInfo> debits;
    private CustomerInfo mCustomerInfo;
    /**
     * Together these split each payment date into a day cell and a time cell.
     */
    private final SimpleDateFormat dateFormatter = DateUtils.formatterDayMonthYear;
    private final SimpleDateFormat timeFormatter = DateUtils.timeFormatter;
    
    public ExportDebitsCustomerExcel() {
    	 rows = new HashMap<>();
		headerTitles = new String[] { "Numero", "Total", "Date", "Heure", "Payé" ,"Transfert"};
		
		
    }
    
    private void generateHeader(){
            int firstRow = line,
                lastRow = line + 1;
            
         
            CellRangeAddress titleCARegion = new CellRangeAddress(firstRow, lastRow, 0, 5);
            
            selectedSheet.addMergedRegion(titleCARegion);
            XSSFFont titleCAFont = mWorkbook.createFont();
            titleCAFont.setFontName("Arial");
            titleCAFont.setFontHeightInPoints((short) 20);
            titleCAFont.setColor(IndexedColors.BLACK.index);
            titleCAFont.setBold(true);

            CellStyle titleCAStyle = mWorkbook.createCellStyle();
            titleCAStyle.setFont(titleCAFont);
            titleCAStyle.setAlignment(HorizontalAlignment.CENTER);
            Row titleCARow = addRow(line);
            Cell titleCACell = titleCARow.createCell(0);
            
            String title = "Les transactions de "+mCustomerInfo.getName();
            titleCACell.setCellValue(title);
            titleCACell.setCellStyle(titleCAStyle);
            
            // Two increments step past both merged title rows.
            line++;
            line++;
            
            CellStyle headerStyle = mWorkbook.createCellStyle();
            headerStyle.setBorderTop(BorderStyle.MEDIUM);
            headerStyle.setBorderBottom(BorderStyle.MEDIUM);
            headerStyle.setBorderLeft(BorderStyle.MEDIUM);
            headerStyle.setBorderRight(BorderStyle.MEDIUM);
            headerStyle.setAlignment(HorizontalAlignment.CENTER);

            XSSFFont font = mWorkbook.createFont();
            font.setFontName("Arial");
            font.setFontHeightInPoints((short) 9);
            font.setBold(true);

            headerStyle.setFont(font);
                
            XSSFRow header = addRow(line);
            for(int i=0; i<headerTitles.length; i++) {
                String headerTitle = headerTitles[i];
                Cell headerCell = header.createCell(i);
                headerCell.setCellValue(headerTitle);
                headerCell.setCellStyle(headerStyle);
            }
            line++;
    }
    
    /**
     * Returns null for a null workbook, but export always passes a new one.
     */
    public Sheet createSheet(final String sheetName, final XSSFWorkbook mWorkbook) {
        if (mWorkbook != null)
            return mWorkbook.createSheet(sheetName);
        return null;
    }
    
    /**
     * Clamps negative indices to 0. Each call creates a fresh row at that index, 500 twips (25
     * points) high, and records it in rows, replacing any earlier entry.
     */
    private XSSFRow addRow(final int index){
        XSSFRow row = null;
        int lindex = index;
        if(lindex < 0) 
            lindex = 0;
        
        if(selectedSheet != null) {
            row = (XSSFRow)selectedSheet.createRow(lindex);
            row.setHeight((short)500);
            rows.put(lindex, row);
        }
        
        return row;
    }
    
    /**
     * The value is set before the type and style. A null row, as addRow returns without a sheet,
     * writes nothing and yields null.
     */
    private Cell addCell(Row row, int index, String value, CellType cellType, CellStyle rowStyle){
        if(row != null){
            Cell cell = row.createCell(index);
            cell.setCellValue(value);
            cell.setCellType(cellType);
            cell.setCellStyle(rowStyle);
            return cell;
        }
        return null;
    }
    
    private String writeOnDisk(XSSFWorkbook mWorkbook) throws FileNotFoundException,
            IOException, InvalidFormatException, GeneralSecurityException {
        String fileLocation="";
        File f=null;
        // Without a chosen path, the working directory is used. The absolute path of "." ends in
        // ".", and dropping that last character keeps the trailing separator, so /home/app/.
        // becomes /home/app/.
        if(pathOutput!=null){
            fileLocation=pathOutput;
        }
        else{
            File currDir = new File(".");
            String path = currDir.getAbsolutePath();
            fileLocation = path.substring(0, path.length()-1);
        }
        
        
        // Falls back to temp.xlsx when no file name was set.
        if(this.getFileName() == null){
            f = new File(fileLocation, "temp.xlsx");
        }
        else{
            f = new File(fileLocation, this.getFileName());
        }

        // Write the workbook in file system
        try (mWorkbook; FileOutputStream outputStream = new FileOutputStream(f)) {
            mWorkbook.write(outputStream);
            mWorkbook.close();
            outputStream.close();
        }
        return f.getAbsolutePath();
    }

    @Override
    public String export() {
    	/**
		 * On Cherche l'emplacement ou il doit enregister le fichier
		 */
    	String returnPath = null;
		boolean isCanceled = false;
		// Loops until selectPathOutPut leaves pathOutput non-null. Each time it stays null, the
		// user is asked whether to cancel, and answering No reopens the selection.
		while (pathOutput == null) {
			super.selectPathOutPut();
			if (pathOutput == null) {
				int dialogResult = JOptionPane.showConfirmDialog(null,
						"Voulez vous vraiment annuler l'opération d'export debits en Excel ?", "Warning",
						JOptionPane.YES_NO_OPTION);
				if (dialogResult == JOptionPane.YES_OPTION) {
					isCanceled = true;
					break;
				}
			}
		}

		// Callers receive the literal "canceled" in place of a path and must tell it apart from a
		// real file path.
		if (isCanceled)
			return "canceled";
		
		// mCustomerInfo must be set before export, since both this line and the header title read
		// from it.
		String sheet_name = mCustomerInfo.getName()+"_"+ mCustomerInfo.getPhone();
        
        mWorkbook = new XSSFWorkbook();
        
        selectedSheet = createSheet(sheet_name, mWorkbook);
        selectedSheet.setDisplayGridlines(false);
        
        // Widths are in 1/256 of a character: columns 0 and 1 get 4500, and columns 2 to 9 get
        // 3500.
        selectedSheet.setColumnWidth(0, 4500); // large
        selectedSheet.setColumnWidth(1, 4500); // large
       
        for(int i = 2; i < 10; i++)
            selectedSheet.setColumnWidth(i, 3500); // medium
        
        setItems();
        try {
            // Write the workbook in file system
            returnPath = writeOnDisk(mWorkbook);
            // Clearing pathOutput makes the next export prompt again. After a failure, it stays
            // set.
            pathOutput=null;
        } catch(Exception ex) {
            ex.printStackTrace();
            Logger.getLogger(ExportDebitsCustomerExcel.class.getName()).log(Level.SEVERE, null, ex);
            // On failure, the error is logged, a warning shows for 1500, and null is returned.
            new NotifyWindow(NotifyType.WARNING_NOTIFICATION,
                    "Une erreur est survenue lors de la création du fichier sur votre disque !",
                    1500, NPosition.BOTTOM_RIGHT);
        }
        return returnPath;
		
		
    }
    
    /**
     * Presetting pathOutput skips the folder prompt in export. The JVM temp directory is used, or
     * the SystemUtils user home when that property is null or empty.
     */
    public void setTemporaryDirectoryOutput(){
        String directory =  System.getProperty("java.io.tmpdir");
        if(directory == null || directory.isEmpty()){
             directory =  SystemUtils.SYS_USER_HOME;
        }
        this.pathOutput = directory;
    }
    
    private void setItems(){
    	// With a null debit list, neither title nor header is written, leaving the sheet empty.
    	if(debits != null) {
            generateHeader();
        
            // A single style and font are built per call and shared by every data row.
            CellStyle rowStyle = mWorkbook.createCellStyle();
            rowStyle.setBorderTop(BorderStyle.MEDIUM);
            rowStyle.setBorderBottom(BorderStyle.MEDIUM);
            rowStyle.setBorderLeft(BorderStyle.MEDIUM);
            rowStyle.setBorderRight(BorderStyle.MEDIUM);
            rowStyle.setAlignment(HorizontalAlignment.CENTER);

            XSSFFont rowFont = mWorkbook.createFont();
            rowFont.setFontName("Arial");
            rowFont.setFontHeightInPoints((short) 9);
            rowFont.setBold(true);

            rowStyle.setFont(rowFont);
            
            // Each debit fills cells 0 to 5 in header order. The order number and amount go in as
            // text, the payment date is formatted twice for day and time, and the paid flag
            // becomes Oui or Non.
            for(DebitCustomerInfo rowItem : debits) {
            	XSSFRow row = addRow(line);
            	String paid = rowItem.isPaid() ? "Oui" : "Non";
            	addCell(row, 0, String.valueOf(rowItem.getNumOrder()), CellType.STRING, rowStyle);
            	addCell(row, 1, String.valueOf(rowItem.getAmount()), CellType.STRING, rowStyle);
            	addCell(row, 2, dateFormatter.format(rowItem.getDatePayment()), CellType.STRING, rowStyle);
            	addCell(row, 3, timeFormatter.format(rowItem.getDatePayment()), CellType.STRING, rowStyle);
            	addCell(row, 4, paid, CellType.STRING, rowStyle);
            	addCell(row, 5, rowItem.getTransferNumber(), CellType.STRING, rowStyle);
            	line++;
            }
        }
    }
    
    /**
     * Returns the row already recorded at that index, calling addRow only when none exists.
     */
    private XSSFRow getRow(int index){
        if(rows.get(index) != null)
            return rows.get(index);
        XSSFRow row = addRow(index);
        return row;
    }

	public List<DebitCustomerInfo> getDebits() {
		return debits;
	}

	public void setDebits(List<DebitCustomerInfo> debits) {
		this.debits = debits;
	}

	public CustomerInfo getmCustomerInfo() {
		return mCustomerInfo;
	}

	public void setmCustomerInfo(CustomerInfo mCustomerInfo) {
		this.mCustomerInfo = mCustomerInfo;
	}
    
    
}
