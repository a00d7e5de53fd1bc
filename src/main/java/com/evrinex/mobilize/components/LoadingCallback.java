/*
 * Callback interface with a single notification that loading has finished.
 */
package com.evrinex.mobilize.components;

public interface LoadingCallback {
    void loadingFinished();
}
