package com.mo.jov;

/**
 * The ad networks that the ad config gives ids for; each name is its key in the config file.
 */
public enum Adtype {
    admob, unity
}
