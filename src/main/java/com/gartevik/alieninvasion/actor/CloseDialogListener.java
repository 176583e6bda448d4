/*
 * Closes the feedback dialog it was built with whenever it gets a touch down.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

@SuppressWarnings("all")
final class CloseDialogListener extends InputListener {
   
    final FeedbackDialog dialog; 
    
    @SuppressWarnings("hiding")
    CloseDialogListener(FeedbackDialog dialog){
      this.dialog = dialog;
    }
    
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
       // Returning true claims the touch, so the later events of the same touch come to this
       // listener.
       dialog.close();  
      return true;
    };        
  }
