/*
 * Three fixed sizes, declared smallest to largest, each holding one constant millimetre value read
 * through getSizeMm.
 */
package com.example.bubblev2;

/**
 * Bubble sizes by signal strength (PhysicsEngine.getBubbleSize): nearer people get bigger
 * bubbles. The size is the bubble's diameter on screen in millimetres.
 */
public enum BubbleSize {
    SMALL(12f), MEDIUM(16f), LARGE(20f);

    private final float sizeMm;

    BubbleSize(float sizeMm) {
        this.sizeMm = sizeMm;
    }

    public final float getSizeMm() {
        return sizeMm;
    }
}
