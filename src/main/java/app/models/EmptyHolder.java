package app.models;

/** Empty marker class */
public final class EmptyHolder {}
