// Stand-in for the cloudorder video library's PlayerEven (not served): the EventBus message a player posts
// (msg = item position, even = 1 prepared / 2 completed).
package com.cloudorder.video.wlvideoplayer;

public class PlayerEven {
    private final int msg;
    private final int mEven;

    public PlayerEven(int msg, int even) {
        this.msg = msg;
        this.mEven = even;
    }

    public int getMsg() {
        return msg;
    }

    public int getmEven() {
        return mEven;
    }
}
