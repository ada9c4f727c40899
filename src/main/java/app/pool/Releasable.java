package app.pool;

/**
 * Verifies that a pooled object has not been released.
 */
public abstract class Releasable {
    /**
     * The private constructor means only classes nested here can extend Releasable.
     */
    private Releasable() {}

    /**
     * Throws if the object was released.
     *
     * @throws IllegalStateException if object was previously released.
     */
    public abstract void checkUnreleased();

    /**
     * A release flag that is safe to read from other threads.
     */
    public static class DefaultReleasable extends Releasable {
        /**
         * Volatile, so a release set on one thread is seen by checkUnreleased on another.
         */
        public volatile boolean released;

        public DefaultReleasable() {
            super();
        }

        @Override
        public void checkUnreleased() {
            if (released) {
                throw new IllegalStateException("Already released");
            }
        }

    }
}
