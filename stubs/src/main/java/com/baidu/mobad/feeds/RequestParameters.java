// A stand-in for the Baidu ads SDK's RequestParameters: the keywords and download confirmation of a
// native ad request.
package com.baidu.mobad.feeds;

public final class RequestParameters {

    private final String keywords;
    private final boolean confirmDownloading;

    private RequestParameters(Builder builder) {
        keywords = builder.keywords;
        confirmDownloading = builder.confirmDownloading;
    }

    @Override
    public String toString() {
        return "keywords=" + keywords + ", confirmDownloading=" + confirmDownloading;
    }

    public static class Builder {
        private String keywords;
        private boolean confirmDownloading;

        public Builder keywords(String keywords) {
            this.keywords = keywords;
            return this;
        }

        public Builder confirmDownloading(boolean confirm) {
            this.confirmDownloading = confirm;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(this);
        }
    }
}
