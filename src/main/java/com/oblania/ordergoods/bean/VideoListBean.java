/*
 * Holds a video list response: success and Message strings, both starting empty, and a result list
 * of VideoListData entries that starts as an empty ArrayList. Each entry pairs six descriptive
 * strings (title, subtitle, image and video URL, length and source) with six boolean flags that
 * start false and change only through their setters.
 */
package com.oblania.ordergoods.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoListBean implements Serializable{
    private String success = "";

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * The field is spelled Message with a capital M, yet its accessors are getMessage and
     * setMessage, so bean-style property lookup sees it as message.
     */
    private String Message = "";

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    /**
     * Starts as an empty list, so getResult is non-null until setResult is given null; setResult
     * keeps the passed reference rather than copying it.
     */
    private List<VideoListData> result = new ArrayList<VideoListData>();

    public List<VideoListData> getResult() {
        return result;
    }

    public void setResult(List<VideoListData> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be created without a VideoListBean instance.
     */
    public static class VideoListData implements Serializable {
        private String FTitle = "";
        private String FsubTitle = "";
        private String FImageUrl = "";
        private String FVidelUrl = "";
        private String FLongTime = "";
        private String FSource = "";
        /**
         * The six flags are independent: no setter touches another flag, so for example
         * setPlaying(true) leaves isPause as it was, and keeping them consistent is left to the
         * caller.
         */
        private boolean isPlaying = false;
        private boolean isPlay = false;
        private boolean isPause = false;
        private boolean isLoaded = false;
        private boolean isEnd = false;
        private boolean isShow = false;

        /**
         * Getters use the is prefix, so JavaBeans introspection names these properties play,
         * pause, loaded, end, show and playing, not isPlay and so on.
         */
        public boolean isPlay() {
            return isPlay;
        }

        public void setPlay(boolean play) {
            isPlay = play;
        }

        public boolean isPause() {
            return isPause;
        }

        public void setPause(boolean pause) {
            isPause = pause;
        }

        public boolean isLoaded() {
            return isLoaded;
        }

        public void setLoaded(boolean loaded) {
            isLoaded = loaded;
        }

        public boolean isEnd() {
            return isEnd;
        }

        public void setEnd(boolean end) {
            isEnd = end;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setShow(boolean show) {
            isShow = show;
        }

        public boolean isPlaying() {
            return isPlaying;
        }

        public void setPlaying(boolean playing) {
            isPlaying = playing;
        }

        public String getFTitle() {
            return FTitle;
        }

        public void setFTitle(String fTitle) {
            this.FTitle = fTitle;
        }
        public String getFsubTitle() {
            return FsubTitle;
        }

        public void setFsubTitle(String fsubTitle) {
            this.FsubTitle = fsubTitle;
        }
        public String getFImageUrl() {
            return FImageUrl;
        }

        public void setFImageUrl(String fImageUrl) {
            this.FImageUrl = fImageUrl;
        }
        public String getFVidelUrl() {
            return FVidelUrl;
        }

        public void setFVidelUrl(String fVidelUrl) {
            this.FVidelUrl = fVidelUrl;
        }
        public String getFLongTime() {
            return FLongTime;
        }

        public void setFLongTime(String fLongTime) {
            this.FLongTime = fLongTime;
        }
        public String getFSource() {
            return FSource;
        }

        public void setFSource(String fSource) {
            this.FSource = fSource;
        }

    }
}
