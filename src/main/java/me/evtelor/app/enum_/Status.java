/*
 * Result states for an operation, from success and error kinds to loading, cached,
 * re-authentication and logout.
 */
package me.evtelor.app.enum_;

public enum Status {
    SUCCESS,
    ERROR,
    CONFLICT,
    NOTFOUND,
    ALREADY_HANDLED,
    UNPROCESSABLE,
    SYSTEM_ERROR,
    BAD_REQUEST,
    LOADING,
    CACHED,
    REAUTH,
    RANGE_NOT_SATISFIABLE,
    LOGOUT
    ;

    Status() {
    }

}
