/*
 * Runs a zero-gravity jbox2d world in which each bubble is a dynamic circle pulled toward the
 * world origin at the screen center, and keeps each bubble's RelativeLayout view sized and placed
 * over its body. The host layout passes touch through a DragHelper whose callbacks track the
 * finger and the selected bubble, while mouse joints tie bodies to the touch point. Each update
 * steps the world, applies the pull, sorts bubbles that reach past the left or right screen edge
 * into leftHalf and rightHalf, expires old bubbles, and destroys bodies that the contact listener
 * flagged on leaving the "Core Box" body. It then spawns at most one queued bubble into the
 * off-screen zone opposite the last removal. Changes raised inside contact callbacks are stored in
 * lists and applied only after world.step returns, and viewHeight must hold its real value before
 * walls or bubbles are made.
 */
package com.example.bubblev2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.ArraySet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.view.ViewGroupKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

import org.jbox2d.common.Vec2;

import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.callbacks.ContactListener;
import org.jbox2d.collision.Manifold;
import org.jbox2d.collision.shapes.CircleShape;
import org.jbox2d.collision.shapes.PolygonShape;
import org.jbox2d.collision.shapes.Shape;
import org.jbox2d.dynamics.Body;
import org.jbox2d.dynamics.BodyDef;
import org.jbox2d.dynamics.BodyType;
import org.jbox2d.dynamics.FixtureDef;
import org.jbox2d.dynamics.World;
import org.jbox2d.dynamics.contacts.Contact;
import org.jbox2d.dynamics.joints.MouseJointDef;

import ui.drag.DragHelper;
import app.util.DisplayUtils;

/**
 * Lengths come in two units: pixels for the screen and the spawn scan, and meters for Box2D,
 * converted by PPM pixels per meter. The world origin is at the screen center, and world y grows
 * downward like screen y.
 */
public final class PhysicsEngine {
    /**
     * The host layout. update casts it to BubbleLayout to get ids and add views, and bubble views
     * are looked up in it by tag.
     */
    public final ViewGroup viewGroup;
    // Box2D related fields
    public World world;
    /**
     * Static anchor for mouse joints. createMouseJoint creates it at the first touch point, and
     * destroyMouseJoint destroys it together with every joint attached to it; it is null while no
     * drag is active.
     */
    public Body groundBody;
    /**
     * Zero gravity: the only steady force on a bubble is the pull toward the origin applied in
     * update.
     */
    public final Vec2 gravity = new Vec2(0f, 0f);
    /**
     * Pixels per meter, overwritten in the constructor from the display density.
     */
    public int PPM = 100;
    /**
     * Mouse joint force limit per unit of body mass. createMouseJoint multiplies it by the body's
     * mass, so every bubble gets the same acceleration limit.
     */
    public float maxForce = 30f;
    /**
     * Base pull toward the origin; update divides it by the bubble count, capped at 10.
     */
    public float pullStrength = 15f;
    /**
     * Given to each bubble body. The pull grows with distance from the origin, so without damping
     * bubbles would keep swinging through the center.
     */
    public float linearDamping = 5f;
    /**
     * Wall thickness in pixels. The wall builders turn it into half-extents, and side walls reach
     * this far past each end of the view.
     */
    public final float WALL_THICKNESS = 50f;
    /**
     * Bubbles that own a live body; update walks this list each step to push them and place their
     * views.
     */
    public final ArrayList<Bubble> bubblesOnScreen = new ArrayList<>();
    /**
     * Bubbles waiting for a new body. endContact puts a bubble that left on the left at the front
     * and one that left on the right at the back; update takes from the matching end.
     */
    public final ArrayList<Bubble> creationQueue = new ArrayList<>();
    /**
     * Bubbles for new users; update spawns from here before creationQueue.
     */
    public final ArrayList<Bubble> newUserToBeAdded = new ArrayList<>();
    // views
    public DragHelper viewDragHelper;
    public Paint outlinePaint, grayPaint, redPaint, redStrokePaint, bluePaint;
    /**
     * Bubbles whose circle reaches past the right screen edge (rightHalf) or the left edge
     * (leftHalf), kept by update. createBubbleBody scans against them, and update spawns only
     * while the target side holds fewer than 5.
     */
    public final ArrayList<Bubble> rightHalf = new ArrayList<>();
    public final ArrayList<Bubble> leftHalf = new ArrayList<>();
    /**
     * Bubbles flagged by endContact. The ArraySet holds each bubble once even if several contacts
     * flag it; update applies the set after the step and then clears it.
     */
    public final ArraySet<Bubble> bodyToBeDeleted = new ArraySet<>();
    /**
     * Set by onViewCaptured to the bubble whose viewTag equals the captured view's tag; updateTask
     * reports it on a long press.
     */
    public Bubble selectedBubble;
    public final ArrayList<View> viewsToBeDeleted = new ArrayList<>();
    /**
     * Display width in pixels, read once in the constructor; spawn zones, wall length and the edge
     * test in update are measured from half of it.
     */
    public float screenWidth;
    public float TOTAL_WIDTH;
    public float TOTAL_HEIGHT;
    /**
     * The constructor fills bubbleRadiusInMeter from mmToPixels, so it holds pixels: the margin by
     * which each body's circle extends past its view on every side. bubbleRadiusInPixel is
     * overwritten with the size of the bubble created last.
     */
    public float bubbleRadiusInMeter = 5f, bubbleRadiusInPixel;
    /**
     * Length in millimetres that the constructor passes to mmToPixels to get bubbleRadiusInMeter.
     */
    public final float MIN_RADIUS_METERS = 0.1875f;
    /**
     * Height of the bubble area in pixels, set from outside. The y conversion, the spawn range and
     * the side wall height all depend on it.
     */
    public float viewHeight;
    public boolean isPaused;
    /**
     * True from onViewCaptured to onViewReleased; beginContact queues new joints only while it
     * holds.
     */
    public boolean isFingerDown;
    /**
     * Latest touch point in screen pixels, used as the joint target for bodies in
     * pendingTouchBodies.
     */
    public float touchX, touchY;
    /**
     * Bodies that a held bubble bumped while the finger was down. They are joined to the touch
     * point after the step, because joints cannot be created while the world is stepping.
     */
    public final ArrayList<Body> pendingTouchBodies = new ArrayList<>();
    public BubbleListener bubbleListener;
    /**
     * Last empty state sent to the listener. Starting at true makes the first non-empty count send
     * false.
     */
    public boolean isEmptyDispatched = true;
    public float stepY = 0.5f;              // scan step (pixels), used for both axes
    public float zoneMeter;                 // depth of the off-screen creation zone (pixels)
    /**
     * Age limit in whole seconds. removeStaleBubbles truncates the age before comparing, so 120.9
     * s counts as 120 and keeps the bubble, while 121 s expires it.
     */
    public final int BUBBLE_LIFETIME_SECONDS = 120;

    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the engine.
     */
    public final Handler handler = new Handler();
    /**
     * Lets callers post removeStaleBubbles on the handler; update also calls it on every step.
     */
    public final Runnable staleCheckRunnable = this::removeStaleBubbles;

    /**
     * Side where the last bubble left the Core Box; the next spawn goes to the opposite side. It
     * starts at RIGHT, so the first spawns go to the left zone.
     */
    public Side lastBubbleDestroyedSide = Side.RIGHT;

    // The names BubbleLayout and the home screen use for the members above.
    public final ArrayList<Bubble> bubbles = bubblesOnScreen;
    /**
     * These aliases refer to the same list objects, so a change through either name shows through
     * the other; wallThickness is a copy of the value.
     */
    public final ArrayList<Bubble> newUserQueue = newUserToBeAdded;
    public final ArrayList<Bubble> rightBubbles = rightHalf;
    public final float wallThickness = WALL_THICKNESS;
    // Touch state kept by BubbleLayout: where the finger went down, when it lifted, and whether a
    // long press already consumed the gesture.
    public float unusedS, unusedT;
    public long touchTime;
    public boolean isStopped;

    /** Long press: posted on touch down, removed when the finger moves away or lifts. */
    public final Runnable updateTask = () -> {
        isStopped = true;
        // Nothing is reported when no bubble was captured or no listener is set.
        if (selectedBubble != null && bubbleListener != null) {
            bubbleListener.onBubbleLongClicked(selectedBubble);
        }
    };

    public World getPhysicsWorld() {
        return world;
    }

    public float getPixelsPerMeter() {
        return PPM;
    }

    /**
     * Advances the simulation by one frame; update holds the order of work within a step.
     */
    public final void step(float timeStep) {
        update(timeStep);
    }

    public final float toWorldY(float screenY) {
        return convertPixelToMeterY(screenY);
    }

    /**
     * Horizontal walls are long, thin boxes that span the screen and both spawn zones; vertical
     * walls are thin boxes slightly taller than the view.
     */
    public final void addHorizontalWall(Vec2 position, String tag) {
        createGroundBody(position, tag);
    }

    public final void addVerticalWall(Vec2 position, String tag) {
        createSideWallBody(position, tag);
    }

    /** Called after a bubble is queued: the screen learns at once that it is no longer empty. */
    public final void startSimulation() {
        // No loop or timer is started here; the host still has to call step each frame.
        updateEmptyState();
    }

    public enum Side {
        LEFT, RIGHT;
    }

    public interface BubbleListener {
        void onEmptyStateChanged(boolean isEmpty);
        void onBubbleLongClicked(Bubble bubble);
        void onBubbleExpired(String viewTag);
        void onBubbleClicked(Bubble bubble);
    }

    /**
     * An inner, non-static class, so each bubble belongs to one engine. body is null until
     * createBubbleBody succeeds and again after removal or expiry; viewTag links the bubble to its
     * view in the layout.
     */
    public final class Bubble {
        public String viewTag;
        public int bubbleId;
        public long serial;
        public String title;
        public String url;
        public Body body;
        public BubbleSize size = BubbleSize.MEDIUM;
        public Date createdAt = new Date(); // default timestamp
        public View view;

        public final void setSize(BubbleSize size) {
            this.size = size;
        }

        public final void setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
        }
    }

    // Debug trace hook; messages are built but not emitted.
    private static void log(String tag, String value) {
    }

    /**
     * Converts millimetres to pixels using the geometric mean of the horizontal and vertical
     * densities. With xdpi and ydpi both 400, 10 mm is 400 × 10 / 25.4 ≈ 157.5 px.
     */
    public final float mmToPixels(float mm) {
        return (float) (Math.sqrt(DisplayUtils.getDisplayMetrics().xdpi * DisplayUtils.getDisplayMetrics().ydpi) * (mm / 25.4f));
    }

    /**
     * Sets up the scale, the world, drag handling and contact handling; walls and bubbles are
     * added later by the caller.
     */
    public PhysicsEngine(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;

        screenWidth = DisplayUtils.getDisplayMetrics().widthPixels;
        // The spawn scan reaches five screen widths past each screen edge.
        zoneMeter = screenWidth * 5;
        new Handler();

        // One meter equals 40 mm on screen. At 400 dpi, mmToPixels(10) ≈ 157.5, and dividing by
        // 0.25 gives 629.9, truncated to 629 px per meter.
        PPM = (int) (mmToPixels(10.0f) / 0.25f);

        log("BubbleEngine02", ("PPM " + PPM + " radiusInPixel " + bubbleRadiusInPixel));
        // Pixel margin between a body's circle and its view edge; at 400 dpi, 0.1875 mm is about
        // 2.95 px.
        bubbleRadiusInMeter = mmToPixels(MIN_RADIUS_METERS);
        world = new World(gravity);
        world.setGravity(gravity);
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setStrokeWidth(15f);
        grayPaint = new Paint();
        grayPaint.setColor(Color.LTGRAY); // For inner circle
        redPaint = new Paint();
        redPaint.setColor(Color.RED);
        redStrokePaint = new Paint();
        redStrokePaint.setColor(Color.RED);
        bluePaint = new Paint();
        bluePaint.setColor(Color.BLUE);
        redStrokePaint.setStrokeWidth(10f);
        bluePaint.setStrokeWidth(10f);

        // Both clamp methods return the proposed position and shouldCapture accepts every child,
        // so a captured view may be dragged anywhere.
        DragHelper.Callback viewDraggerCallback = new DragHelper.Callback() {
            @Override
            public final int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }

            @Override
            public final void onViewCaptured(final View capturedChild, int activePointerId) {
                // The bubble is matched by tag. If no bubble matches, selectedBubble keeps its
                // previous value.
                isFingerDown = true;
                for (Bubble bubble : bubblesOnScreen) {
                    if (Objects.equals(capturedChild.getTag(), bubble.viewTag)) {
                        selectedBubble = bubble;
                        bubble.view = capturedChild;
                        break;
                    }
                }
            }

            @Override
            public final void onViewReleased(View releasedChild, float velocityX, float velocityY) {
                isFingerDown = false;
                // Destroying the ground body releases every mouse joint at once, including joints
                // added for bubbles the held one pushed.
                destroyMouseJoint();
                log("determineBubbleCreationPosition", "FINGER LIFTED! : onViewReleased");
            }

            @Override
            public final int clampViewPositionHorizontal(View child, int left, int dx) {
                return left;
            }

            @Override
            public final boolean shouldCapture(View child, int pointerId) {
                return true;
            }
        };
        float sensitivity = 1.0F;
        ViewGroup forParent = this.viewGroup;
        DragHelper.Callback cb = viewDraggerCallback;
        Context context = forParent.getContext();
        DragHelper dragHelper = new DragHelper(context, forParent, cb, null);
        // Scales the slop by 1 / sensitivity. At 1.0 it is unchanged; a sensitivity of 2 would
        // halve it.
        dragHelper.touchSlop = (int) (1 / sensitivity * (float) dragHelper.touchSlop);
        this.viewDragHelper = dragHelper;

        // These callbacks run inside world.step while the world is locked, so they only record
        // work in lists that update applies after the step.
        ContactListener contactListener = new ContactListener() {
            public void beginContact(Contact contact) {
                log("PhysicsEngine06", "fixture A " + (contact.getFixtureA() == null || contact.getFixtureA().getBody() == null ? null : contact.getFixtureA().getBody().getUserData())
                        + " fixture B " + (contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getUserData())
                        + " A jointList " + (contact.getFixtureA() == null || contact.getFixtureA().getBody() == null ? null : contact.getFixtureA().getBody().getJointList())
                        + " B jointList " + (contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getJointList()));
                log("BubbleDeletion101", "begin contact called");
                try {
                    // both bodies must carry a numeric bubble id
                    Integer.parseInt(String.valueOf(contact.getFixtureA() == null || contact.getFixtureA().getBody() == null ? null : contact.getFixtureA().getBody().getUserData()));
                    // Walls carry string tags and bodies without user data give "null", so
                    // parseInt throws for them and the catch skips the contact. Only contacts
                    // between two bubbles reach the joint checks.
                    Integer.parseInt(String.valueOf(contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getUserData()));
                    // The only joints this class makes are mouse joints, so a non-null joint list
                    // marks a body currently tied to the finger.
                    boolean hasAJoint = (contact.getFixtureA() == null || contact.getFixtureA().getBody() == null ? null : contact.getFixtureA().getBody().getJointList()) != null;
                    boolean hasBJoint = (contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getJointList()) != null;
                    boolean isTouching = isFingerDown;
                    // When exactly one body is held and the finger is down, the other body is
                    // queued to be joined to the finger as well, so a drag gathers the bubbles it
                    // bumps. A body queued twice gets two joints.
                    if (hasAJoint && !hasBJoint && isTouching) {
                        pendingTouchBodies.add(contact.getFixtureB().getBody());
                    }

                    if (hasBJoint && !hasAJoint && isTouching) {
                        pendingTouchBodies.add(contact.getFixtureA().getBody());
                    }
                } catch (Exception e) {
                    log("PhysicsEngine06", "ERROR " + e.getMessage());
                }
            }

            public void endContact(Contact contact) {
                log("PhysicsEngine04", "End Contact fixture A " + (contact.getFixtureA() == null || contact.getFixtureA().getBody() == null ? null : contact.getFixtureA().getBody().getUserData()));
                log("BubbleDeletion101", "end contact called");
                // Handles only contacts where fixture A's body is tagged "Core Box"; the bubble is
                // then looked up from fixture B. endContact fires when the two stop touching.
                if ((contact.getFixtureA() != null && contact.getFixtureA().getBody() != null && contact.getFixtureA().getBody().getUserData() != null)) {
                    Object obj = contact.getFixtureA().getBody().getUserData();
                    if (Objects.equals(obj, "Core Box")) {
                        log("BubbleDeletion101", "Core Box");
                        log("PhysicsEngine04", "fixture A " + contact.getFixtureA().getBody().getUserData() + " fixture B " + (contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getUserData()) + " ");
                        // No bubble is found when fixture B's body is not in bubblesOnScreen, and
                        // then nothing happens.
                        Bubble bubble = bubblesOnScreen.stream().filter(b -> Objects.equals(b.body, contact.getFixtureB() == null ? null : contact.getFixtureB().getBody())).findFirst().orElse(null);
                        log("BubbleDetetion", "URL " + (bubble == null ? null : bubble.url) + " Size : " + bubblesOnScreen.size());
                        if (bubble != null) {
                            Bubble finalCurrentBubble = bubble;
                            Optional<Bubble> matchedBubbleOnScreen = bodyToBeDeleted.stream()
                                    .filter(x -> Objects.equals(x.body, finalCurrentBubble.body)).findFirst();

                            // endContact can fire again for the same body before update runs, so
                            // the bubble is flagged and requeued only once.
                            if (!matchedBubbleOnScreen.isPresent()) {

                                log("BubbleDeletion103", "Added to delete list ===> " + bubble.body);
                                bodyToBeDeleted.add(bubble);
                                // x below 0 is the left half of the world. The side decides where
                                // the bubble goes in creationQueue and, through
                                // lastBubbleDestroyedSide, where the next spawn lands.
                                if (bubble.body.getPosition().x < 0.0F) {
                                    lastBubbleDestroyedSide = Side.LEFT;
                                    // Left exits go to the front. update takes from the back after
                                    // a left exit and from the front after a right exit.
                                    creationQueue.add(0, bubble);
                                    log("determineBubbleCreationPosition", "DESTROYED : LEFT");
                                    log("determineBubbleCreationPosition", "ID        : " + bubble.body.getUserData());
                                } else {
                                    lastBubbleDestroyedSide = Side.RIGHT;
                                    creationQueue.add(bubble);
                                    log("determineBubbleCreationPosition", "DESTROYED : RIGHT");
                                    log("determineBubbleCreationPosition", "ID        : " + bubble.body.getUserData());
                                }
                            }

                            log("BubbleDeletion103", "Added to delete END " + (bubble.body == null ? null : bubble.body.getUserData()) + " " + bubble.body);

                            log("BubbleDeletion102", "added in creation queue " + (bubble.body == null ? null : bubble.body.getUserData()) + " isAlreadyAvailable --> " + creationQueue.stream().filter(x -> Objects.equals(x.body, bubble.body)).findFirst().orElse(null) + " isAlreadyAvailableInPreQueue --> " + newUserToBeAdded.stream().filter(x -> Objects.equals(x.body, bubble.body)).findFirst().orElse(null));
                            log("BubbleDeletion102", "Added to creation queue");
                            log("PhysicsEngine04", "bodyToBeDeleted " + bodyToBeDeleted.size());
                            // The view id is parsed from the body's user data, which is the
                            // bubbleId the body was created with.
                            RelativeLayout viewToBeRemoved = (RelativeLayout) viewGroup.findViewById(Integer.parseInt(String.valueOf(contact.getFixtureB() == null || contact.getFixtureB().getBody() == null ? null : contact.getFixtureB().getBody().getUserData())));
                            viewsToBeDeleted.add(viewToBeRemoved);
                        }
                    }
                }
            }

            public void postSolve(Contact contact, ContactImpulse impulse) {
            }

            public void preSolve(Contact contact, Manifold oldManifold) {
            }
        };
        world.setContactListener(contactListener);

        float yPos = 1000 + WALL_THICKNESS;
        log("WallDebug", "convertPixelToMeterY((100 + WALL_THICKNESS)) " + convertPixelToMeterY(yPos));
    }

    /**
     * Sums the bubbles with bodies and both queues, and notifies the listener only when the sum
     * crosses zero. With the flag true and one queued bubble it sends false once, and counts of 3
     * or 5 send nothing until the sum returns to 0. Moving a bubble between these lists keeps the
     * sum, so spawns and requeues send nothing.
     */
    public final void updateEmptyState() {
        int newUserCount = bubblesOnScreen.size() + newUserToBeAdded.size();
        int globalCount = creationQueue.size() + newUserCount;
        if (globalCount == 0 && !isEmptyDispatched) {
            bubbleListener.onEmptyStateChanged(true);
            isEmptyDispatched = true;
        } else if (globalCount > 0 && isEmptyDispatched) {
            bubbleListener.onEmptyStateChanged(false);
            isEmptyDispatched = false;
        }

        log("Test102", "count " + globalCount + " status " + isEmptyDispatched);
    }

    // converts a screen x in pixels to world meters, origin at the screen center
    public final float toWorldX(float screenX) {
        // widthPixels / 2 is integer division. On a 1080 px screen with PPM 629, x 540 gives 0 and
        // x 1169 gives 1 m.
        return (screenX - DisplayUtils.getDisplayMetrics().widthPixels / 2) / PPM;
    }

    /**
     * Equals (screenY − viewHeight/2) / PPM. With viewHeight 2000 and PPM 629, screenY 1629 gives
     * 1 m and screenY 371 gives −1 m.
     */
    public final float convertPixelToMeterY(float screenY) {
        return -((viewHeight / 2f - screenY) / PPM);
    }

    // picks a free spawn point in the off-screen zone opposite the last destroyed bubble and creates its body
    public final Body createBubbleBody(final Bubble bubble) {
        Vec2 playerVelocity = new Vec2(0, 0);
        log("PhysicsEngine07", "ball Y: " + ((viewHeight / 2 - bubbleRadiusInPixel / 2) / PPM) + " ");
        // Sets the shared bubbleRadiusInPixel to this bubble's on-screen size in pixels. The scan
        // treats that value as a diameter and uses half of it as the candidate radius.
        bubbleRadiusInPixel = mmToPixels(bubble.size.getSizeMm());
        BodyDef bodyDef = new BodyDef();

        // Vertical scan range in center-relative pixels, inset by half the bubble size: viewHeight
        // 2000 and size 300 give yMin −850 and yMax 850.
        float yMin = -(viewHeight / 2f - bubbleRadiusInPixel / 2.0f);
        float yMax = -yMin;
        Vec2 ballSpawnPos = new Vec2(0.0f, 0.0f);

        log("determineBubbleCreationPosition", "CZ LEFT SIZE  : " + leftHalf.size());
        log("determineBubbleCreationPosition", "CZ RIGHT SIZE : " + rightHalf.size());

        // The labelled block lets any branch jump out with a chosen position; falling through
        // leaves ballSpawnPos at (0, 0).
        search:
        {
            int count;
            // A left exit spawns on the right, and a right exit spawns on the left, in the
            // off-screen zone beyond that edge.
            if (lastBubbleDestroyedSide == Side.LEFT) {
                // coming from left side
                // check right side free area
                float startX = screenWidth / 2 + bubbleRadiusInPixel / 2;

                // With no bubble in the right zone, the spawn goes just past the right edge at the
                // top, middle or bottom of the range. nextInt over the inclusive range −1..1
                // multiplies yMin by −1, 0 or 1.
                if (rightHalf.size() == 0) {
                    log("determineBubbleCreationPosition", "Entered 0 Bubble Condition CREATING ON RIGHT SIDE");

                    float safeZoneX = (startX) / PPM;
                    float safeZoneY = yMin * RandomKt.nextInt(Random.Default, new IntRange(-1, 1)) / PPM;
                    log("determineBubbleCreationPosition", "Returned Value Successfully");
                    ballSpawnPos = new Vec2(safeZoneX, safeZoneY);
                    break search;
                }

                log("determineBubbleCreationPosition", "Entered more than 0 Bubble Condition");
                count = 0;

                // x is scanned left -> right, each column bottom -> top
                float y = yMin;
                // Columns run outward from the edge one stepY apart, and each column is scanned
                // from yMin to yMax. With screenWidth 1080, x runs from 540 + size/2 to 5940 −
                // size/2 pixels.
                for (float x = startX; x <= screenWidth / 2 + zoneMeter - bubbleRadiusInPixel / 2; x += stepY) {
                    for (; y <= yMax; y += stepY) {
                        count++;
                        float pointX = x;
                        float pointY = y;
                        // A point is taken when it lies within 1 px of some zone bubble's edge and
                        // overlaps none (every gap above 0). New bubbles therefore pack against
                        // the bubbles already waiting rather than landing in open space.
                        boolean occupied = rightHalf.stream()
                                .anyMatch(body11 -> convertPixelToDistance(body11.body, pointX, pointY, bubbleRadiusInPixel) < 1f);
                        boolean shouldProceed = false;
                        if (occupied) {
                            shouldProceed = rightHalf.stream().allMatch(body11 -> convertPixelToDistance(body11.body, pointX, pointY, bubbleRadiusInPixel) > 0f);
                        }

                        if (shouldProceed) {
                            float safeZoneX = x / PPM;
                            float safeZoneY = y / PPM;
                            ballSpawnPos = new Vec2(safeZoneX, safeZoneY);
                            break search;
                        }
                    }
                    // Reset y to the bottom for the next column
                    y = yMin;
                }

            } else if (lastBubbleDestroyedSide == Side.RIGHT) {
                // coming from right side
                // check left side free area
                float startX = -(screenWidth / 2 + bubbleRadiusInPixel / 2);

                // Create on left half
                if (leftHalf.size() == 0) {
                    // Mirror of the right side: an empty left zone spawns just past the left edge;
                    // otherwise columns are scanned leftward from there.
                    log("determineBubbleCreationPosition", "Entered 0 Bubble Condition CREATING ON LEFT SIDE");

                    float safeZoneX = (startX) / PPM;
                    float safeZoneY = yMin * RandomKt.nextInt(Random.Default, new IntRange(-1, 1)) / PPM;
                    log("determineBubbleCreationPosition", "Returned Value Successfully");
                    ballSpawnPos = new Vec2(safeZoneX, safeZoneY);
                    break search;
                }

                log("determineBubbleCreationPosition", "Entered more than 0 Bubble Condition");
                count = 0;

                // x is scanned right -> left  (starts near left edge, ends at endX)
                float y = yMin;
                // The bound is the negated far edge of the left zone, so x decreases until it
                // passes that edge.
                for (float x = startX; x >= -(screenWidth / 2 + zoneMeter - bubbleRadiusInPixel / 2); x -= stepY) {
                    for (; y <= yMax; y += stepY) {
                        count++;
                        float pointX = x;
                        float pointY = y;
                        boolean occupied = leftHalf.stream()
                                .anyMatch(body11 -> convertPixelToDistance(body11.body, pointX, pointY, bubbleRadiusInPixel) < 1f);
                        boolean shouldProceed = false;
                        if (occupied) {
                            shouldProceed = leftHalf.stream().allMatch(body11 -> convertPixelToDistance(body11.body, pointX, pointY, bubbleRadiusInPixel) > 0f);
                        }

                        if (shouldProceed) {
                            float safeZoneX = x / PPM;
                            float safeZoneY = y / PPM;
                            ballSpawnPos = new Vec2(safeZoneX, safeZoneY);
                            break search;
                        }
                    }
                    // Reset y to the bottom for the next column
                    y = yMin;
                }
            } else {
                // Reached only when lastBubbleDestroyedSide is null; the position stays (0, 0) and
                // no body is made.
                count = 0;
            }

            log("determineBubbleCreationPosition", "------------------------------------------");
            log("determineBubbleCreationPosition", "WTF!!!!");
            log("determineBubbleCreationPosition", "CZ LEFT SIZE  : " + leftHalf.size());
            log("determineBubbleCreationPosition", "CZ RIGHT SIZE : " + rightHalf.size());
            log("determineBubbleCreationPosition", "Number of iterations : " + count);
            log("determineBubbleCreationPosition", "------------------------------------------");
        }
        // (0, 0) means no free point was found; the caller keeps the bubble queued and tries again
        // on a later step. A found point is never (0, 0), because every scanned column lies
        // off-screen, away from x 0.
        if (ballSpawnPos.equals(new Vec2(0f, 0f))) {
            return null;
        }

        bodyDef.position = ballSpawnPos;
        log("determineBubbleCreationPosition", "Bubble Created at : " + bodyDef.position.x + ", " + bodyDef.position.y);
        log("determineBubbleCreationPosition", "------------------------------------------");

        bodyDef.linearDamping = linearDamping;
        bodyDef.type = BodyType.DYNAMIC;
        // fixedRotation keeps the circle from spinning; update never rotates the view.
        bodyDef.fixedRotation = true;
        bodyDef.linearVelocity = playerVelocity;

        Shape shape = new CircleShape();
        // The body radius in meters is half of the bubble size plus the margin. Size 300 px,
        // margin 2.95 px and PPM 629 give (5.9 + 300) / 629 / 2 ≈ 0.243 m, and update subtracts
        // the margin again when sizing the view.
        shape.m_radius = (bubbleRadiusInMeter * 2 + bubbleRadiusInPixel) / PPM / 2;
        log("PhysicsEngine03", "radiusInPixel " + bubbleRadiusInPixel + " PPM " + PPM + " shape.radius " + shape.m_radius);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.friction = 0f;
        // The fixture and the body carry the bubble's bubbleId as it stands at call time.
        // beginContact needs it to be numeric, endContact uses it as a view id, and update assigns
        // a new bubbleId only after this returns.
        fixtureDef.userData = bubble.bubbleId;

        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        body.setUserData(bubble.bubbleId);
        log("determineBubbleCreationPosition", "CREATED BUBBLE : " + body.getUserData());
        bubble.body = body;
        // Once added here, the bubble is pushed and placed by update from the next step on.
        bubblesOnScreen.add(bubble);
        log("BubbleDetetion", "Body Created " + bubblesOnScreen + " View Group " + viewGroup.getChildAt(0));
        return body;
    }

    /**
     * The touch point is converted to world meters and used as the joint target. The first joint
     * of a drag also creates the shared ground body at that point, and later joints reuse it until
     * destroyMouseJoint.
     */
    public final void createMouseJoint(Body targetBody, float touchX, float touchY) {
        final float offsetX = this.toWorldX(touchX);
        final float offsetY = this.convertPixelToMeterY(touchY);
        Vec2 targetPoint = new Vec2(offsetX, offsetY);
        if (groundBody == null) {
            BodyDef bodyDef = new BodyDef();
            bodyDef.position.set(targetPoint);
            groundBody = this.world.createBody(bodyDef);
        }

        MouseJointDef jointDef = new MouseJointDef();
        jointDef.bodyA = groundBody;
        jointDef.bodyB = targetBody;
        // The limit scales with mass: a 0.5 kg body gets 30 × 0.5 = 15 N.
        jointDef.maxForce = maxForce * targetBody.getMass();
        jointDef.collideConnected = true;
        jointDef.target.set(targetPoint);

        world.createJoint(jointDef);
        log("PhysicsEngine05", "createMouseJoint ==>");
    }

    // creates a static wall body at the given world position with horizontal half-extents
    public final void createGroundBody(Vec2 position, String tag) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position = position;
        bodyDef.userData = tag;
        bodyDef.type = BodyType.STATIC;

        PolygonShape shape = new PolygonShape();
        // The half-width covers the screen plus both five-width spawn zones (11 widths in all)
        // plus the wall thickness. With screenWidth 1080 it is 5940 + 50 = 5990 px before
        // conversion to meters.
        float halfPartialX = screenWidth * 11 / 2.0F + WALL_THICKNESS;
        // A half-height of 25 px makes the wall 50 px thick.
        float halfPartialY = WALL_THICKNESS / 2.0F;
        shape.setAsBox(halfPartialX / PPM, halfPartialY / PPM);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.userData = tag;
        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
    }

    // creates a static wall body at the given world position with vertical half-extents
    public final void createSideWallBody(Vec2 position, String tag) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position = position;
        bodyDef.userData = tag;
        bodyDef.type = BodyType.STATIC;

        PolygonShape shape = new PolygonShape();
        float halfPartialX = WALL_THICKNESS / 2.0F;
        // The half-height reaches WALL_THICKNESS past each end of the view: viewHeight 2000 gives
        // 1050 px, so the wall is 2100 px tall.
        float halfPartialY = this.viewHeight / 2.0F + WALL_THICKNESS;
        shape.setAsBox(halfPartialX / (float) PPM, halfPartialY / (float) PPM);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        fixtureDef.userData = tag;
        Body body = this.world.createBody(bodyDef);
        body.createFixture(fixtureDef);
    }

    /**
     * Ages every bubble in bubblesOnScreen, newUserToBeAdded and creationQueue, drops those over
     * the limit from their lists, and reports each one's viewTag to the listener. It then destroys
     * their bodies and views. The listener must be set whenever something expires.
     */
    public final void removeStaleBubbles() {

        // An ArraySet, so a bubble found in more than one list is torn down once.
        ArraySet<Bubble> bubblesToBeDestroyed = new ArraySet<>();
        // Age counts from createdAt, which requeuing leaves unchanged, so time spent waiting in a
        // queue counts toward the lifetime.
        List<Bubble> oldBubbles = bubblesOnScreen.stream().filter(x -> TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - x.createdAt.getTime()) > BUBBLE_LIFETIME_SECONDS).collect(Collectors.toList());
        List<Bubble> oldBubblesV2 = newUserToBeAdded.stream().filter(x -> TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - x.createdAt.getTime()) > BUBBLE_LIFETIME_SECONDS).collect(Collectors.toList());
        List<Bubble> oldBubblesV3 = creationQueue.stream().filter(x -> TimeUnit.MILLISECONDS.toSeconds(Calendar.getInstance().getTimeInMillis() - x.createdAt.getTime()) > BUBBLE_LIFETIME_SECONDS).collect(Collectors.toList());

        if (!oldBubbles.isEmpty()) {
            bubblesToBeDestroyed.addAll(oldBubbles);
            // Remove from main list
            bubblesOnScreen.removeAll(oldBubbles);

            // Remove from the left and right zones
            leftHalf.removeAll(oldBubbles);
            // Zone lists drop expired bubbles too; otherwise createBubbleBody would keep scanning
            // against destroyed bodies.
            rightHalf.removeAll(oldBubbles);

            for (Bubble bubble : oldBubbles) {
                bubbleListener.onBubbleExpired(bubble.viewTag);
            }

            log("BubbleDeletion101", "found in bubble on screen " + bodyToBeDeleted.size());
        }

        if (!oldBubblesV2.isEmpty()) {
            bubblesToBeDestroyed.addAll(oldBubblesV2);
            // Remove from main list
            newUserToBeAdded.removeAll(oldBubblesV2);

            for (Bubble bubble : oldBubblesV2) {
                bubbleListener.onBubbleExpired(bubble.viewTag);
            }

            log("BubbleDeletion101", "found in new user");
        }

        if (!oldBubblesV3.isEmpty()) {
            bubblesToBeDestroyed.addAll(oldBubblesV3);
            // Remove from main list
            creationQueue.removeAll(oldBubblesV3);
            for (Bubble bubble : oldBubblesV3) {
                bubbleListener.onBubbleExpired(bubble.viewTag);
            }
        }

        // Bodies are destroyed after every list is updated. A bubble waiting in a queue may have
        // no body, hence the null check.
        for (Bubble bubble : bubblesToBeDestroyed) {
            Body body = bubble.body;
            log("StateDeletion", "user data " + (body == null ? null : body.getUserData()) + " Body " + body);
            if (body != null) {
                world.destroyBody(body); // Properly removes the body from the Box2D simulation
            }
            // Clearing body marks the bubble as out of the world; the null checks here and in
            // update rely on this.
            bubble.body = null;
            String viewTag = bubble.viewTag;
            if (viewTag == null) {
                continue;
            }

            RelativeLayout layout = (RelativeLayout) viewGroup.findViewWithTag(viewTag);
            viewGroup.removeView(layout);
        }
        // The empty state is rechecked only when something expired.
        if (bubblesToBeDestroyed.size() > 0) {
            updateEmptyState();
        }
        bubblesToBeDestroyed.clear();
        log("BubbleDeletion101", "stale called " + oldBubbles + " " + oldBubblesV2 + " " + oldBubblesV3);
    }

    // gap in pixels between a candidate point (with the given diameter) and the edge of an existing bubble
    public final float convertPixelToDistance(final Body bubble, float pixelX, float pixelY, float bubbleDiameter) {
        // Returns the gap in pixels between a candidate circle of the given diameter at a
        // center-relative point and the body's circle; a negative gap means overlap. Body at (1,
        // 0) m with PPM 629 and radius 0.243 m, candidate at (900, 0) with diameter 300: 271 −
        // (150 + 152.8) ≈ −31.8.
        Vec2 bubbleCenter = bubble.getPosition();
        Vec2 ensureRealWorldScale = new Vec2(bubbleCenter.x * PPM, bubbleCenter.y * PPM);
        Vec2 activationPoint = new Vec2(pixelX, pixelY);
        float distance = (float) Math.sqrt((float) Math.pow(activationPoint.x - ensureRealWorldScale.x, 2) + (float) Math.pow(activationPoint.y - ensureRealWorldScale.y, 2));
        return distance - ((bubbleDiameter / 2) + (bubble.getFixtureList().getShape().m_radius * PPM));
    }

    /**
     * −1000..−101 maps to SMALL, −100..−71 to MEDIUM, −70..1000 to LARGE, and anything outside
     * −1000..1000 to MEDIUM. So −150 gives SMALL, −80 MEDIUM, 0 LARGE and 2000 MEDIUM.
     */
    public final BubbleSize getBubbleSize(int size) {
        BubbleSize bubbleSize = BubbleSize.MEDIUM;
        int min = -1000;
        int small = -101;
        if (min <= size && size <= small) {
            bubbleSize = BubbleSize.SMALL;
        } else if (!(-100 <= size && size <= -71) && (-70 <= size && size <= 1000)) {
            bubbleSize = BubbleSize.LARGE;
        }
        return bubbleSize;
    }

    /**
     * Destroying the shared ground body also destroys every mouse joint attached to it, so all
     * joined bubbles are released together. With no ground body, nothing happens.
     */
    public final void destroyMouseJoint() {
        log("PhysicsEngine05", "killMouseJoint ==>");
        Body ground = this.groundBody;
        if (ground != null) {
            world.destroyBody(ground);
            this.groundBody = null;
        }
    }

    // removes a bubble from the simulation: its Box2D body, its view, and all tracking lists
    public final void removeBubble(Bubble bubble) {
        // bubble.body must be non-null for destroyBody. Zone removal matches by body, so it has to
        // run before body is cleared at the end.
        if (bubble != null) {
            bubblesOnScreen.remove(bubble);
            world.destroyBody(bubble.body);
            String viewTag = bubble.viewTag;
            if (viewTag != null) {
                RelativeLayout layout = (RelativeLayout) viewGroup.findViewWithTag(viewTag);
                this.viewGroup.removeView(layout);
            }
            updateEmptyState();
            leftHalf.removeIf(x -> Objects.equals(x.body, bubble.body));
            rightHalf.removeIf(x -> Objects.equals(x.body, bubble.body));
            bubble.body = null;
        }
    }

    /**
     * Runs one frame in a fixed order: step the world, push and place every bubble, expire old
     * bubbles, apply removals flagged during the step, join bodies touched by a drag, then spawn
     * at most one queued bubble.
     */
    public final void update(float timeStep) {
        // Uses 10 velocity iterations and 5 position iterations per step.
        world.step(timeStep, 10, 5);
        log("BubbleViewEngine", "Count : " + bubblesOnScreen.size());

        for (int index = 0; index < bubblesOnScreen.size(); index++) {
            Bubble bubble = bubblesOnScreen.get(index);
            Body targetBody = bubble.body;
            // pull every bubble towards the world origin
            Vec2 force = new Vec2().subLocal(targetBody.getPosition());
            // The force is −position × pullStrength / min(count, 10). With 4 bubbles the factor is
            // 3.75, so a body at (2, −1) m gets (−7.5, 3.75); from 10 bubbles up the factor stays
            // 1.5.
            force.mulLocal(pullStrength / Math.min(bubblesOnScreen.size(), 10));
            Vec2 currentAngle = targetBody.getWorldCenter();
            // Sleeping bodies are woken, because Box2D does not integrate forces on a body while
            // it sleeps.
            if (targetBody.getType() == BodyType.DYNAMIC) {
                if (!targetBody.isAwake()) {
                    targetBody.setAwake(true);
                }

                // Written after world.step, so the pull acts in the next step. The torque term is
                // always 0, because the point used is the world center itself.
                Vec2 bodyForce = targetBody.m_force;
                bodyForce.x += force.x;
                bodyForce.y += force.y;
                float torque = targetBody.m_torque;
                float pointX = currentAngle.x;
                Vec2 worldCenter = targetBody.getWorldCenter();
                targetBody.m_torque = torque + ((pointX - worldCenter.x) * force.y - (currentAngle.y - worldCenter.y) * force.x);
            }

            // A bubble joins rightHalf as soon as its circle's right edge reaches the right screen
            // edge, and leftHalf likewise on the left. It leaves its zone only once the whole
            // circle is back inside. With screenWidth 1080, PPM 629 and radius 0.243 m the edge is
            // at 0.859 m, so x 0.62 m gives 0.863 and joins rightHalf.
            if (bubble.body.getPosition().x + bubble.body.getFixtureList().getShape().m_radius >= (screenWidth / 2) / PPM) {
                if (!rightHalf.contains(bubble)) {
                    log("determineBubbleCreationPosition", "ADDED TO RIGHT      : " + (bubble.body == null ? null : bubble.body.getUserData()));
                    rightHalf.add(bubble);
                }
            } else if (bubble.body.getPosition().x - bubble.body.getFixtureList().getShape().m_radius <= -(screenWidth / 2) / PPM) {
                // A bubble already in leftHalf is not added twice.
                if (!leftHalf.contains(bubble)) {
                    log("determineBubbleCreationPosition", "ADDED TO LEFT       : " + (bubble.body == null ? null : bubble.body.getUserData()));
                    leftHalf.add(bubble);
                }
            } else if (bubble.body.getPosition().x + bubble.body.getFixtureList().getShape().m_radius < (screenWidth / 2) / PPM && bubble.body.getPosition().x - bubble.body.getFixtureList().getShape().m_radius > -(screenWidth / 2) / PPM) {
                // Only one zone is checked for removal, because a bubble moves into a zone only
                // from the inside.
                if (rightHalf.contains(bubble)) {
                    log("determineBubbleCreationPosition", "REMOVED FROM RIGHT  : " + (bubble.body == null ? null : bubble.body.getUserData()));
                    rightHalf.remove(bubble);
                } else if (leftHalf.contains(bubble)) {
                    log("determineBubbleCreationPosition", "REMOVED FROM LEFT   : " + (bubble.body == null ? null : bubble.body.getUserData()));
                    leftHalf.remove(bubble);
                }
            }

            Vec2 position = bubble.body.getPosition();
            // The view diameter is the body diameter minus the margin on both sides, truncated to
            // int, so a bubble created at 300 px is drawn about 300 px wide.
            int diameterInPixel = (int) ((bubble.body.getFixtureList().getShape().m_radius * 2 * PPM) - (bubbleRadiusInMeter * 2));
            // Converts center-relative meters to the view's top-left corner in layout pixels. Body
            // x 1 m with PPM 629 on a 1080 px screen and diameter 300 puts the left edge at 629 +
            // 540 − 150 = 1019.
            float x = position.x * PPM + DisplayUtils.getDisplayMetrics().widthPixels / 2 - diameterInPixel / 2;
            float y = position.y * PPM + viewHeight / 2 - diameterInPixel / 2;

            // Every bubble on screen needs a view with its viewTag in the group; otherwise layout
            // is null and the next line throws.
            RelativeLayout layout = (RelativeLayout) viewGroup.findViewWithTag(bubble.viewTag);

            ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
            layoutParams.height = diameterInPixel;
            layoutParams.width = diameterInPixel;
            // 0 is View.VISIBLE.
            layout.setVisibility(0);
            log("BubbleEngine01", "");
            layout.setLayoutParams(layoutParams);
            log("BubbleViewEngine", "View I :" + index + " x: " + ViewGroupKt.get(this.viewGroup, index).getX() + " y:" + ViewGroupKt.get(this.viewGroup, index).getY() + " radius " + bubble.body.getFixtureList().getShape().m_radius + " radiusInPixel " + (bubble.body.getFixtureList().getShape().m_radius * PPM + viewHeight / 2) + " diameterInPixel " + bubbleRadiusInPixel);
            layout.setX(x);
            layout.setY(y);
        }

        // Expiry runs before flagged removals and spawning, so those steps see the lists without
        // expired bubbles.
        removeStaleBubbles();
        // Flagged bodies are destroyed here because Box2D does not allow destroying bodies during
        // a step. A bubble that already lost its body to expiry skips the body part, but its view
        // is still removed by tag.
        for (Bubble bubble : bodyToBeDeleted) {
            log("BubbleDeletion103", "Destroyed body " + (bubble.body == null ? null : bubble.body.getUserData()) + " " + bubble.body);
            Body body = bubble.body;
            if (body != null) {
                world.destroyBody(body);
                boolean removeStatus = bubblesOnScreen.removeIf(x -> Objects.equals(x.body, bubble.body));
                rightHalf.removeIf(x -> Objects.equals(x.body, bubble.body));
                leftHalf.removeIf(x -> Objects.equals(x.body, bubble.body));
                bubble.body = null;

                log("BubbleDetetion", "removeStatus " + removeStatus);
            }

            String viewTag = bubble.viewTag;

            if (viewTag != null) {
                viewGroup.removeView(viewGroup.findViewWithTag(viewTag));
            }

            String SMSCountAsString = "Delay : " + TimeUnit.MILLISECONDS.toSeconds(bubble.createdAt.getTime());
            log("BubbleDetetion", SMSCountAsString);
        }

        // Joints for bodies bumped by a held bubble are made now that the world is unlocked, all
        // targeting the current touch point.
        for (Body body : pendingTouchBodies) {
            createMouseJoint(body, touchX, touchY);
        }
        pendingTouchBodies.clear();
        // Clearing after use stops the same contacts from being handled again on the next step.
        bodyToBeDeleted.clear();
        viewsToBeDeleted.clear();
        log("ScanDebug", (creationQueue.size() > 0 || newUserToBeAdded.size() > 0) + " " + (rightHalf.size() < 5 && lastBubbleDestroyedSide == Side.LEFT) + " " + (leftHalf.size() < 5 && lastBubbleDestroyedSide == Side.RIGHT));
        log("ScanDebug", creationQueue.size() + " " + newUserToBeAdded.size());

        // Spawning needs something queued and fewer than 5 bubbles already in the zone where the
        // next spawn goes: the right zone after a left exit, the left zone after a right exit.
        if ((creationQueue.size() > 0 || newUserToBeAdded.size() > 0) &&
                (rightHalf.size() < 5 && lastBubbleDestroyedSide == Side.LEFT || leftHalf.size() < 5 && lastBubbleDestroyedSide == Side.RIGHT)) {

            BubbleLayout layoutRef = (BubbleLayout) viewGroup;
            // The id is fetched before it is known whether a spot exists, and it is assigned only
            // on success.
            int bubbleId = layoutRef.getBubbleId();
            log("determineBubbleCreationPosition", "\n\nlastBubbleDestroyedSide : " + lastBubbleDestroyedSide);
            log("ScanDebug", " Bubble creation zones");
            // New-user bubbles go first, from the head. No view is added for them here, so one
            // with their viewTag must already be in the layout. If no spot is found, the bubble
            // stays at the head.
            if (newUserToBeAdded.size() > 0) {
                if (createBubbleBody(newUserToBeAdded.get(0)) != null) {
                    newUserToBeAdded.get(0).bubbleId = bubbleId;
                    newUserToBeAdded.remove(0);
                }
                log("ScanDebug", " newUserToBeAdded is Available");
            } else {
                // Here newUserToBeAdded is empty, so the outer test guarantees creationQueue is
                // not empty and the matching side has room. Both get(0) and the last index are
                // therefore valid.
                if (lastBubbleDestroyedSide == Side.RIGHT && leftHalf.size() < 5) {
                    log("BubbleCreation", "creationQueue " + creationQueue.get(0).url);
                    if (createBubbleBody(creationQueue.get(0)) != null) {
                        // The view is added only after a body exists, with the id fetched above.
                        layoutRef.addBubbleView(bubbleId, creationQueue.get(0).viewTag, creationQueue.get(0).title, creationQueue.get(0).url);
                        creationQueue.get(0).bubbleId = bubbleId;
                        creationQueue.remove(0);
                    }
                } else if (lastBubbleDestroyedSide == Side.LEFT && rightHalf.size() < 5) {
                    // After a left exit the bubble comes from the back of the queue, where
                    // endContact appends right-side exits; left exits sit at the front.
                    Bubble currentBubble = creationQueue.get(creationQueue.size() - 1);
                    log("BubbleCreation", "creationQueue " + currentBubble.url);
                    if (createBubbleBody(currentBubble) != null) {
                        layoutRef.addBubbleView(bubbleId, currentBubble.viewTag, currentBubble.title, currentBubble.url);
                        currentBubble.bubbleId = bubbleId;
                        creationQueue.remove(currentBubble);
                    }
                }
                log("ScanDebug", "Bubble created from creation queue");
            }
        }

        log("PhysicsEngine03", "ground body " + groundBody);
    }
}
