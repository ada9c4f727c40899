/*
 * Names four Bluetooth Low Energy operations: read, write, advertise and scan.
 */
package me.evtelor.app.enum_;

public enum BLEOPERATIONS {
    READ,
    WRITE,
    ADVERTISE,
    SCAN
}
