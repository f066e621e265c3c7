package com.google.android.exoplayer.text.e;

import android.text.Layout;
import android.util.Log;

import com.google.android.exoplayer.text.Cue;

final class c extends Cue {
    /** The end time of the cue. */
    public final long j;
    /** The start time of the cue. */
    public final long i;

    public final static class a {
        private long a;
        private long b;
        private CharSequence c;
        private Layout.Alignment d;
        private float e;
        private int f;
        private int g;
        private float h;
        private int i;
        private float j;

        public a() {
            a();
        }

        /**
         * Sets the start time of the cue.
         *
         * @param startTime The start time of the cue.
         * @return This builder.
         */
        public a a(long startTime) {
            this.a = startTime;
            return this;
        }

        /**
         * Sets the end time of the cue.
         *
         * @param endTime The end time of the cue.
         * @return This builder.
         */
        public a b(long endTime) {
            this.b = endTime;
            return this;
        }

        /**
         * Sets the cue text.
         *
         * @param text The cue text.
         * @return This builder.
         */
        public a a(CharSequence text) {
            this.c = text;
            return this;
        }

        /**
         * Sets the alignment of the cue text.
         *
         * @param textAlignment The alignment of the cue text.
         * @return This builder.
         */
        public a a(Layout.Alignment textAlignment) {
            this.d = textAlignment;
            return this;
        }

        /**
         * Resolves {@link #i} from the value of {@link #d}.
         *
         * @return This builder.
         */
        private a d() {
            if (d == null) {
                i = Integer.MIN_VALUE;
            } else {
                switch (d) {
                    case ALIGN_CENTER:
                        i = 1;
                        break;
                    case ALIGN_NORMAL:
                        i = 0;
                        break;
                    case ALIGN_OPPOSITE:
                        i = 2;
                        break;
                    default:
                        Log.w("WebvttCueBuilder", "Unrecognized alignment: " + d);
                        i = 0;
                        break;
                }
            }
            return this;
        }

        /**
         * Sets the line of the cue.
         *
         * @param line Line position of the cue.
         * @return This builder.
         */
        public a a(float line) {
            this.e = line;
            return this;
        }

        /**
         * Sets the line type of the cue.
         *
         * @param lineType Type of the line value.
         * @return This builder.
         */
        public a a(int lineType) {
            this.f = lineType;
            return this;
        }

        /**
         * Sets the line anchor of the cue.
         *
         * @param lineAnchor The cue box anchor point.
         * @return This builder.
         */
        public a b(int lineAnchor) {
            this.g = lineAnchor;
            return this;
        }

        /**
         * Sets the position of the cue.
         *
         * @param position Position of the cue box.
         * @return This builder.
         */
        public a b(float position) {
            this.h = position;
            return this;
        }

        /**
         * Sets the position anchor of the cue.
         *
         * @param positionAnchor The cue box anchor point.
         * @return This builder.
         */
        public a c(int positionAnchor) {
            this.i = positionAnchor;
            return this;
        }

        /**
         * Sets the text size of the cue.
         *
         * @param textSize Size of the cue text.
         * @return This builder.
         */
        public a c(float textSize) {
            this.j = textSize;
            return this;
        }

        /**
         * Build and return the cue.
         *
         * @return The built cue.
         */
        public c b() {
            if (h != Float.MIN_VALUE && i == Integer.MIN_VALUE) {
                d();
            }

            return new c(a, b, c, d, e, f, g,
                    h, i, j);
        }

        /**
         * Reset the builder to its initial state.
         */
        public void a() {
            a = 0;
            b = 0;
            c = null;
            d = null;
            e = Float.MIN_VALUE;
            f = Integer.MIN_VALUE;
            g = Integer.MIN_VALUE;
            h = Float.MIN_VALUE;
            i = Integer.MIN_VALUE;
            j = Float.MIN_VALUE;
        }

    }

    /**
     * Constructs a cue with the provided {@code startTime} and {@code endTime}.
     *
     * @param startTime The start time of the cue.
     * @param endTime The end time of the cue.
     * @param text The cue text.
     */
    public c(long startTime, long endTime, CharSequence text) {
        this(startTime, endTime, text, null, Float.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE,
                Float.MIN_VALUE, Integer.MIN_VALUE, Float.MIN_VALUE);
    }

    /**
     * @param startTime The start time of the cue.
     * @param endTime The end time of the cue.
     * @param text The cue text.
     * @param textAlignment The alignment of the cue text, or {@code null} if the
     *     alignment is undefined.
     * @param line The line of the cue box.
     * @param lineType The type of the {@code line} parameter.
     * @param lineAnchor The cue box anchor positioned by the {@code line} parameter.
     * @param position The position of the cue box.
     * @param positionAnchor The cue box anchor positioned by the {@code position} parameter.
     * @param textSize The text size to apply to the text.
     */
    public c(long startTime, long endTime, CharSequence text, Layout.Alignment textAlignment,
                     float line, int lineType, int lineAnchor, float position,
                     int positionAnchor, float textSize) {
        super(text, textAlignment, line, lineType, lineAnchor, position, positionAnchor, textSize);
        this.i = startTime;
        this.j = endTime;
    }

    public c(CharSequence text) {
        this(0L, 0L, text);
    }

    /** Whether the base cue's values {@code c} and {@code f} are both unset. */
    public boolean a() {
        return c == Float.MIN_VALUE && f == Float.MIN_VALUE;
    }
}
