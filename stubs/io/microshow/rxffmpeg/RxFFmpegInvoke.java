// Plain stand-in for RxFFmpeg's io.microshow.rxffmpeg.RxFFmpegInvoke (not served; the FFmpeg engine is
// native and is not rebuilt). A command is not encoded: its input file (-i) is copied to its output path
// and progress/finish are reported. getMediaInfo names the video codec from the container's sample
// entry (hvc1/hev1 -> hevc, avc1 -> h264).
package io.microshow.rxffmpeg;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public int runCommand(String[] command, IFFmpegListener listener) {
        String input = null;
        String output = null;
        for (int i = 0; i < command.length; i++) {
            String arg = command[i];
            if ("-i".equals(arg) && i + 1 < command.length) {
                // If there are several -i inputs, only the last one is copied, whereas ffmpeg
                // reads them all.
                input = command[++i];
            } else if ("-y".equals(arg) || "-n".equals(arg)) {
                continue;
            } else if (arg.startsWith("-")) {
                i++;
            } else if (output == null) {
                output = arg;
            }
        }
        try {
            if (input == null || output == null) {
                throw new IOException("no input or output in the command");
            }
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
            return 1;
        }
        if (listener != null) {
            // Progress is reported once, as 100 with a time of 0, after the copy, while the real
            // engine reports progress as ffmpeg runs.
            listener.onProgress(100, 0);
            listener.onFinish();
        }
        return 0;
    }

    public void runCommandAsync(final String[] command, final IFFmpegListener listener) {
        new Thread(() -> runCommand(command, listener)).start();
    }

    public String getMediaInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return "";
        }
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            int window = 0;
            int b;
            while ((b = in.read()) != -1) {
                window = (window << 8) | b;
                if (window == 0x68766331 || window == 0x68657631) {
                    return "codec_name=hevc";
                }
                if (window == 0x61766331) {
                    return "codec_name=h264";
                }
            }
        } catch (IOException e) {
            return "";
        }
        return "";
    }

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }
}
