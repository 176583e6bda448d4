/*
 * Starts a rocket's flight when run. The prepared move is followed by removing the rocket, and the
 * launch sound plays at volume 0.2 when sound is on and a sound name was given.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.gartevik.alieninvasion.timing.ActionCallback;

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
        public final void run() {
          // Putting the removal inside the sequence makes it happen only after the move has ended.
          rocket.addAction(Actions.sequence(action, Actions.run(new RemoveRocketOnCompleted(rocket))));
          
          if(rocket.stage.gameData.prefs.soundOn && sound != null){
          	rocket.stage.gameData.sounds.play(sound, 0.2f);
          }
        }
      };
