/*
 * Builds a dialog made of a dark backdrop covering the stage, a centred panel, a close button in
 * the panel's top-right corner and an OK button near its bottom right. It starts fully
 * transparent. show fades it in over 0.1 s. close detaches it and sets alpha back to 0, so each
 * show starts from transparent. The close button goes through CloseDialogListener and the OK
 * button through PositiveDialogListener.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.gartevik.alieninvasion.Dimensions;
import com.gartevik.alieninvasion.actor.ui.BackgroundImage;
import com.gartevik.alieninvasion.actor.ui.NamedImageButton;
import com.gartevik.alieninvasion.level.GameStage;

/**
 * A feedback dialog.
 */
public final class FeedbackDialog extends Group {

  private BackgroundImage   darkBg, dialogBg;
  public NamedImageButton   closeButton;
  public NamedImageButton   okButton;
  
  public FeedbackDialog (GameStage c){

    darkBg = BackgroundImage.createBackground(c.manager.getPatch("darkenBg"), c.getWidth(), c.getHeight());
    darkBg.setKeepBlending();
    darkBg.centerOnScreen();
    addActor(darkBg);
    
    dialogBg = BackgroundImage.createBackground(c.manager.getPatch("feedbackDialog"), 495*Dimensions.SCALE_Y,  283f*Dimensions.SCALE_VERTICAL);
    dialogBg.setKeepBlending();
    dialogBg.centerOnScreen();
    
    addActor(dialogBg);
    
    this.getColor().a = 0;
    
    closeButton = new NamedImageButton("btn", c.manager.getRegion("closeDlg")); 
    // Both offsets are taken from the panel's top-right corner, placing the button 10 scaled units
    // in from each edge.
    closeButton.setX(dialogBg.getX() + dialogBg.getWidth() - closeButton.getWidth() - (10*Dimensions.SCALE_Y));
    closeButton.setY(dialogBg.getY() + dialogBg.getHeight() - closeButton.getHeight() - (10*Dimensions.SCALE_H));
    
    closeButton.addListener(new CloseDialogListener(this));
    
    okButton = new NamedImageButton("btn", c.manager.getRegion("positiveDlg")); 
    okButton.setX(dialogBg.getX() + dialogBg.getWidth() - okButton.getWidth() - (20*Dimensions.SCALE_Y));
    // The OK button sits 30 scaled units above the panel's bottom and 20 in from its right edge.
    okButton.setY(dialogBg.getY() + (30f*Dimensions.SCALE_VERTICAL));
    
    okButton.addListener(new PositiveDialogListener(this, c));
    
    addActor(darkBg);
    addActor(dialogBg);
    addActor(closeButton);
    addActor(okButton);
    
  }
  
  public final void close(){
    remove();
    this.getColor().a = 0;   
  }
  
  public final void show(){
   // The fade only advances while the group is on a stage, so the caller must add the dialog to
   // one for it to appear.
   this.addAction(Actions.fadeIn(0.1f));
  }
  
}
