// Stand-in for small-video-record2's AutoVBRMode (not served): a variable-bitrate setting that no codec reads here.
package com.mabeijianxi.smallvideorecord2.model;

public class AutoVBRMode {
    /** The encoder speed preset (e.g. "superfast"); with no codec it has no effect. */
    public void setVelocity(String velocity) {
    }
}
