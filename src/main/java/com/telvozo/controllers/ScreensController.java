/*
 * Lets the user list, add, rename and delete local screens, each shown as an editable card, laid
 * out in pages of three by three cards with previous/next buttons. init must run before reload,
 * because it creates the service, the lists, the icons and the sizes that loadScreens uses.
 * loadScreens rebuilds every card from the service and adds a final card for creating a screen,
 * then hands all cards to showScreens for paging. The update and delete buttons store their screen
 * and text fields in node properties, and two shared handlers read them back. Adding and deleting
 * reload all cards, while an update keeps the cards as they are.
 */
package com.telvozo.controllers;

import com.telvozo.basic.BasicException;
import com.telvozo.dao.DataLogicSystem;
import com.telvozo.pos.forms.AppView;
import com.telvozo.pos.notify.NPosition;
import com.telvozo.pos.notify.NotifyType;
import com.telvozo.pos.notify.NotifyWindow;
import com.telvozo.pos.util.AppVarUtils;
import com.telvozo.pos.util.LogToFile;

import fr.brivevio.procaisse.dao.entities.LocalScreen;
import fr.brivevio.procaisse.services.LocalScreenService;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Pos;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.TextField;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;

public class ScreensController
{
	@FXML GridPane pane_main;
	@FXML GridPane pane_preview_borne;
	@FXML GridPane list_bornes;
	@FXML GridPane pane_next_borne;
	@FXML Button btn_borne_previous;
	@FXML Button btn_borne_next;
	@FXML Button button_items;
	@FXML Button button_images;
	@FXML Button button_global;
	@FXML Button button_params;

	/**
	 * Index of the shown page in pane_bornes; it stays between 0 and number_page_borne - 1 because
	 * the paging methods check their bounds.
	 */
	private int page_borne;
	private GridPane[] pane_bornes;
	private int number_page_borne;
	private int number_line;
	private int number_column;
	private AppView app;
	private DataLogicSystem dlSystem;
	
	private List<LocalScreen> screens;
	private List<GridPane> listPaneScreens;
	int row=-1;
	
	private static double widthPane=700;
	private double height_paneScreen;

	private boolean USER_IS_SUPER_ADMIN;

	private double width_pane;
	private boolean changeStatusPayment = false;
	private LocalScreenService mLocalScreenService;
	private Image imageDelete;
	private Image imageUpdate;
	
	/**
	 * Loads the button icons from class resources and fixes the card sizes, e.g. a 1080 px tall
	 * screen gives height_paneScreen = (1080 - 100) * 0.72 / 3 = 235.2.
	 */
	public void init() throws BasicException, URISyntaxException
	{ 
		mLocalScreenService = LocalScreenService.getInstance();
		screens = new ArrayList<LocalScreen>();
		listPaneScreens = new ArrayList<GridPane>();
		number_line=3;
		number_column=3;
		height_paneScreen=((AppVarUtils.getScreenDimension().getHeight()-100)*0.72)/number_line;
		Image imageNext=new Image(this.getClass().getResource("/com/telvozo/images/btn_next.png").toURI().toString(), 40, 30, false, false);
		Image imagebPrevious=new Image(this.getClass().getResource("/com/telvozo/images/btn_previous.png").toURI().toString(), 40, 30, false, false);
		imageDelete=new Image(this.getClass().getResource("/com/telvozo/images/sale_delete.png").toURI().toString(), 30, 30, false, false);
		imageUpdate=new Image(this.getClass().getResource("/com/telvozo/images/filesave.png").toURI().toString(), 30, 30, false, false);	
		btn_borne_previous.setGraphic(new ImageView(imagebPrevious));
		btn_borne_next.setGraphic(new ImageView(imageNext));
		width_pane=(AppVarUtils.getScreenDimension().getWidth()*0.25);
	}


	/**
	 * Card height from the screen height, e.g. 1080 gives (1025 * 0.8 * 0.9) * 0.3 = 221.4.
	 */
	private double heightPane() {
		return (((AppVarUtils.getScreenDimension().getHeight()-55) * 0.8)*0.9)* 0.3;
	}
	/**
	 * Clears the card list first, so each call rebuilds every card from the service's current
	 * screens; within a card, row 0 holds the buttons, row 1 the number and row 2 the name.
	 */
	private void loadScreens() {
		listPaneScreens.clear();
		screens = mLocalScreenService.getScreens();
		if(screens!=null) {
			for(LocalScreen screen: screens) {
				GridPane paneScreen = new GridPane();
				paneScreen.setAlignment(Pos.CENTER);
				paneScreen.setVgap(5);
				paneScreen.setHgap(5);
				paneScreen.getStyleClass().add("bg_gray_dfe8e8");
				paneScreen.setPrefWidth(width_pane);
				paneScreen.setPrefHeight(heightPane());
				TextField textName = new TextField();
				textName.setAlignment(Pos.CENTER);
				textName.setText(screen.getName());
				TextField textNumber = new TextField();
				textNumber.getProperties().put("vkType", 1);
				textNumber.setAlignment(Pos.CENTER);
				textNumber.setText(String.valueOf(screen.getNumber()));
				GridPane paneButtons = new GridPane();
				paneButtons.setAlignment(Pos.CENTER_RIGHT);
				paneScreen.add(paneButtons,0,0);
				paneScreen.add(textNumber,0,1);
				paneScreen.add(textName,0,2);
				Button buttonUpdate=new Button();
				Button buttonDelete=new Button();
				paneButtons.setHgap(5);
				paneButtons.setVgap(5);
				paneButtons.add(buttonUpdate,0,0);
				paneButtons.add(buttonDelete,1,0);
				buttonUpdate.getStyleClass().add("bg_transparent");
				buttonDelete.getStyleClass().add("bg_transparent");
				buttonDelete.setGraphic(new ImageView(imageDelete));
				buttonUpdate.setGraphic(new ImageView(imageUpdate));
				paneButtons.setPrefWidth(paneScreen.getPrefWidth()*0.8);
				paneButtons.setPrefHeight(paneScreen.getPrefHeight()*0.2);
				textName.setPrefWidth(paneScreen.getPrefWidth()*0.8);
				textName.setPrefHeight(paneScreen.getPrefHeight()*0.3);
				textNumber.setPrefWidth(paneScreen.getPrefWidth()*0.8);
				textNumber.setPrefHeight(paneScreen.getPrefHeight()*0.3);
				// The "screen", "name" and "number" keys are what the shared handlers look up, so
				// these names must stay in step with them.
				buttonUpdate.getProperties().put("screen", screen);
				buttonUpdate.getProperties().put("name", textName);
				buttonUpdate.getProperties().put("number", textNumber);
				buttonDelete.getProperties().put("screen", screen);
				buttonUpdate.setOnAction(mEventHandlerUpdateScreen);
				buttonDelete.setOnAction(mEventHandlerDeleteScreen);
				listPaneScreens.add(paneScreen);
				
			}
		}
		// The add card is appended even when the service returns null, so showScreens always gets
		// at least one card and builds at least one page.
		GridPane paneScreen = new GridPane();
		paneScreen.setAlignment(Pos.CENTER);
		paneScreen.setVgap(5);
		paneScreen.setHgap(5);
		paneScreen.getStyleClass().add("bg-e6eded");
		paneScreen.setPrefWidth((AppVarUtils.getScreenDimension().getWidth()*0.2));
		paneScreen.setPrefHeight(heightPane());
		TextField nameScreen=new TextField();
		Button btnAdd = new Button("Ajouter");
		Button btnValid = new Button("Valider");
		nameScreen.setAlignment(Pos.CENTER);
		nameScreen.setPromptText("nom ecran");
		nameScreen.setPrefWidth(paneScreen.getPrefWidth()*0.8);
		nameScreen.setPrefHeight(paneScreen.getPrefHeight()*0.3);
		TextField numberScreen=new TextField();
		numberScreen.getProperties().put("vkType", 1);
		numberScreen.setAlignment(Pos.CENTER);
		numberScreen.setPromptText("numero ecran");
		numberScreen.setPrefWidth(paneScreen.getPrefWidth()*0.8);
		numberScreen.setPrefHeight(paneScreen.getPrefHeight()*0.3);
		btnValid.setPrefWidth(paneScreen.getPrefWidth()*0.8);
		btnValid.setPrefHeight(paneScreen.getPrefHeight()*0.3);
		btnAdd.setPrefWidth(paneScreen.getPrefWidth()*0.8);
		btnAdd.setPrefHeight(paneScreen.getPrefHeight()*0.3);
		btnAdd.getStyleClass().add("bg-70c0c1");
		btnValid.getStyleClass().add("bg-70c0c1");
		// Puts the number field, name field and Valider button in rows 0 to 2 of the same card;
		// row 0 is the cell that btnAdd already holds.
		btnAdd.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				paneScreen.add(numberScreen,0,0);
				paneScreen.add(nameScreen,0,1);
				paneScreen.add(btnValid,0,2);
			}
		});
		btnValid.setOnAction(new EventHandler<ActionEvent>() {
			@Override
			public void handle(ActionEvent event) {
				LocalScreen mLocalScreen = new LocalScreen();
				mLocalScreen.setName(nameScreen.getText());
				// An empty number field becomes 0; any other non-numeric text makes parseInt throw
				// NumberFormatException.
				mLocalScreen.setNumber(Integer.parseInt(numberScreen.getText().isEmpty()?"0":numberScreen.getText()));
				addScreen(mLocalScreen);
			}
		});
		paneScreen.add(btnAdd,0,0);
		listPaneScreens.add(paneScreen);
		showScreens(listPaneScreens);
	}

	/**
	 * Reloading after the add rebuilds all cards, so the new screen appears and the add card goes
	 * back to showing only its button.
	 */
	private void addScreen(LocalScreen localScreen) {
		mLocalScreenService.addScreen(localScreen);
		loadScreens();
		
	}
	/**
	 * showAndWait blocks until the user answers, and the service is called only on YES; if the
	 * delete or the reload fails, the error is logged and an error notice is shown.
	 */
	private void deleteScreen(LocalScreen screen) {
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION, "Vous voulez vraiment supprimer cet ecran ?", ButtonType.YES, ButtonType.NO);
		alert.showAndWait();
		if (alert.getResult() == ButtonType.YES) {
			try {
				mLocalScreenService.deleteScreen(screen);
				loadScreens();
				new NotifyWindow(NotifyType.SUCCESS_NOTIFICATION, "Ecran supprimé",1500, NPosition.BOTTOM_RIGHT);
			} catch (Exception ex) {
				LogToFile.log("severe",ex.getMessage(),ex);
				new NotifyWindow(NotifyType.ERROR_NOTIFICATION, "Une erreur est servenu",1500, NPosition.BOTTOM_RIGHT);
			}
		}
	}
	private void showScreens(List<GridPane> items) 
	{
		// Page count is the card count divided by nine, rounded up, e.g. 10 cards give ceil(1.11)
		// = 2 pages.
		number_page_borne=(int) (Math.ceil(((( items.size()) /( number_line*number_column*1.0)))));
		pane_bornes=new GridPane[number_page_borne];
		for (int i=0;i< number_page_borne;i++)
		{
			pane_bornes[i]=new GridPane();
			pane_bornes[i].setVgap(5);
			pane_bornes[i].setHgap(5);
			pane_bornes[i].setAlignment(Pos.CENTER);
			pane_bornes[i].getStyleClass().add("bg-white");
			
		}
		int index_borne=0,column_borne=0,row_borne=0;
		// Cards fill each page row by row: columns 0 to 2, then the next row, then a new page
		// after row 2, column 2, e.g. the tenth card lands on page 1 at (0, 0).
		for (GridPane paneItem : items) 
		{
			pane_bornes[index_borne].add(paneItem,column_borne,row_borne);
			if(column_borne<number_column-1)
				column_borne++;
			else if(row_borne<number_line-1)
			{
				row_borne++;
				column_borne=0;
			}
			else
			{
				index_borne++;
				row_borne=0;
				column_borne=0;
			}
		}


		// Both containers are emptied before list_bornes and the new page are added back, because
		// a JavaFX node can have only one parent.
		pane_main.getChildren().clear();
		list_bornes.getChildren().clear();
		if (number_page_borne > 0) 
		{
			page_borne=0;
			list_bornes.add(pane_bornes[page_borne], 0, 0);
			// A single page shows only the grid; with more pages the grid sits between an empty
			// previous bar (page 0 has nothing before it) and a bar holding the next button.
			if(number_page_borne<=1)
				pane_main.add(list_bornes, 0, 0);
			else 
			{
				pane_preview_borne.getChildren().clear();
				pane_next_borne.getChildren().clear();
				pane_next_borne.add(btn_borne_next, 0, 0);
				pane_preview_borne.getChildren().clear();
				pane_main.add(pane_preview_borne, 0, 0);
				pane_main.add(list_bornes, 0, 1);
				pane_main.add(pane_next_borne, 0, 2);
			}
		}
	}
	/**
	 * Going back always leaves the last page, so the next button is shown again; the previous
	 * button is hidden once page 0 is reached.
	 */
	public void lastPaneBorne()
	{
		if(page_borne>0)
		{
			page_borne--;
			list_bornes.getChildren().clear();
			list_bornes.add(pane_bornes[page_borne], 0, 0);
			pane_next_borne.getChildren().clear();
			pane_next_borne.add(btn_borne_next, 0, 0);
			if(	page_borne==0)
				pane_preview_borne.getChildren().clear();
			else 
			{
				pane_preview_borne.getChildren().clear();
				pane_preview_borne.add(btn_borne_previous, 0, 0);
			}
		}
	}
	/**
	 * Mirrors lastPaneBorne: the previous button is shown again, and the next button is hidden
	 * when the last page is reached.
	 */
	public void nextPageBorne()
	{
		if(page_borne<number_page_borne-1)
		{
			page_borne++;
			list_bornes.getChildren().clear();
			list_bornes.add(pane_bornes[page_borne], 0, 0);
			pane_preview_borne.getChildren().clear();
			pane_preview_borne.add(btn_borne_previous, 0, 0);
			if(page_borne==number_page_borne-1)
				pane_next_borne.getChildren().clear();
			else
			{
				pane_next_borne.getChildren().clear();
				pane_next_borne.add(btn_borne_next, 0, 0);
			}
		}
	}
	public void reload() {
		loadScreens();
	}
	/**
	 * Shared by every card's delete button; it finds the screen through the button that fired the
	 * event, so one handler serves all cards.
	 */
	private EventHandler mEventHandlerDeleteScreen= new EventHandler<ActionEvent>() 
	{
		@Override
		public void handle(ActionEvent event) 
		{			
			Button mButtonSource= (Button) event.getSource();
			if(mButtonSource!=null&& mButtonSource.getProperties().get("screen")!=null) 
			{
				LocalScreen localScreen= (LocalScreen) mButtonSource.getProperties().get("screen");
				deleteScreen(localScreen);
			}
		}
	};
	/**
	 * Runs only when all three properties are set; it writes the field texts into the same
	 * LocalScreen object held by the card and saves it, with empty number text stored as 0.
	 */
	private EventHandler mEventHandlerUpdateScreen= new EventHandler<ActionEvent>() 
	{
		@Override
		public void handle(ActionEvent event) 
		{			
			Button mButtonSource= (Button) event.getSource();
			if(mButtonSource!=null&& mButtonSource.getProperties().get("screen")!=null
					&&mButtonSource.getProperties().get("name")!=null&&mButtonSource.getProperties().get("number")!=null) 
			{
				LocalScreen localScreen= (LocalScreen) mButtonSource.getProperties().get("screen");
				TextField number= (TextField) mButtonSource.getProperties().get("number");
				TextField name= (TextField) mButtonSource.getProperties().get("name");
				localScreen.setName(name.getText());
				localScreen.setNumber(Integer.parseInt(number.getText().isEmpty()?"0":number.getText()));
				updateScreen(localScreen);
			}
		}
	};


	/**
	 * Success and failure each show a 1.5-second notice at the bottom right; the cards are not
	 * rebuilt, so the edited text stays as typed.
	 */
	private void updateScreen(LocalScreen localScreen) {
		try {
			mLocalScreenService.updateScreen(localScreen);
			new NotifyWindow(NotifyType.SUCCESS_NOTIFICATION, "Ecran modifié",1500, NPosition.BOTTOM_RIGHT);
		} catch (Exception ex) {
			LogToFile.log("severe",ex.getMessage(),ex);
			new NotifyWindow(NotifyType.ERROR_NOTIFICATION, "Une erreur est servenu",1500, NPosition.BOTTOM_RIGHT);
		}
	}
}
