package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

@SuppressWarnings("all")
final class HideMenuListener extends InputListener {
  final PauseMenu menu;
  
  @SuppressWarnings("hiding")
  HideMenuListener (PauseMenu menu){
    this.menu = menu;
  }        
  
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // hide() already resumes the game; restartGame() restarts the level unless the game is over.
    menu.hide();
    menu.restartGame();
    // InputListener's default returns false, so this listener gets no further events for the
    // touch.
    return super.touchDown(event, x, y, pointer, button);
  }
}
