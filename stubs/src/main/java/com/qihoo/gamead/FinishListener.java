// A stand-in for the ad wall SDK's FinishListener: told when a screen's title bar asks to close it.
package com.qihoo.gamead;

public interface FinishListener {
    void onFinishRequested();
}
