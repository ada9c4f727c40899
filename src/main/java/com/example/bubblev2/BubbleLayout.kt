/*
 * Hosts bubble views inside a FrameLayout and drives them with a jbox2d world held by
 * PhysicsEngine. Each onDraw steps the world and calls invalidate, which keeps the redraw loop
 * going while updates are enabled. onSizeChanged builds the boundary walls and a central sensor
 * box around the world origin once the view size is known. Each touch event goes through two
 * stages: first the engine's drag helper, which keeps per-pointer state and may capture a child
 * view, and then the engine's mouse joints, long-press timer and tap detection. setUpdates pauses
 * this loop by zeroing every body's velocity, or resumes it.
 */
package com.example.bubblev2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.ViewCompat

import me.evtelor.app.R

import org.jbox2d.collision.shapes.PolygonShape
import org.jbox2d.common.Vec2
import org.jbox2d.dynamics.BodyDef
import org.jbox2d.dynamics.BodyType
import org.jbox2d.dynamics.FixtureDef
import org.jbox2d.dynamics.joints.MouseJoint

import com.example.bubblev2.image.BubbleImageLoader

/**
 * Custom FrameLayout that integrates with Box2D physics engine
 * Handles touch events and rendering of physics-based bubbles
 */
class BubbleLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Created in init, so it is non-null after construction unless a caller assigns null; every
     * use below goes through a safe call or let.
     */
    var physics: PhysicsEngine? = null
    /**
     * Starts at 1000; getBubbleId returns the current value and then increments it, so the first
     * two calls return 1000 and 1001, and nextId lets callers read or move the counter.
     */
    private var bubbleIdCounter = 1000
    var nextId: Int
        get() = bubbleIdCounter
        set(value) { bubbleIdCounter = value }
    /**
     * When false, onDraw stops stepping and no longer calls invalidate, and onTouchEvent consumes
     * events without acting on them.
     */
    private var updatesEnabled: Boolean = true

    init {
        // The engine receives this layout so it can work with the bubble views it contains.
        physics = PhysicsEngine(this)

        // FrameLayout skips onDraw by default; without this call the physics loop in onDraw would
        // never run.
        setWillNotDraw(false)
    }

    /**
     * Generates unique bubble IDs
     */
    fun getBubbleId(): Int = bubbleIdCounter ++


    /**
     * Adds a new bubble view to the layout
     */
    fun addBubbleView(viewId: Int,supid: String, initials: String, profilePicture: String) {
        // Inflated with a null parent, so the XML root's layout attributes are not applied and
        // addView supplies default layout params.
        val bubbleView = LayoutInflater.from(context)
            .inflate(R.layout.new_bubble, null)

        // The caller's viewId becomes the view id and supid is stored as the tag.
        bubbleView.id = viewId
        bubbleView.tag = supid

        val imageView = bubbleView.findViewById<ImageView>(R.id.bubbleUserImageTemp)
        val nameView = bubbleView.findViewById<TextView>(R.id.profileNameTemp)


        nameView.text = initials
        // The image's transition name is the same supid string used as the tag.
        imageView.transitionName = supid

        addView(bubbleView)
        // Image loading is posted to the image view's queue after addView, so it runs on the UI
        // thread once the bubble is attached.
        imageView.post(BubbleImageLoader(profilePicture, imageView))

    }

    /**
     * Drawing loop that steps the Box2D world and redraws continuously
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Update physics and redraw continuously
        if (updatesEnabled) {

            if (canvas != null && physics != null) {
                // Nothing is drawn onto the canvas directly
            }

            // Simulated time advances by a fixed 1/30 s on every drawn frame, whatever the real
            // frame interval is. The invalidate that follows schedules the next onDraw, so
            // stepping continues until updatesEnabled becomes false.
            physics?.step(0.0333333333f)

            // Render
            invalidate()
        }
    }

    /**
     * Sets up the world boundaries and the central core box once the view size is known
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val rect = Rect()
        // The bottom of the visible rect in local coordinates is used as the view height for the
        // walls and the core box.
        getLocalVisibleRect(rect)



        // Walls are placed symmetrically about the world origin, so the centre of the view maps to
        // (0,0). For example, with viewHeight 2000, wallThickness 100 and pixelsPerMeter 50, the
        // bottom wall sits at y = 2100/2/50 = 21 m. With screenWidth 1080, the side walls sit at
        // ±(5940+100)/2/50 = ±60.4 m. Each call to this method creates another set of these
        // bodies.
        physics?.apply {
            viewHeight = rect.bottom.toFloat()

            addHorizontalWall(
                Vec2(0F, -((viewHeight + wallThickness) / 2) / pixelsPerMeter),
                "Top Wall"
            )
            addHorizontalWall(
                Vec2(0F, ((viewHeight + wallThickness) / 2) / pixelsPerMeter),
                "Bottom Wall"
            )
            addVerticalWall(
                Vec2(-((screenWidth * 5.5f + wallThickness) / 2) / pixelsPerMeter, 0F),
                "Left Wall"
            )
            addVerticalWall(
                Vec2(((screenWidth * 5.5f + wallThickness) / 2) / pixelsPerMeter, 0F),
                "Right Wall"
            )


            // Static sensor box in the centre
            val centralBoxPos = Vec2(0f, 0f)

            // A static body at the origin. Both the body and its fixture carry the "Core Box"
            // string as userData, so contact handling can recognise it.
            val bDef = BodyDef().apply {
                position = centralBoxPos
                type = BodyType.STATIC
                userData = "Core Box"
            }

            val sh = PolygonShape().apply {
                // setAsBox takes half-extents. With screenWidth 1080 and pixelsPerMeter 50, the
                // half-width is 1580/2/50 = 15.8 m, so the box spans 1580 px across and the full
                // view height.
                setAsBox(((screenWidth + 500) / 2f / pixelsPerMeter), (viewHeight / 2f / pixelsPerMeter))
            }

            val fixture = FixtureDef().apply {
                shape = sh
                userData = "Core Box"
                // A sensor fixture reports overlaps but produces no collision response, so bubbles
                // pass through the core box freely.
                isSensor = true

            }
            physicsWorld.createBody(bDef).apply {
                createFixture(fixture)
            }
        }
    }

    /**
     * Feeds touch events to the drag helper and moves the mouse joints of the bubbles with the finger.
     * Always consumes the event.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // While paused, returning true still claims the gesture, so parents do not receive it.
        if (!updatesEnabled) return true

        physics?.let { physics ->

            // Pass raw events to the drag helper for tracking/cancellation logic
            val helper = physics.viewDragHelper!!
            val ev = event!!
            val action = ev.actionMasked
            val actionIndex = ev.actionIndex

            // Clears the state left over from the previous gesture before the new one is tracked.
            if (action == MotionEvent.ACTION_DOWN) {
                helper.reset()
            }

            // 1. Initialize and Obtain VelocityTracker if null
            if (helper.velocityTracker == null) {
                // The tracker is created on first use and kept on the helper, so later events are
                // added to the same tracker.
                helper.velocityTracker = VelocityTracker.obtain()
            }
            val vt = helper.velocityTracker!!

            // 2. Feed the event to the tracker
            vt.addMovement(ev)

            // Drag states: 0 = idle, 1 = dragging
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    val x = ev.x
                    val y = ev.y
                    val pointerId = ev.getPointerId(0)
                    // The top child under the first finger becomes the capture candidate; its
                    // start position is saved before the capture attempt.
                    val toCapture = helper.findTopChildUnder(x.toInt(), y.toInt())

                    helper.saveStart(x, y, pointerId)
                    helper.tryCaptureView(toCapture, pointerId)

                    // Edge touch notification; no edges are tracked
                    if ((helper.edgesTouched!![pointerId] and 0) != 0) {

                        helper.callback

                    }
                }

                MotionEvent.ACTION_MOVE -> {
                    // While dragging, the captured view moves by the active pointer's change since
                    // the last event. The deltas are truncated toward zero, so a 0.6 px move gives
                    // dx = 0.
                    if (helper.dragState == 1) {
                        if (helper.isPointerDown(helper.activePointerId)) {
                            val i = ev.findPointerIndex(helper.activePointerId)
                            val x = ev.getX(i)
                            val y = ev.getY(i)
                            val dx = (x - helper.lastX!![helper.activePointerId]).toInt()
                            val dy = (y - helper.lastY!![helper.activePointerId]).toInt()

                            val capturedView = helper.capturedView!!
                            val left = (capturedView.x + dx).toInt()
                            val top = (capturedView.y + dy).toInt()
                            val oldLeft = capturedView.x.toInt()
                            val oldTop = capturedView.y.toInt()

                            if (dx != 0) {
                                // The callback returns the allowed left edge, and the view is
                                // shifted by the difference from its current x. For example, with
                                // x 100, dx 15 and a clamp result of 110, the view moves 10 px.
                                val newLeft = helper.callback.clampViewPositionHorizontal(capturedView, left, dx)
                                (ViewCompat.offsetLeftAndRight(capturedView, newLeft - oldLeft))
                            }
                            if (dy != 0) {
                                val newTop = helper.callback.clampViewPositionVertical(capturedView, top, dy)
                                (ViewCompat.offsetTopAndBottom(capturedView, newTop - oldTop))
                            }
                            if (dx != 0 || dy != 0) {
                                // The callback receives the unclamped left and top values, not the
                                // clamped ones.
                                helper.callback.onViewPositionChanged(capturedView, left, top, dx, dy)
                            }
                            helper.saveLastPositions(ev)
                        }
                    } else {
                        // While idle, each down pointer is tested for edge drags relative to its
                        // initial position. The four edge flags are 1, 4, 2 and 8, and dx and dy
                        // are swapped for flags 4 and 8. The pointer then tries to capture a child
                        // that has a positive horizontal or vertical drag range.
                        val pc = ev.pointerCount
                        for (i in 0 until pc) {
                            val pointerId = ev.getPointerId(i)
                            if (helper.isPointerDown(pointerId)) {
                                val x = ev.getX(i)
                                val y = ev.getY(i)
                                val dx = x - helper.initialX!![pointerId]
                                val dy = y - helper.initialY!![pointerId]

                                // --- Notify Callback Edge Dragging ---
                                var edges = 0
                                if (helper.checkEdgeDrag(dx, dy, pointerId, 1)) edges = edges or 1
                                if (helper.checkEdgeDrag(dy, dx, pointerId, 4)) edges = edges or 4
                                if (helper.checkEdgeDrag(dx, dy, pointerId, 2)) edges = edges or 2
                                if (helper.checkEdgeDrag(dy, dx, pointerId, 8)) edges = edges or 8

                                if (edges != 0) {
                                    helper.edgesReported!![pointerId] = helper.edgesReported!![pointerId] or edges
                                    helper.callback
                                }
                                // Once a capture has set the drag state to 1, the remaining
                                // pointers are not scanned.
                                if (helper.dragState == 1) break


                                val toCapture = helper.findTopChildUnder(x.toInt(), y.toInt())
                                if (toCapture != null) {
                                    if (helper.callback.getViewHorizontalDragRange(toCapture) > 0 ||
                                        helper.callback.getViewVerticalDragRange(toCapture) > 0
                                    ) {

                                        helper.tryCaptureView(toCapture, pointerId)
                                    }
                                }
                            }
                        }
                        // Last positions are stored for all pointers, so the next MOVE event
                        // measures its deltas from here.
                        helper.saveLastPositions(ev)
                    }
                }

                MotionEvent.ACTION_UP -> {

                    if (helper.dragState == 1) {
                        // A release is dispatched only if a drag was in progress; reset always
                        // runs.
                        helper.dispatchRelease()
                    }
                    helper.reset()
                }

                MotionEvent.ACTION_CANCEL -> {

                    if (helper.dragState == 1) {
                        // A cancelled drag is released with zero velocity. The state is checked
                        // again after the callback and forced to idle if it is still 1.
                        helper.callback.onViewReleased(helper.capturedView, 0f, 0f)
                        if (helper.dragState == 1) {
                            helper.setDragState(0)
                        }
                    }
                    helper.reset()
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    val pointerId = ev.getPointerId(actionIndex)
                    val x = ev.getX(actionIndex)
                    val y = ev.getY(actionIndex)

                    // Every new pointer records its start position, whether or not it ends up
                    // capturing a view.
                    helper.saveStart(x, y, pointerId)

                    if (helper.dragState == 0) {
                        // Edge touch notification during multitouch start; no edges are tracked
                        val toCapture = helper.findTopChildUnder(x.toInt(), y.toInt())
                        helper.tryCaptureView(toCapture, pointerId)
                        if ((helper.edgesTouched!![pointerId] and 0) != 0) {

                            helper.callback
                        }
                    } else {
                        // Recapture only when the new pointer lies within the captured view
                        val capturedView = helper.capturedView
                        // The hit test uses the view's x and y with a half-open range, so a
                        // pointer exactly at x + width is outside.
                        if (capturedView != null &&
                            x.toInt() >= capturedView.x && x.toInt() < capturedView.x + capturedView.width &&
                            y.toInt() >= capturedView.y && y.toInt() < capturedView.y + capturedView.height
                        ) {
                            helper.tryCaptureView(helper.capturedView, pointerId)
                        }
                    }
                }

                MotionEvent.ACTION_POINTER_UP -> {
                    val pointerId = ev.getPointerId(actionIndex)
                    // When the active pointer lifts, the first other pointer that is over the
                    // captured view and can capture it takes over. If none can, the view is
                    // released.
                    if (helper.dragState == 1 && pointerId == helper.activePointerId) {
                        var newActivePointer = -1
                        val pc = ev.pointerCount
                        for (i in 0 until pc) {
                            val id = ev.getPointerId(i)
                            if (id != helper.activePointerId) {
                                val x = ev.getX(i)
                                val y = ev.getY(i)
                                if (helper.findTopChildUnder(x.toInt(), y.toInt()) == helper.capturedView &&
                                    helper.tryCaptureView(helper.capturedView, id)) {
                                    newActivePointer = helper.activePointerId
                                    break
                                }
                            }
                        }
                        if (newActivePointer == -1) {
                            helper.dispatchRelease()
                        }
                    }

                    // Per-pointer slots are cleared only when that pointer's bit is set in the
                    // activePointers mask; for example, pointer id 2 uses bit value 4. The bit is
                    // then cleared.
                    helper.initialX?.let { initX ->
                        if ((helper.activePointers and (1 shl pointerId)) != 0) {
                            initX[pointerId] = 0f
                            helper.initialY!![pointerId] = 0f
                            helper.lastX!![pointerId] = 0f
                            helper.lastY!![pointerId] = 0f
                            helper.edgesTouched!![pointerId] = 0
                            helper.edgesReported!![pointerId] = 0
                            helper.edgesLocked!![pointerId] = 0
                            helper.activePointers = helper.activePointers and (1 shl pointerId).inv()
                        }
                    }
                }
            }

            // ev.action keeps the pointer-index bits, so pointer-down and pointer-up events never
            // match these branches. Only the plain down, move and up actions reach them.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The joint and timer logic runs only while the engine's isFingerDown flag is
                    // set.
                    if (physics.isFingerDown) {
                        physics.isStopped = false
                        // updateTask runs 300 ms after the press unless movement beyond 20 px or
                        // the finger lifting removes it first.
                        physics.handler.postDelayed(physics.updateTask, 300)
                        physics.touchX = ev.x
                        physics.touchY = ev.y
                        // The press position is stored here; later moves and the final lift are
                        // measured against it.
                        physics.unusedS = ev.x
                        physics.unusedT = ev.y
                        physics.bubbles.forEach {
                            // A mouse joint is created for every bubble at the touch point, so all
                            // bubbles are pulled toward the finger.
                            physics.createMouseJoint(it.body!!, ev.x, ev.y)
                        }
                    }
                }
                MotionEvent.ACTION_MOVE -> {
                    if (physics.isFingerDown) {
                        // For example, pressing at (100,100) and moving to (125,105) gives dx = 25
                        // > 20, which cancels the pending task.
                        if ((Math.abs(ev.x - physics.unusedS) > 20f || Math.abs(ev.y - physics.unusedT) > 20f)) {
                            physics.handler.removeCallbacks(physics.updateTask)
                        }

                        physics.touchX = ev.x
                        physics.touchY = ev.y

                        physics.bubbles.forEach { bubble ->
                            bubble.body!!.apply {
                                val x = ev.x
                                val y = ev.y
                                val jointEdge = jointList
                                // Only the first joint in each body's joint list is used, and it
                                // is cast to MouseJoint; a joint of another type there would throw
                                // a ClassCastException.
                                if (jointEdge != null && jointEdge.joint != null) {
                                    val mousePos = Vec2(physics.toWorldX(x), physics.toWorldY(y))
                                    val mouseJoint = jointList.joint as MouseJoint
                                    // Wake the dragged body and move the joint target to the finger
                                    if (!mouseJoint.bodyB.isAwake) {
                                        mouseJoint.bodyB.isAwake = true
                                    }
                                    // The finger's screen position is converted to world
                                    // coordinates, and the joint target is moved there; the body
                                    // may have been asleep, so it is woken first.
                                    mouseJoint.target.set(mousePos)
                                }
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    physics.handler.removeCallbacks(physics.updateTask)
                    physics.touchTime = System.currentTimeMillis()

                    // A tap counts as a click only if the finger moved less than 20 px on both
                    // axes. A move of exactly 20 px neither cancels the timer nor counts as a
                    // click, since one test uses > and the other uses <.
                    if (
                        Math.abs(ev.x - physics.unusedS) < 20f &&
                        Math.abs(ev.y - physics.unusedT) < 20f &&
                        !physics.isStopped &&
                        physics.selectedBubble != null
                    ) {
                        physics.selectedBubble?.let {
                            physics.bubbleListener.onBubbleClicked(it)
                        }

                    }
                }
            }




        }
        return true

    }

    /**
     * Registers listener for bubble events
     */
    fun setListener(value: PhysicsEngine.BubbleListener) {
        // Does nothing if there is no physics engine.
        physics?.bubbleListener = value
    }

    /**
     * Resumes or pauses the physics updates; pausing stops every body
     */
    fun setUpdates(flag: Boolean) {
        updatesEnabled = flag
        if (flag) {
            // On resume, stale bubbles are removed first. Then invalidate restarts the onDraw loop
            // and one immediate step is taken.
            physics?.removeStaleBubbles()
            invalidate()
            physics?.step(0.0333333333f)
        } else {

            // On pause, the code walks the world's linked list of bodies. It zeroes each body's
            // linear velocity through the vector returned by linearVelocity and writes the angular
            // velocity field directly.
            physics?.physicsWorld?.let { world ->
                var body = world.bodyList
                while (body != null) {
                    body.linearVelocity.setZero()
                    body.m_angularVelocity = 0f
                    body = body.next
                }
            }

            // A zero-length step follows, after the velocities have been cleared.
            physics?.step(0f)
        }
    }
}
