package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.gartevik.alieninvasion.timer.ActionCallback;

@SuppressWarnings("all")
final class ShowRocketCallback implements ActionCallback {
   final RocketWarning rocket;
   private final MoveToAction action;
   private final String sound;
          
    @SuppressWarnings("hiding")
    ShowRocketCallback(RocketWarning rocket, MoveToAction action, String sound){
      this.rocket = rocket;
      this.action = action;
      this.sound = sound;
      
    }
        
        @Override
        public final void execute() {
          rocket.addAction(action);
          
          if(rocket.C.gameData.prefs.soundOn && sound != null){
          	rocket.C.gameData.sounds.play(sound, 0.2f);
          }
        }
      };
