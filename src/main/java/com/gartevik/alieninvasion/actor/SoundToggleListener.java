/*
 * Flips the sound preference on each touch down and then starts or stops the music to match. When
 * an Android activity is available, it also stores the new value in the app's private shared
 * preferences.
 */
package com.gartevik.alieninvasion.actor;

import android.content.Context;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.gartevik.alieninvasion.manager.PrefsManager;

@SuppressWarnings("all")
final class SoundToggleListener extends InputListener {
  final PauseMenu menu;
  
  @SuppressWarnings("hiding")
  SoundToggleListener (PauseMenu menu){
    this.menu = menu;
  }        
  
  @Override
  public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    menu.game.gameData.prefs.soundOn = !menu.game.gameData.prefs.soundOn;
    // persist the new sound setting
    PrefsManager prefs = menu.game.gameData.prefs;
    if (prefs.activity != null) {
      SharedPreferences.Editor editor = prefs.activity.getSharedPreferences("ALIENSHEEP", Context.MODE_PRIVATE).edit();
      editor.putBoolean("sounIsOn", prefs.soundOn);
      // commit writes synchronously; when there is no activity, nothing is written here.
      editor.commit();
    }
    if(menu.game.gameData.prefs.soundOn)
      menu.game.gameData.music.play();
    else
      menu.game.gameData.music.stop();
    // Returning true claims the touch for this listener.
    return true;
  }
}
