/*
 * Exercises PhysicsEngine through a laid-out BubbleLayout, covering the rule from signal to size,
 * the removal of bubbles older than two minutes, and the long-press path of its update task. Each
 * test gets a fresh engine whose listener writes every callback into the events list as short
 * text. That lets a test assert the exact order of empty-state, long-press, expiry and click
 * reports. The view height is set by hand to match the layout's 480.
 */
package com.example.bubblev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** The bubble rules: size by signal, expiry after two minutes, long press and tap reporting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PhysicsEngineTest {
    /**
     * JUnit makes a new instance for each test method, so events never carry over from one test to
     * the next.
     */
    private final List<String> events = new ArrayList<>();

    private PhysicsEngine engine() {
        BubbleLayout layout = new BubbleLayout(RuntimeEnvironment.getApplication(), null);
        layout.layout(0, 0, 320, 480);
        PhysicsEngine physics = layout.getPhysics();
        physics.viewHeight = 480;
        physics.bubbleListener = new PhysicsEngine.BubbleListener() {
            @Override public void onEmptyStateChanged(boolean isEmpty) { events.add("empty " + isEmpty); }
            @Override public void onBubbleLongClicked(PhysicsEngine.Bubble bubble) { events.add("long " + bubble.viewTag); }
            @Override public void onBubbleExpired(String viewTag) { events.add("expired " + viewTag); }
            @Override public void onBubbleClicked(PhysicsEngine.Bubble bubble) { events.add("click " + bubble.viewTag); }
        };
        return physics;
    }

    @Test
    public void signalStrengthPicksBubbleSize() {
        PhysicsEngine physics = engine();
        // The boundaries traced: -101 gives SMALL, -100 through -71 give MEDIUM and -70 gives
        // LARGE, while a reading as low as -2000 comes back as MEDIUM, not SMALL.
        assertEquals(BubbleSize.SMALL, physics.getBubbleSize(-101));
        assertEquals(BubbleSize.MEDIUM, physics.getBubbleSize(-100));
        assertEquals(BubbleSize.MEDIUM, physics.getBubbleSize(-71));
        assertEquals(BubbleSize.LARGE, physics.getBubbleSize(-70));
        assertEquals(BubbleSize.MEDIUM, physics.getBubbleSize(-2000));
    }

    @Test
    public void bubbleOnScreenExpiresAfterTwoMinutes() {
        PhysicsEngine physics = engine();
        BubbleLayout layout = (BubbleLayout) physics.viewGroup;
        RelativeLayout view = new RelativeLayout(layout.getContext());
        view.setTag("SUP1");
        layout.addView(view);
        // Bubble is an inner class, so it is built from the engine instance.
        PhysicsEngine.Bubble bubble = physics.new Bubble();
        bubble.viewTag = "SUP1";
        bubble.bubbleId = 7;
        // The bubble is queued first; startSimulation and one step of 1/30 s move it into bubbles,
        // the list that expiry works on.
        physics.newUserQueue.add(bubble);
        physics.startSimulation();
        physics.step(1 / 30f);
        assertSame(bubble, physics.bubbles.get(0));

        // A bubble exactly 120 s old is kept and one 122 s old is removed, so the cut lies between
        // them; the 2 s gap keeps the test off the edge while the clock moves.
        bubble.createdAt = new Date(System.currentTimeMillis() - 120_000L);
        physics.removeStaleBubbles();
        assertEquals(1, physics.bubbles.size());
        bubble.createdAt = new Date(System.currentTimeMillis() - 122_000L);
        physics.removeStaleBubbles();
        // Removal frees the body and drops the view whose tag equals viewTag from the layout.
        assertTrue(physics.bubbles.isEmpty());
        assertNull(bubble.body);
        assertNull(layout.findViewWithTag("SUP1"));
        // "empty false" came when the bubble entered the simulation; expiry is then reported
        // before the list is reported empty.
        assertEquals(List.of("empty false", "expired SUP1", "empty true"), events);
    }

    @Test
    public void longPressIsReportedOnceAndNotAsTap() {
        PhysicsEngine physics = engine();
        PhysicsEngine.Bubble bubble = physics.new Bubble();
        bubble.viewTag = "SUP2";
        // With a bubble selected, a single run of updateTask counts as a long press: it stops the
        // engine and reports one long press with no click, leaving the layout visible.
        physics.selectedBubble = bubble;
        physics.updateTask.run();
        assertTrue(physics.isStopped);
        assertEquals(List.of("long SUP2"), events);
        assertEquals(View.VISIBLE, ((View) physics.viewGroup).getVisibility());
    }
}
