package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Action.OnActionCompleted;

/**
 * Removes the rocket from its parent once its move off screen completes.
 */
final class RemoveRocketOnCompleted implements OnActionCompleted {
  final RocketWarning rocket;
  
  RemoveRocketOnCompleted (RocketWarning rocket){
    this.rocket = rocket;
  }        
  
  @Override
  public final void completed(Action action) {
    rocket.remove();
  }
}
