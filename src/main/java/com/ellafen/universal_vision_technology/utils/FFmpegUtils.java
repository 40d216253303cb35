/*
 * Builds ffmpeg argument lists and runs them through RxFFmpegInvoke to re-encode video to H.264,
 * either asynchronously with a listener or with none.
 */
package com.ellafen.universal_vision_technology.utils;

import io.microshow.rxffmpeg.RxFFmpegCommandList;
import io.microshow.rxffmpeg.RxFFmpegInvoke;

public class FFmpegUtils {

    /**
     * Re-encodes the video with x264 at the high profile. CRF 30 on x264's 0–51 scale trades
     * quality for size, and the veryfast preset favours speed. Audio is copied unchanged, and -y
     * overwrites an existing output file. Progress and completion go to the listener.
     */
    public static void compressVideo(String inputFilePath, String outputFilePath, RxFFmpegInvoke.IFFmpegListener listener) {
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.add("-i");
        commandList.add(inputFilePath);
        commandList.add("-c:v");
        commandList.add("libx264");
        commandList.add("-profile:v");
        commandList.add("high");
        commandList.add("-preset");
        commandList.add("veryfast");
        commandList.add("-crf");
        commandList.add("30");
        commandList.add("-c:a");
        commandList.add("copy");
        commandList.add("-y");
        commandList.add(outputFilePath);
        commandList.add("-hwaccel");
        commandList.add("cuvid");

        RxFFmpegInvoke.getInstance()
                .runCommandAsync(commandList.build(), listener);
    }


    public static void transcodeVideo(String inputFilePath, String outputFilePath) {
        RxFFmpegCommandList commandList = new RxFFmpegCommandList();
        commandList.add("-i");
        commandList.add(inputFilePath);
        commandList.add("-c:v");
        commandList.add("libx264");
        commandList.add("-preset");
        commandList.add("ultrafast");
        commandList.add(outputFilePath);
        // Runs through runCommand with a null listener, so nothing reports progress or completion
        // to the caller. The ultrafast preset gives the quickest encode at the cost of larger
        // files.
        RxFFmpegInvoke.getInstance()
                .runCommand(commandList.build(), null);
    }


}
