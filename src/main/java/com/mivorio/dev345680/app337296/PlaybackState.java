/*
 * Lists four playback states: stopped, preparing, playing and paused.
 */
package com.mivorio.dev345680.app337296;

enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
