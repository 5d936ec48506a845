/*
 * Turns a mouse press followed by a mouse release into a synthetic JavaFX scroll event whose
 * deltas are how far the pointer moved between the two. handle records the press position and time
 * in the fields. On release, it passes the release point to dispatchEventScroll, which measures
 * the deltas against the stored position and fires the event at the release target. All other
 * mouse event types fall through the switch with no effect.
 */
package com.telvozo.events;

import java.util.Date;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.scene.input.MouseDragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.ScrollEvent;

public class EventScrollToSwipePane implements EventHandler{
	
	/**
	 * Scene coordinates of the last press, or of the end point of the last synthesised scroll;
	 * both start at 0.
	 */
	private double lastYposition=0;
	private double lastXposition=0;
        /**
         * Epoch milliseconds of the last press. It stays 0 until a press arrives, so a release
         * with no earlier press passes the 100 ms check and measures from the scene origin.
         */
        private long lastTimePressed = 0 ;
	/**
	 * Controla se houve algum evento de Mouse para simular um evento de scroll
	 * 
	 */
	@Override	
	public void handle(Event event) {
		String text="";
		String eventType = event.getEventType().toString();
		MouseEvent m_event=null;
		MouseDragEvent m_dragEvent=null;
		
		
		if (event instanceof MouseEvent) 
			m_event = (MouseEvent) event;
		else if (event instanceof MouseDragEvent)
			m_dragEvent = (MouseDragEvent) event;
				
		
			
		
		// Matches on the event type's name string, so only exact names such as MOUSE_PRESSED and
		// MOUSE_RELEASED change any state.
		switch (eventType) {
		case "MOUSE_CLICKED":
			text="Mouse Clicked";
			if (m_event!=null){
                              long currentPressed = new Date().getTime();
                        }
			break;
		case "MOUSE_ENTERED":
			text="Mouse entedered";			
			break;
		case "MOUSE_EXITED":
			text="Mouse exited";			
			break;
		case "MOUSE_DRAGGED":
			text="Mouse dragged";				
			break;
		case "MOUSE_MOVED":
			text="Mouse mouved";			
			break;
		case "MOUSE_RELEASED" :
			text="Mouse releasead";	
			if (m_event!=null){
                                long currentReleased = new Date().getTime();
                                // Only a release more than 100 ms after the press scrolls. For
                                // example, a press at 1000 and a release at 1050 give 50, so
                                // nothing fires.
                                if (currentReleased - lastTimePressed > 100) {

					dispatchEventScroll(m_event.getSource(),m_event.getTarget(),m_event.getSceneX(), m_event.getSceneY());
                                }
                        }
                        break;
			
		case "MOUSE_PRESSED" :
			text="Mouse pressed";
			if (m_event!=null){		
				lastYposition = m_event.getSceneY();		
				lastXposition = m_event.getSceneX();
                                lastTimePressed = new Date().getTime();
                        }
			break;
		default:
			text= "Evento desconhecido: "+eventType;
		}
	}
		
	private void dispatchEventScroll(Object source,EventTarget target, double newXposition, double newYposition){
		// A press at (100, 200) and a release at (130, 150) give deltaX 30 and deltaY -50.
		double deltaY = (newYposition - lastYposition);
		double deltaX = (newXposition - lastXposition);
		// Keeping the end point means a later release with no new press in between measures from
		// here.
		lastYposition = newYposition;
		lastXposition = newXposition;
		
		// The event position, screen position, total deltas and touch count are all 0, no modifier
		// keys are set and no pick result is given; only the delta and text-delta values carry the
		// movement.
		ScrollEvent newScrollEvent = new ScrollEvent(source, target, ScrollEvent.SCROLL,0, 0, 0,0, false, false, false, false, false, false, 
	             deltaX, deltaY, 0.0, 0.0,  ScrollEvent.HorizontalTextScrollUnits.CHARACTERS, deltaX,
	             ScrollEvent.VerticalTextScrollUnits.NONE, deltaY,0, null); 
	     
		// Event.fireEvent sends the event along the target's own dispatch chain, so handlers on
		// the release target and its parents receive it.
		Event.fireEvent(target, newScrollEvent);
	}
}
