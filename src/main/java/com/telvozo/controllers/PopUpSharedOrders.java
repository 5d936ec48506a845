/*
 * Shows shared kitchen tickets created between two dates in a table, with a count and a currency
 * total of the paid ones in the footer labels. Each init variant stores the stage and calls
 * initializer. Only the variadic one also sets the date bounds, and loadOrder fills the table only
 * when both bounds are set. initializer binds the columns, sizes them for the licence, gets the
 * shared ticket service when the kitchen-composite flag is on, then calls loadOrder. Exceptions
 * from that service step and from loading are logged, not rethrown. closePopUp closes the stage
 * saved by init.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.components.interfaces.RootController;
import com.telvozo.format.Formats;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.ticket.TicketInfo;
import com.telvozo.pos.ticket.TicketInfoViewRappel;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.DateUtils;
import com.telvozo.pos.util.LogToFile;

import fr.brivevio.kitchen.dao.entities.Tickets;
import fr.brivevio.kitchen.services.TicketSharedService;
import fr.brivevio.procaisse.dao.entities.CaisseInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;
import javafx.scene.control.cell.PropertyValueFactory;
import javafx.scene.layout.GridPane;
import javafx.stage.Stage;

public class PopUpSharedOrders implements RootController
{
	/**
	 * Rows are built in loadOrder; each column reads a row property by the name given in
	 * initializer.
	 */
	@FXML TableView<TicketInfoViewRappel> tableView;
	@FXML TableColumn num_order;
	@FXML TableColumn date_order;
	@FXML TableColumn hour_order;
	@FXML TableColumn type_order;
	@FXML TableColumn etat_order;
	@FXML TableColumn total_order;
	@FXML Button btn_validate_cancel;
	@FXML GridPane footer_print_pane;
	@FXML GridPane footer_cancel;
	@FXML GridPane pane_main;
	@FXML TableColumn table_order;
	@FXML TableColumn bipper_order;
	@FXML Button btn_cancel;
	@FXML GridPane parent_pane;
	@FXML GridPane close_pane;
	@FXML Label label_number_orders;
	@FXML Label label_total_orders;

	private int numberHours=0;
	private boolean isLimitedByHours=false;
	private final SimpleDateFormat dateFormatter = DateUtils.formatterDayMonthYear;
	private final SimpleDateFormat timeFormatter = DateUtils.timeFormatter;

	private List<TicketInfo> orders;
	private boolean result;
	/**
	 * Computed once when the class loads, as 70% of the screen width; column widths are fractions
	 * of it, e.g. a 1000 px screen gives 700, so a 0.15 column is 105 px.
	 */
	private static double widthPane=AppVarUtils.getScreenDimension().getWidth()*0.7;
	private static double heightPane=AppVarUtils.getScreenDimension().getHeight()*0.7;

	private TicketSharedService mTicketSharedService;
	private Stage mStage;
	private List<Tickets> ticketsShared_by_day;

	/**
	 * Both bounds come only from init(Stage, Object...); with either one null, loadOrder leaves
	 * the table untouched.
	 */
	private Date dateStart_orders;
	private Date dateEnd_orders;
	
	/**
	 * Builds one row per non-null ticket in the range, but counts and sums only paid tickets, e.g.
	 * totals 10 (unpaid), 20 and 5 (paid) give a count of 2 and a total of 25.
	 */
	private void loadOrder() throws BasicException 
	{
		int countOrder=0;
		double totalOrder=0;
		if(dateStart_orders!=null&& dateEnd_orders!=null)
		{
			ticketsShared_by_day =  mTicketSharedService.getAllOrders(dateStart_orders,dateEnd_orders);
			// Pending orders since the till's opening date go into orders; the table rows here
			// come from the shared tickets alone.
			CaisseInfo mCaisseInfo = AppLocal.dlSales.getCaisse(AppLocal.token);
			orders = AppLocal.dlSales.getOrdersPending(mCaisseInfo.getDateOpen());
			List<TicketInfoViewRappel> items = new ArrayList<TicketInfoViewRappel>();
			for (Tickets order : ticketsShared_by_day)
			{
				if (order!=null)
				{
					String table ="";
					// A table number of -1 or 0 is shown as an empty cell.
					if(order.getNum_table()!=-1&&order.getNum_table()!=0)
						table=String.valueOf(order.getNum_table());
					String status = order.getPaid()?"Términée":"En Cours";
					if(order.getPaid())
					{
						countOrder++;
						totalOrder=totalOrder+order.getTotal();
					}
					String nameCustomer = order.getCustomer_name();
					items.add(new TicketInfoViewRappel(String.valueOf(order.getNum_order_kitchen()),nameCustomer ,table,order.getBipper(),
										dateFormatter.format(order.getCreated()),timeFormatter.format(order.getCreated()),order.getType(),status,
										Formats.CURRENCY.formatValue(order.getTotal()),"",""));
				}
			}
			// Setting a new list replaces any rows from an earlier load.
			ObservableList<TicketInfoViewRappel> data =FXCollections.observableArrayList(items);
			tableView.setItems(data);
			label_number_orders.setText("Nombre de commandes : "+countOrder);
			label_total_orders.setText("Total: "+ Formats.CURRENCY.formatValue(totalOrder));
		}

	}
	/**
	 * Maps a raw status code to its display label; the match is case-sensitive ("Refund" must be
	 * capitalised), and null or an unknown code gives null.
	 */
	private String getStatus(String fullStatus)
	{
		if(fullStatus!=null)
		{
			switch (fullStatus) {
				case "paid":
					return  "Terminée";
				case "pending":
					return  "En cours";
				case "cancel":
					return  "Annulée";
				case "livre":
					return  "Livrée";
				case "Refund":
					return "remboursement";
				default:
					return null;
			}
		}
		else
			return null;
	}

	public void initializer()
	{
		result=false;
		// A missing or empty setting counts as 0; this parse runs before the try, so non-numeric
		// text throws out of initializer.
		numberHours=  Integer.parseInt(AppLocal.TICKET_CALLBACK_COUNT!=null&&!AppLocal.TICKET_CALLBACK_COUNT.isEmpty()?AppLocal.TICKET_CALLBACK_COUNT:"0");
		Calendar cal = Calendar.getInstance();
		num_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("numOrder"));
		date_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("dateOrder"));
		hour_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("hourOrder"));
		type_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("typeOrder"));
		etat_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("etatOrder"));
		total_order.setCellValueFactory(new PropertyValueFactory<TicketInfoViewRappel, String>("totalOrder"));
		// This licence drops the table, type and bipper columns; the five remaining widths add up
		// to 0.8 of widthPane, against 0.75 for the six sized columns in the other branch.
		if("venteDetail".equals(AppLocal.licence))
		{
			tableView.getColumns().remove(table_order);
			tableView.getColumns().remove(type_order);
			tableView.getColumns().remove(bipper_order);
			num_order.setPrefWidth(widthPane*0.15);
			date_order.setPrefWidth(widthPane*0.15);
			hour_order.setPrefWidth(widthPane*0.15);
			etat_order.setPrefWidth(widthPane*0.15);
			total_order.setPrefWidth(widthPane*0.2);
		}
		else
		{
			num_order.setPrefWidth(widthPane*0.1);
			date_order.setPrefWidth(widthPane*0.15);
			hour_order.setPrefWidth(widthPane*0.15);
			type_order.setPrefWidth(widthPane*0.15);
			etat_order.setPrefWidth(widthPane*0.1);
			total_order.setPrefWidth(widthPane*0.1);
		}
		try
		{
			// The service is fetched only under this flag; loadOrder calls it whenever both dates
			// are set.
			if(AppLocal.KITCHEN_COMPOSITE){
				mTicketSharedService=TicketSharedService.getInstance();
			}
			loadOrder();
		}
		catch (Exception ex)
		{
			// Any failure in the service step or in loading is logged at severe level, and the
			// popup stays open with whatever rows it already had.
			LogToFile.log("severe",ex.getMessage(),ex);
		}
	}


    @Override
    public void init(Stage mStage) 
    {
    	this.mStage=mStage;
    	initializer();
    }

	@Override
	public void init(Stage mStage, Object object) {
		this.mStage=mStage;
		initializer();
	}

	@Override
	public void init(Stage mStage, Object... objects) 
	{
		this.mStage=mStage;
		// Expects the start date at index 0 and the end date at index 1, both cast to Date.
		if(objects!=null && objects.length>0)
		{
			dateStart_orders=(Date)objects[0];
			dateEnd_orders=(Date)objects[1];
		}
		initializer();
	}

	/**
	 * Closes the stage stored by init, so one of the init methods must have run first.
	 */
	public void closePopUp()
    {
        mStage.close();
    }

}
