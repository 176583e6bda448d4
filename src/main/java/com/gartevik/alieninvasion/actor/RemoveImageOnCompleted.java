/*
 * Detaches the given image from its parent when run; it is the last step of the warning icon's
 * action sequence.
 */
package com.gartevik.alieninvasion.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class RemoveImageOnCompleted implements Runnable {
  final RocketWarning rocket;
  private final Image image;
  
  RemoveImageOnCompleted (RocketWarning rocket, Image image){
    this.rocket = rocket;
    this.image = image;
  }        
  
  @Override
  public final void run() {
    image.remove();
  }
}
