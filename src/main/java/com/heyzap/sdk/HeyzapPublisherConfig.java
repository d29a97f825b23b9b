package com.heyzap.sdk;

/**
 * @class HeyzapPublisherConfig
 * @overview 

 * HeyzapPublisherConfig is a "local config" class

 */

public class HeyzapPublisherConfig {
    //=============================
    // Characters and Property
    //=============================	
    public final static int W = 768;
    /**
     * Portrait movie size in movie units (W < H). Screen pixel sizes are divided by these.
     */
    public final static int H = 1024;
    public final static String MORE_APPS_URL = "market://search?q=pub:\"Sample+Games\"";    
}
