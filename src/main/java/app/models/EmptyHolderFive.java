package app.models;

/** Empty marker class */
public final class EmptyHolderFive {}
