/*
 * Detaches the rocket from its parent when run, after its move action has finished.
 */
package com.gartevik.alieninvasion.actor;


final class RemoveRocketOnCompleted implements Runnable {
  final RocketWarning rocket;
  
  RemoveRocketOnCompleted (RocketWarning rocket){
    this.rocket = rocket;
  }        
  
  @Override
  public final void run() {
    rocket.remove();
  }
}
