// Stand-in for the GrowingIO SDK, which no registry serves: the start options the application
// builds. Analytics is not collected, so the options change nothing.
package com.growingio.android.sdk.collection;

public class Configuration {

    public Configuration useID() {
        return this;
    }

    public Configuration trackAllFragments() {
        return this;
    }

    public Configuration setChannel(String channel) {
        return this;
    }
}
