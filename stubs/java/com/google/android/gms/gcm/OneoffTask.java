// Stand-in for Google Play services' one-off GCM task (see GcmNetworkManager.java).
package com.google.android.gms.gcm;

public class OneoffTask extends Task {
    private OneoffTask(Builder builder) {
        super(builder.tag, builder.service);
    }

    public static class Builder {
        private String tag;
        private Class<? extends GcmTaskService> service;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends GcmTaskService> service) {
            this.service = service;
            return this;
        }

        /**
         * Window, network and update settings are ignored here; the real scheduler honours them.
         */
        public Builder setExecutionWindow(long startSeconds, long endSeconds) {
            return this;
        }

        public Builder setRequiredNetwork(int networkState) {
            return this;
        }

        public Builder setUpdateCurrent(boolean updateCurrent) {
            return this;
        }

        public OneoffTask build() {
            return new OneoffTask(this);
        }
    }
}
