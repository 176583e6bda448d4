package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.gartevik.alieninvasion.level.GameStage;

@SuppressWarnings("all")
final class PositiveDialogListener extends InputListener {
   
    final FeedbackDialog dialog; 
    private final GameStage game;
    
    @SuppressWarnings("hiding")
    PositiveDialogListener(FeedbackDialog dialog, GameStage game){
      this.dialog = dialog;
      this.game = game;
    }
    
    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
      
      // The level is stopped before the screen switch, and the dialog is closed only after the
      // switch is requested.
      game.game.stopLevel();
      game.game.startScore.screenSwitcher.screenId = 6;
      game.game.startScore.screenSwitcher.switchScreen();
      dialog.close();
      return true;
    };        
  }
