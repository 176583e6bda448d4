/*
 * Touch listener that opens a fixed web address with a VIEW intent through the settings screen's
 * activity.
 */
package com.gartevik.alieninvasion.level;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class FacebookLinkListener extends InputListener {
    final SettingsScreen owner;

    FacebookLinkListener(SettingsScreen owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://social.example/facebook/gamestudio"));
        this.owner.game.activity.startActivity(intent);
        // Returning true claims the touch, so this listener also gets the matching touchUp.
        return true;
    }
}
