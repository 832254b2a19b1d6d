// Stand-in for small-video-record2's LocalMediaCompress (not served): no codec, so nothing is compressed.
package com.mabeijianxi.smallvideorecord2;

import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;

public class LocalMediaCompress {
    private final LocalMediaConfig config;

    public LocalMediaCompress(LocalMediaConfig config) {
        this.config = config;
    }

    /** Hands back the source video as it is; succeeds when that file exists. */
    public OnlyCompressOverBean startCompress() {
        String path = config.getVideoPath();
        return new OnlyCompressOverBean(path != null && new File(path).isFile(), path);
    }
}
