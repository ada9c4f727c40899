package me.evtelor.app.enum_;

/**
 * Codes start at 1, so each equals ordinal() plus one.
 */
public enum MultiRequestStatus {

    SUCCESS(1),
    FAILED(2),
    LOADING(3);

    private final int status;

    MultiRequestStatus(int status){
        this.status = status;
    }

    public final int getStatus() {
        return status;
    }

    /** The same code, under the name the profile editor reads it by. */
    public final int getValue() {
        return status;
    }
}
