/*
 * Picks a uniformly random integer between min and max, both inclusive.
 */
package com.welvifen.mods.mcpemaps.adx;

public class Random {
    public static int nextInt(int min, int max) {
        java.util.Random rand = new java.util.Random();
        return rand.nextInt((max - min) + 1) + min;
    }
}
