/*
 * Two placements, UP then DOWN, with ordinals 0 and 1.
 */
package com.mivorio.dev345680.app337296;

/**
 * Where an ad container sits on the screen, and so which way an auto-hidden ad slides out.
 */
public enum AdContainer {
    UP, DOWN
}
