/*
 * Wraps a given GridPane in a centered HBox through an intermediate GridPane section. The first
 * constructor stacks an optional title, a label carrying a bundled image and the grid, all sized
 * to maxWidth. The second places only the grid and takes the grid's own preferred width.
 */
package com.telvozo.models;

import com.telvozo.pos.util.AppVarUtils;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

public  class HBoxRecapXGlobal  extends HBox {

    /**
     * Half the screen width, scaled by 0.8, minus 70. For example, 1920 gives 1920*0.5*0.8-70 =
     * 698.
     */
    private double maxWidth  = AppVarUtils.getScreenDimension().getWidth() * 0.5  * 0.8 - 70;
    
    public HBoxRecapXGlobal(GridPane gridPane, String title, boolean hastitle){

    	GridPane section= new GridPane();
        section.setAlignment(Pos.CENTER);
        section.setVgap(5);
        section.setPrefWidth(maxWidth);
        // The section is 50 taller than the grid to leave room for the rows stacked above it.
        section.setPrefHeight(gridPane.getPrefHeight()+50);
    	
		Label label_title = new Label(title);
		
		label_title.setAlignment(Pos.CENTER);
		label_title.setPrefHeight(20);
		label_title.setPrefWidth(maxWidth);
		 
		
		Label label_image = new Label();
		label_image.setPrefHeight(10);
		label_image.setPrefWidth(maxWidth);
		label_image.setAlignment(Pos.CENTER);
		Image image = new Image(this.getClass().getResourceAsStream("/com/telvozo/images/image_label_coupe.png"));
    	ImageView imageview = new ImageView(image);
    	// The image is kept 5 narrower than its label.
    	imageview.setFitWidth(maxWidth - 5);
    	label_image.setGraphic(imageview);
    	
    	this.setAlignment(Pos.CENTER);
    	
    	// The row indices shift with hastitle: title 0, image 1, grid 2, or image 0 and grid 1
    	// without a title.
    	if(hastitle) {
    		section.add(label_title,0,0);
    		section.add(label_image,0,1);
    		section.add(gridPane,0,2);
    		this.getChildren().addAll(section);
    	}else {
    		section.add(label_image,0,0);
    		section.add(gridPane,0,1);
    		this.getChildren().addAll(section);
    	}
    }
    
    public HBoxRecapXGlobal(GridPane gridPane){

    	GridPane section= new GridPane();
        section.setAlignment(Pos.CENTER);
        section.setVgap(5);
        // A grid left at its default preferred width leaves the section at computed size too.
        section.setPrefWidth(gridPane.getPrefWidth());
        section.setPrefHeight(gridPane.getPrefHeight()+50);
    			
		
		section.add(gridPane,0,0);
		
    	this.setAlignment(Pos.CENTER);
    	
		this.getChildren().addAll(section);
    	
       
    }
    
    
}
