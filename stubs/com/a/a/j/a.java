// Stand-in for the obfuscated 2D engine's sound manager: the audio device is not rebuilt, so it
// only holds how many sounds may play at once.
package com.a.a.j;

public class a {
    final int maxStreams;

    public a(int maxStreams) {
        this.maxStreams = maxStreams;
    }
}
