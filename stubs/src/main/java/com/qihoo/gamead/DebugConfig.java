// A stand-in for the ad wall SDK's DebugConfig: its test-server switch (off) and the colours of its
// action button (normal and pressed).
package com.qihoo.gamead;

public class DebugConfig {

    public static final boolean TEST_MODE = false;
    public static final int NORMAL_COLOR = 0xFF2E9E4F;
    public static final int PRESSED_COLOR = 0xFF1B6B33;

    private DebugConfig() {
    }
}
