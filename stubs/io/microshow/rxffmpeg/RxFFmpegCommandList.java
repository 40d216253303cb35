// Plain stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegCommandList (not served; native FFmpeg):
// an ffmpeg argument list.
package io.microshow.rxffmpeg;

import java.util.ArrayList;

public class RxFFmpegCommandList extends ArrayList<String> {

    public String[] build() {
        return toArray(new String[0]);
    }
}
