package cn.com.lanlenor.nfc.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Plays a GIF resource a set number of times. When the last loop ends the listener's d(id) is
 * called, also when the listener was set after start().
 */
public class GifView extends View {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            finishPlaying();
        }
    };
    private Movie movie;
    /**
     * Length of one loop in ms, the sum of the frame delays.
     */
    private int loopDuration;
    /**
     * 0 or less plays forever.
     */
    private int loopNumber;
    private long startTime;
    private boolean playing;
    private com.a.a.h listener;
    private int actionId;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoopNumber(int loopNumber) {
        this.loopNumber = loopNumber;
    }

    public void setGifImage(int resId) {
        byte[] data;
        try {
            data = readAll(getResources().openRawResource(resId));
        } catch (IOException e) {
            data = new byte[0];
        }
        movie = Movie.decodeByteArray(data, 0, data.length);
        loopDuration = totalDelay(data);
        invalidate();
    }

    /**
     * setGifImage reads the whole GIF before the first frame, so every type shows it complete.
     */
    public void setGifImageType(com.a.a.g type) {
    }

    public void setAnimationListener(com.a.a.h listener, int actionId) {
        this.listener = listener;
        this.actionId = actionId;
    }

    public void start() {
        playing = true;
        startTime = SystemClock.uptimeMillis();
        handler.removeCallbacks(finishTask);
        if (loopNumber > 0) {
            handler.postDelayed(finishTask, (long) loopDuration * loopNumber);
        }
        invalidate();
    }

    /**
     * Stops where it is; the listener is not told.
     */
    public void stop() {
        playing = false;
        handler.removeCallbacks(finishTask);
    }

    public void release() {
        stop();
        movie = null;
        listener = null;
    }

    private void finishPlaying() {
        playing = false;
        invalidate();
        if (listener != null) {
            listener.d(actionId);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (movie == null) {
            return;
        }
        int duration = movie.duration();
        if (duration > 0) {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // After the last loop the final frame stays.
            movie.setTime(playing ? (int) (elapsed % duration) : duration - 1);
        }
        if (movie.width() > 0 && movie.height() > 0) {
            canvas.save();
            canvas.scale((float) getWidth() / movie.width(), (float) getHeight() / movie.height());
            movie.draw(canvas, 0, 0);
            canvas.restore();
        }
        if (playing) {
            postInvalidateOnAnimation();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /**
     * Sums the delays of the graphic control blocks, in ms. Data that is not a GIF gives 0.
     */
    private static int totalDelay(byte[] data) {
        if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
            return 0;
        }
        int pos = 13 + colorTableSize(data[10]);
        int total = 0;
        while (pos < data.length) {
            int block = data[pos] & 0xFF;
            if (block == 0x21 && pos + 1 < data.length) {
                if ((data[pos + 1] & 0xFF) == 0xF9 && pos + 5 < data.length) {
                    // The delay is in hundredths of a second, low byte first.
                    total += ((data[pos + 4] & 0xFF) | (data[pos + 5] & 0xFF) << 8) * 10;
                }
                pos = skipSubBlocks(data, pos + 2);
            } else if (block == 0x2C && pos + 9 < data.length) {
                pos += 10 + colorTableSize(data[pos + 9]);
                // One byte of LZW code size precedes the image data blocks.
                pos = skipSubBlocks(data, pos + 1);
            } else {
                break;
            }
        }
        return total;
    }

    private static int colorTableSize(byte packed) {
        return (packed & 0x80) != 0 ? 3 * (1 << ((packed & 0x07) + 1)) : 0;
    }

    private static int skipSubBlocks(byte[] data, int pos) {
        while (pos < data.length && data[pos] != 0) {
            pos += (data[pos] & 0xFF) + 1;
        }
        return pos + 1;
    }
}
