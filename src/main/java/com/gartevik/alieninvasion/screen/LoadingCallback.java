package com.gartevik.alieninvasion.screen;

/**
 * Basic callback implementation for a when loading finishes
 */
public interface LoadingCallback {

    /**
     * Call to let a listener know that loading has finished
     */
    public void onLoaded();
}
