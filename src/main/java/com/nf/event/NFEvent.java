package com.nf.event;

/**
 * A message on the event bus: what happened and its data.
 */
public class NFEvent {
    /** Consent was learnt; data is whether it was accepted. */
    public static final String CMP = "nf_common_cmp";

    public final String type;
    public final Object data;

    public NFEvent(String type, Object data) {
        this.type = type;
        this.data = data;
    }
}
