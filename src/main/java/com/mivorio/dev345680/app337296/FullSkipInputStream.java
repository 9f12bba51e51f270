package com.mivorio.dev345680.app337296;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stream whose skip() keeps going until the requested count is skipped
 * or the end of the stream is reached.
 */
final class FullSkipInputStream extends FilterInputStream {
    public FullSkipInputStream(InputStream inputstream) {
        super(inputstream);
    }

    @Override
    public long skip(long number) throws IOException {
        long skipped = 0L;
        while (skipped < number) {
            long increment = in.skip(number - skipped);
            // A zero skip need not mean end of stream. Reading one byte tells them apart, and -1
            // returns the count so far.
            if (increment == 0) {
                if (read() < 0) {
                    return skipped;
                }
                increment = 1l;
            }
            skipped += increment;
        }
        return skipped;
    }
}
