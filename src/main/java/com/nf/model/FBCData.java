package com.nf.model;

/**
 * One remote-config entry and where its value came from ("default" or "remote").
 */
public class FBCData {
    public String mKey;
    public String mValue;
    public String mSource;
}
