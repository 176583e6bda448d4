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
      
      // Opens the store page, marks the rating prompt as done and saves that, then closes the
      // dialog.
      game.game.openMarket();
      game.gameData.prefs.reviewPrompted = true;
      game.gameData.prefs.save();
      dialog.close();
      return true;
    };        
  }
