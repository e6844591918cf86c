// Stand-in for the brinomex push SDK's UserProperty (vendor SDK not served): a user property value as kept by EventKeyStore.
package com.brinomex.privates.push.oth.analytics;

public final class UserProperty {

    private UserProperty() {
    }

    public static final class Value {

        private final Object value;

        public Value(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
