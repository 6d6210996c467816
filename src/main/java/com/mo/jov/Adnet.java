package com.mo.jov;

/**
 * One network's ids, as the ad config gives them. An id the config leaves out is empty.
 */
public class Adnet {
    private final String idApp;
    private final String idPopup;
    private final String idVideo;

    public Adnet(String idApp, String idPopup, String idVideo) {
        this.idApp = idApp;
        this.idPopup = idPopup;
        this.idVideo = idVideo;
    }

    public String getidApp() {
        return idApp;
    }

    public String getidPopup() {
        return idPopup;
    }

    public String getidVideo() {
        return idVideo;
    }
}
