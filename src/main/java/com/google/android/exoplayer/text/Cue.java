package com.google.android.exoplayer.text;

import android.text.Layout;

/**
 * Contains information about a specific cue, including textual content and formatting data.
 */
public class Cue {
    /** The cue text. */
    public final CharSequence a;
    /** The alignment of the cue text, or null if the alignment is undefined. */
    public final Layout.Alignment b;
    /** The line of the cue box. */
    public final float c;
    /** The type of the line value {@link #c}. */
    public final int d;
    /** The cue box anchor positioned by {@link #c}. */
    public final int e;
    /** The position of the cue box. */
    public final float f;
    /** The cue box anchor positioned by {@link #f}. */
    public final int g;
    /** The text size to apply to the text. */
    public final float h;

    public Cue(CharSequence text, Layout.Alignment textAlignment, float line, int lineType,
            int lineAnchor, float position, int positionAnchor, float textSize) {
        this.a = text;
        this.b = textAlignment;
        this.c = line;
        this.d = lineType;
        this.e = lineAnchor;
        this.f = position;
        this.g = positionAnchor;
        this.h = textSize;
    }
}
